/*
 * Sends a caught exception to a printed stack trace when BuildConfig.DEBUG_MODE is set, and
 * otherwise to Crashlytics.
 */
package tr.com.pelrino.fta.mhrs.util;

import com.crashlytics.android.Crashlytics;

import tr.com.pelrino.fta.mhrs.BuildConfig;

public class DebugUtils {
    public static void LogException(Exception e){
        if(BuildConfig.DEBUG_MODE){
            e.printStackTrace();
        }else {
            Crashlytics.logException(e);
        }
    }
}
