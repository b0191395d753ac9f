/*
 * A minimal AbstractAccountAuthenticator. Every override returns null and never uses the response,
 * so any request this authenticator receives yields no Bundle. The accounts this app uses are
 * created and read directly through AccountManager in AuthUtils.
 */
package tr.com.pelrino.fta.mhrs.util.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

public class CustomAuthenticator extends AbstractAccountAuthenticator {


    public CustomAuthenticator(Context context) {
        super(context);
    }

    /**
     * No add-account flow is offered here; AuthUtils.addDeviceAccount calls addAccountExplicitly
     * instead.
     */
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        return null;
    }


    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }


    /**
     * No tokens are produced here; AuthUtils reads cached ones with peekAuthToken.
     */
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        return null;
    }

    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    public Bundle editProperties(AccountAuthenticatorResponse response, String account_type) {
        return null;
    }


    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        return null;
    }


    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return null;
    }

}
