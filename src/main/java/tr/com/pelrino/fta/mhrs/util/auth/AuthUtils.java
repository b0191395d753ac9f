/*
 * Keeps the signed-in user's session in two places. One is the static model fields, which are
 * filled elsewhere. The other is a device account of one fixed type in Android's AccountManager,
 * holding the identity number as the account name, the password and an auth token. Read methods
 * take the first account of that type and fall back to an empty string when none exists. Some also
 * check flags on the user model to choose between the stored account and in-memory values.
 */
package tr.com.pelrino.fta.mhrs.util.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepKayitModel;
import tr.com.pelrino.fta.mhrs.data.model.LoginResponseModel;
import tr.com.pelrino.fta.mhrs.data.model.YetkiliResponseModel;

public class AuthUtils {
    /**
     * Serves as both the account type and the auth token type, so a token written in
     * addDeviceAccount is read back in getUserToken under the same key.
     */
    private static final String TYPE_ACCOUNT = "tr.com.pelrino.fta.mhrs";

    /**
     * Static and shared across the process; it stays null until assigned elsewhere.
     */
    public static LoginResponseModel userModel;

    public static YetkiliResponseModel userYetkiliModel;

    public static HatirlatmaTalepKayitModel hatirlatmaTalepKayitModel;



    /**
     * Never returns null. When userModel is null, though, each call returns a new empty instance,
     * so fields set on it are not kept and later calls see defaults.
     */
    public static LoginResponseModel getUserModel() {
        if (userModel == null) {
            return new LoginResponseModel();
        }
        return userModel;
    }

    public static HatirlatmaTalepKayitModel getHatirlatmaTalepKayitModel() {
        if (hatirlatmaTalepKayitModel == null) {
            return new HatirlatmaTalepKayitModel();
        }
        return hatirlatmaTalepKayitModel;
    }

    public static YetkiliResponseModel getUserYetkiliModel() {
        if (userYetkiliModel == null) {
            return new YetkiliResponseModel();
        }
        return userYetkiliModel;
    }

    public static void addDeviceAccount(Context context, String tcNo, String tcPasswordString, String kayitApiTokenString) {
        AccountManager accountManager = AccountManager.get(context);

        Account account = new Account(tcNo, TYPE_ACCOUNT);
        // If an account with this name and type already exists, addAccountExplicitly returns false
        // and leaves the password unchanged. The token is still set on the next line either way.
        accountManager.addAccountExplicitly(account, tcPasswordString, null);
        accountManager.setAuthToken(account, TYPE_ACCOUNT, kayitApiTokenString);
    }

    /**
     * Performs the same steps as addDeviceAccount.
     */
    public static void addDeviceAccountToken(Context context, String tcNo, String tcPasswordString, String kayitApiTokenString) {
        AccountManager accountManager = AccountManager.get(context);

        Account account = new Account(tcNo, TYPE_ACCOUNT);
        accountManager.addAccountExplicitly(account, tcPasswordString, null);
        accountManager.setAuthToken(account, TYPE_ACCOUNT, kayitApiTokenString);
    }

    /**
     * Chooses the token source. When notificationYonlendirmesi is set, the token comes from the
     * in-memory model; otherwise it is the cached token from AccountManager. A null context or a
     * missing account gives an empty string, and peekAuthToken can return null if no token was
     * stored.
     */
    public static String getUserToken(Context context) {
        if (getUserModel().notificationYonlendirmesi) {
            return getUserModel().token;
        } else if (context != null) {
            AccountManager accountManager = AccountManager.get(context);
            Account account = getUserAccount(context);
            return account == null ? "" : accountManager.peekAuthToken(account, TYPE_ACCOUNT);
        } else {
            return "";
        }
    }


    /**
     * Needs a non-null context; returns an empty string if no account of this type exists.
     */
    public static String getUserPass(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account account = getUserAccount(context);
        return account == null ? "" : accountManager.getPassword(account);
    }

    public static Account getUserAccount(Context context) {
        AccountManager accountManager = AccountManager.get(context);

        Account account = null;
        try {
            // Indexing an empty array throws, and the catch turns that into a null result. When
            // there are several accounts, only the first is used.
            account = accountManager.getAccountsByType(TYPE_ACCOUNT)[0];
        } catch (Exception e) {

        }

        return account;
    }

    public static boolean isUserHasAccount(Context context) {
        AccountManager accountManager = AccountManager.get(context);

        Account account = null;
        try {
            account = accountManager.getAccountsByType(TYPE_ACCOUNT)[0];
        } catch (Exception e) {

        }

        return account != null;
    }

    /**
     * removeAccount is asynchronous, so accounts may still be listed right after this method
     * returns.
     */
    public static void removeAccounts(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accountList = accountManager.getAccountsByType(TYPE_ACCOUNT);
        for (Account account : accountList) {
            accountManager.removeAccount(account, null, null);
        }
    }

    public static String getUserTcNo(Context context) {
        Account account = getUserAccount(context);

        // No account gives an empty string. With an account, the model's tcNo is returned when
        // eNabizKullanicisi is set; otherwise the account name saved by addDeviceAccount is
        // returned.
        return account != null ? getUserModel().eNabizKullanicisi ? getUserModel().tcNo : account.name : "";
    }

    /**
     * Side effect: when an account exists, this sets eNabizKullanicisi on the model. Later
     * getUserTcNo calls then return the model's tcNo instead of the account name.
     */
    public static String getUserTcNoYetkili(Context context) {
        String yetkiliTcNo = "";

        if (getUserAccount(context) != null) {
            yetkiliTcNo = getUserModel().tcNo;
            getUserModel().eNabizKullanicisi = true;
        }

        return yetkiliTcNo;
    }

}
