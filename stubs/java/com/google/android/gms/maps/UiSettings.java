// Stand-in for Google Maps' UiSettings (Maps is a renderer, not rebuilt here): it keeps whether
// gestures are on.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean allGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
