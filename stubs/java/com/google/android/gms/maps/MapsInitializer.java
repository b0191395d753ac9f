// Stand-in for Google Maps' MapsInitializer (Maps is a renderer, not rebuilt here): there is
// nothing to load, so it always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
