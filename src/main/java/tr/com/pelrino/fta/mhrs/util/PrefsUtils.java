/*
 * Wraps one private SharedPreferences file behind a lazily created, process-wide instance, with
 * string key constants and typed getters whose defaults differ by method. Callers obtain it
 * through getInstance, then read values or chain put calls. Boolean puts use commit, while string
 * and int puts and the clear use apply.
 */
package tr.com.pelrino.fta.mhrs.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PrefsUtils {

    public static final String LANG_CODE = "lang_code";
    public static final String LANG_SPINNER_INDEX = "lang_spinner_index";
    public static final String IL_GECIS_AKTIFMI = "il_gecis_aktifmi";

    public static final String IS_USER_WANTS_TO_REMEMBERED = "is_user_wants_to_remembered";

    public static final String IS_USER_AUTHORISED = "is_user_authorised";
    public static final String IS_USER_ENROLLED_FINGERPRINT_LOGIN = "is_user_enrolled_fingerprint_login";
    public static final String IS_USER_ENROLLED_CONTINUE_LOGIN = "click_continue_button_login";
    public static final String ASK_FOR_FINGERPRINT_LOGIN = "ask_for_fingerpring_login";

    public static final String TEXT_SIZE_MULTIPLIER = "text_size_multiplier";

    public static final String IS_NOTIFICATION_ACTIVE = "is_notification_active";

    public static final String IS_FIRST_OPEN = "is_first_open";

    public static final String GCM_REGISTRATION_ID = "REG_ID";

    /**
     * Source-only marker annotation for key parameters; it checks nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Keys {
    }

    /**
     * The shared instance holds only the SharedPreferences object, not the context it was created
     * from.
     */
    private static PrefsUtils mPrefsHelper;
    private SharedPreferences mSharedPreferences;

    /**
     * Created on the first call with whatever context is passed and reused afterwards; contexts
     * passed on later calls are ignored.
     */
    public static PrefsUtils getInstance(Context context) {
        if (mPrefsHelper == null) {
            mPrefsHelper = new PrefsUtils(context);
        }
        return mPrefsHelper;
    }

    private PrefsUtils(Context context) {
        mSharedPreferences = context.getSharedPreferences("mobilion_mhrs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(@Keys String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    /**
     * Same lookup as getBoolean, but an absent key reads as true.
     */
    public boolean getPositiveBoolean(@Keys String key) {
        return mSharedPreferences.getBoolean(key, true);
    }

    /**
     * An absent key and an empty stored code both fall back to "tr".
     */
    public String getLangCode() {
        String langCode = mSharedPreferences.getString(LANG_CODE, "");
        return TextUtils.isEmpty(langCode) ? "tr" : langCode;
    }

    public String getString(@Keys String key) {
        return mSharedPreferences.getString(key, "");
    }

    public int getInt(@Keys String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    public float getFloat(@Keys String key) {
        return mSharedPreferences.getFloat(key, 0);
    }

    /**
     * An absent multiplier reads as 1, the unscaled size.
     */
    public float getSizeMultiplier() {
        return mSharedPreferences.getFloat(TEXT_SIZE_MULTIPLIER, 1);
    }

    /**
     * Positions 0 to 4 map to 1.0 to 1.4 in 0.1 steps, so position 2 stores 1.2. Any other
     * position stores the initial 1.
     */
    public void setTextMultiplier(int position) {
        float multiplier = 1;
        switch (position) {
            case 0:
                multiplier = 1;
                break;
            case 1:
                multiplier = (float) 1.1;
                break;
            case 2:
                multiplier = (float) 1.2;
                break;
            case 3:
                multiplier = (float) 1.3;
                break;
            case 4:
                multiplier = (float) 1.4;
                break;
        }
        mSharedPreferences.edit().putFloat(TEXT_SIZE_MULTIPLIER, multiplier).apply();
    }

    public PrefsUtils put(@Keys String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
        return this;
    }

    /**
     * commit writes synchronously before returning, unlike the other puts, which use apply.
     */
    public PrefsUtils put(@Keys String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).commit();
        return this;
    }

    public PrefsUtils put(@Keys String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
        return this;
    }

    /**
     * Like getInt, but an absent key reads as 1 instead of 0.
     */
    public int getIntForN(@Keys String key) {
        return mSharedPreferences.getInt(key, 1);
    }

    /**
     * Removes every key in this file, including language and text size, which then read back as
     * their defaults.
     */
    public void flushPrefsUtil() {
        mSharedPreferences.edit().clear().apply();
    }
}
