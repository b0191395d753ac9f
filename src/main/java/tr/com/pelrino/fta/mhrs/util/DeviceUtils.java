/*
 * Static helpers over Android resources and system services. Display metrics drive the size
 * conversions and the width, and the input method manager shows and hides the soft keyboard.
 * Further helpers check connectivity, GPS and notifications, read the secure settings id, switch
 * the locale and start a direct call. Each method takes the Context, View or Activity it needs,
 * and the class keeps no state of its own.
 */
package tr.com.pelrino.fta.mhrs.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public class DeviceUtils {

    /**
     * Sets the default locale and the locale of the context's resources. Views that are already
     * inflated keep their texts, so callers restart the screen afterwards.
     */
    public static void changeLocale(Context context, Locale locale) {
        // This changes the JVM-wide default, so formatting that uses the default locale also picks
        // up the new one.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Applies the new locale to this Resources object, so later getString calls through it
        // return the new language's strings.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static int convertDipToPixels(Context context, int dip) {
        // applyDimension multiplies by the display density, and the cast truncates: 10 dp at
        // density 2.75 gives 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Screen width in pixels.
     */
    public static int getDeviceWidth(Context context) {
        // widthPixels follows the current orientation, so the value changes when the device
        // rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void hideIme(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whether it was shown implicitly or explicitly. The window is
        // the one the view is attached to.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showIme(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a soft request, and the view normally needs focus for the keyboard to
        // appear.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The device's ANDROID_ID, sent as the device id.
     */
    @SuppressLint("HardwareIds")
    public static String getSecureId(Context context) {
        // The SuppressLint only silences the lint warning about hardware identifiers.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, for example in airplane
        // mode, and that counts as not connected. A network that is still connecting also gives
        // false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network-based location being on does not make this
        // true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * True when the user has not blocked this app's notifications.
     */
    public static boolean isNotificationConnected(Context context) {
        // Reflects the app-wide notification switch. Individual channels that are turned off are
        // not taken into account.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Dials the number at once. The caller must hold CALL_PHONE.
     */
    @SuppressLint("MissingPermission")
    public static void callNumber(Activity activity, String number) {
        // If CALL_PHONE is not granted, startActivity throws a SecurityException. The number is
        // appended to "tel:" without encoding, so a '#' in it would be parsed as the start of a
        // URI fragment.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }
}
