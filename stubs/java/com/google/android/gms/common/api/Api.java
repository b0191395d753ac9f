// Stand-in for Play services' Api (its host is not reachable here): a token naming an API that a
// GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {

    public Api() {
    }
}
