/*
 * Obtains the device location once through a Google Play services client and passes it to a
 * callback. getCurrentLocation builds and connects the client. Once connected, it tries the last
 * known location and, only when none is cached, requests a single fresh fix whose priority depends
 * on GPS and network state. The client is disconnected after a location is delivered or after an
 * error.
 */
package tr.com.pelrino.fta.mhrs.util;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LocationHelper {

    private Context context;
    private GoogleApiClient mGoogleApiClient;

    public static LocationHelper with(Context context) {
        return new LocationHelper(context);
    }

    private LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * The listener is called at most once per call, and not at all if the connection or lookup
     * fails or no fix arrives.
     */
    public void getCurrentLocation(OnLocationObtained listener) {
        try {
            mGoogleApiClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    try {
                        Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                        if (location != null) {
                            listener.onLocationObtained(location);
                            mGoogleApiClient.disconnect();
                        } else {
                            // numUpdates 1 ends the request after the first fix, and the 1000 ms
                            // intervals ask for that fix quickly.
                            LocationRequest locationRequest = new LocationRequest();
                            locationRequest.setInterval(1000);
                            locationRequest.setFastestInterval(1000);
                            locationRequest.setNumUpdates(1);

                            // Priority steps down: high accuracy when GPS is on, balanced when
                            // only a network connection exists, otherwise no-power, which only
                            // receives fixes that other apps request.
                            if (DeviceUtils.isGpsEnabled(context)) {
                                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                            } else if (DeviceUtils.isNetworkConnected(context)) {
                                locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
                            } else {
                                locationRequest.setPriority(LocationRequest.PRIORITY_NO_POWER);
                            }
                            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, new LocationListener() {
                                @Override
                                public void onLocationChanged(Location location) {
                                    listener.onLocationObtained(location);
                                    mGoogleApiClient.disconnect();
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any failure here, such as a missing location permission, disconnects the
                        // client without calling the listener.
                        DebugUtils.LogException(e);
                        mGoogleApiClient.disconnect();
                    }
                }

                @Override
                public void onConnectionSuspended(int i) {

                }
            })
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }
    }

    public interface OnLocationObtained {
        void onLocationObtained(Location currentLocation);
    }

    /**
     * Returns whole kilometres, truncated; for example, 12,345 m gives 12. Returns 0 when either
     * coordinate is exactly 0.
     */
    public static int getDistance(Location myLocation, double lat, double lng) {
        if (lat != 0 && lng != 0) {
            Location location = new Location("");
            location.setLatitude(lat);
            location.setLongitude(lng);

            float distance = myLocation.distanceTo(location) / 1000;
            return (int) distance;
        } else {
            return 0;
        }
    }
}
