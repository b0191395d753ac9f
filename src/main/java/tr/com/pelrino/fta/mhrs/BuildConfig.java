package tr.com.pelrino.fta.mhrs;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tr.com.pelrino.fta.mhrs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10261;
  public static final String VERSION_NAME = "7.0.6";
  public static final Boolean DEBUG_MODE = false;
  public static final String GOOGLE_PROJECT_NUMBER = "YOUR_GOOGLE_PROJECT_NUMBER";
  public static final String NETMERA_API_KEY = "YOUR_NETMERA_API_KEY";
}
