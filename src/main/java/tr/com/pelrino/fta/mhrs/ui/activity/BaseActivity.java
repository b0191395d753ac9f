/*
 * Shared base for the app's screens. Subclasses inherit Up-button handling that closes the screen,
 * two close helpers that use a transition-aware finish on newer platform levels, and removal of
 * any Blurry overlay from the content view whenever a started activity returns a result. A static
 * helper also clears the reservation models that three other activities hold in static fields.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.ViewGroup;

import jp.wasabeef.blurry.Blurry;

import tr.com.pelrino.fta.mhrs.util.DebugUtils;

public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each field is cleared in its own try block, so an exception while touching one class is
     * logged and the remaining fields are still reset.
     */
    public static void flushStatics() {
        try {
            if (AppGeneralActivity.reservationModel != null) {
                AppGeneralActivity.reservationModel = null;
            }
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }

        try {
            if (AppointmentActivity.reservationModel != null) {
                AppointmentActivity.reservationModel = null;
            }
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }

        try {
            if (AppDatePriorActivity.reservationModel != null) {
                AppDatePriorActivity.reservationModel = null;
            }
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                closeActivity();
                break;
        }
        // Super is still called after closing, so the Up item is not reported as consumed here.
        return super.onOptionsItemSelected(item);
    }

    public void closeActivity() {
        // finishAfterTransition exists only from Lollipop on, and older versions fall back to a
        // plain finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    /**
     * Closes the same way as closeActivity, but returns true so a caller can hand the result
     * straight back as handled.
     */
    public boolean closeActivityAfterIntent() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A blur laid over the content view before another screen was launched is removed once
        // that screen returns, whatever the result code.
        ViewGroup topView = (ViewGroup) findViewById(android.R.id.content);
        Blurry.delete(topView);
    }
}
