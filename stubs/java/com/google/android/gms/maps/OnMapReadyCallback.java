// Stand-in for Google Maps' OnMapReadyCallback (Maps is a renderer, not rebuilt here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
