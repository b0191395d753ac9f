// Stand-in for Play services' location LocationListener (its host is not reachable here).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
