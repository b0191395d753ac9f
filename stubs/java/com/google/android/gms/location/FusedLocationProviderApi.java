// Stand-in for Play services' FusedLocationProviderApi (its host is not reachable here): it reads
// and requests fixes from Android's own LocationManager. High accuracy asks the GPS provider,
// balanced the network provider and no power the passive one; updates arrive on the main looper
// and stop after the request's number of updates.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    private static final String[] LAST_LOCATION_PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, "fused"};

    FusedLocationProviderApi() {
    }

    /**
     * The newest last known fix of the GPS, network and fused providers, or null.
     */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager locationManager = locationManager(client);
        Location best = null;
        for (String provider : LAST_LOCATION_PROVIDERS) {
            if (!locationManager.getAllProviders().contains(provider)) {
                continue;
            }
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    public void requestLocationUpdates(GoogleApiClient client, final LocationRequest request,
                                       final LocationListener listener) {
        final LocationManager locationManager = locationManager(client);
        String provider;
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (request.getPriority() == LocationRequest.PRIORITY_NO_POWER) {
            provider = LocationManager.PASSIVE_PROVIDER;
        } else {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        locationManager.requestLocationUpdates(provider, request.getInterval(), 0,
                new android.location.LocationListener() {
                    private int updates;

                    @Override
                    public void onLocationChanged(Location location) {
                        if (++updates >= request.getNumUpdates()) {
                            locationManager.removeUpdates(this);
                        }
                        listener.onLocationChanged(location);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                }, Looper.getMainLooper());
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
