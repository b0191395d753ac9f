/*
 * Clamps amount into the range low to high; constrain(0, 1, 1.5) gives 1.
 */
package tr.com.pelrino.fta.mhrs.util;

public class MathUtils {
    private MathUtils() {
    }

    public static float constrain(float low, float high, float amount) {
        return Math.max(low, Math.min(high, amount));
    }
}
