/*
 * Binds to the account authenticator: each bind creates a new CustomAuthenticator with this
 * service as its context and returns that authenticator's binder.
 */
package tr.com.pelrino.fta.mhrs.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import tr.com.pelrino.fta.mhrs.util.auth.CustomAuthenticator;

/**
 * <p> The Authenticator service.</p>
 *
 */
public class AuthService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        CustomAuthenticator authenticator = new CustomAuthenticator(this);
        return authenticator.getIBinder();
    }
}
