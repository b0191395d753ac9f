/*
 * Declares the app-specific C2D_MESSAGE permission name as a compile-time string constant.
 */
package tr.com.pelrino.fta.mhrs;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "tr.com.pelrino.fta.mhrs.permission.C2D_MESSAGE";
  }
}
