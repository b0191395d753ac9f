/*
 * Checks through GoogleApiAvailability whether Google Play services are usable on the device,
 * treating a null context or any result other than SUCCESS as unavailable.
 */
package tr.com.pelrino.fta.mhrs.util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class HmsGmsServiceUtil {

    private static boolean isGmsAvailable(Context mContext){
        if (null == mContext) {
            return false;
        }
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext);
        if(resultCode == ConnectionResult.SUCCESS){
            return true;
        }
        return false;
    }
}
