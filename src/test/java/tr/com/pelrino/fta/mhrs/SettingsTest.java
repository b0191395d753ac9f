/*
 * Tests the settings screen reached from the drawer and the notification consent that the app
 * sends to the stub server. The text size slider, the notification switch and the language spinner
 * are checked in turn on one MainActivity. Each one is judged by what the screen then shows and
 * what PrefsUtils or the server then holds. Consent is read back with
 * StubServer.notificationConsent and polled where the app sends it after login.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.util.PrefsUtils;

/** Settings (J52) and the notification consent sent to the server (J54). */
public class SettingsTest extends AppTest {

    /** Taps the switch and waits for the "saved" dialog, which it closes. */
    private static void toggle(MainActivity main) {
        main.findViewById(R.id.swNotify).performClick();
        // The dialog's content must equal the "settings saved" text, so a save that fails would
        // fail the test here.
        await(() -> latestDialog().isShowing());
        assertEquals(main.getString(R.string.info_notif_settings_saved),
                ((MaterialDialog) latestDialog()).getContentView().getText().toString());
        latestDialog().dismiss();
    }

    @Test
    public void textSizeNotificationSwitchAndLanguage() {
        // the first login sends the device's consent ("true"); the next one reads it back
        open(login(TC, PASSWORD));
        await(() -> "true".equals(StubServer.start().notificationConsent(TC)));
        MainActivity main = open(login(TC, PASSWORD));
        InformationTest.openFromDrawer(main, "Ayarlar", "Ayarlar");

        SeekBar seekBar = main.findViewById(R.id.seekBar);
        // The size label is the third child of the slider's parent. Its pixel size is compared
        // with 1 sp converted through the display metrics.
        TextView sizeLabel = (TextView) ((ViewGroup) seekBar.getParent()).getChildAt(2);
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, main.getResources().getDisplayMetrics());
        assertEquals(14 * sp, sizeLabel.getTextSize(), 0.01);
        // Progress 4 gives a multiplier of 1.4. The screen is rebuilt, so the test waits for a new
        // SeekBar instance and then reads the label from that one.
        seekBar.setProgress(4);
        await(() -> main.findViewById(R.id.seekBar) != seekBar);
        assertEquals(1.4f, PrefsUtils.getInstance(main).getSizeMultiplier(), 0.001);
        SeekBar reloaded = main.findViewById(R.id.seekBar);
        assertEquals(4, reloaded.getProgress());
        // 14 sp × 1.4, capped at 20
        assertEquals(20 * sp, ((TextView) ((ViewGroup) reloaded.getParent()).getChildAt(2)).getTextSize(), 0.01);

        SwitchCompat notify = main.findViewById(R.id.swNotify);
        // Consent starts on, and each toggle flips both the switch and the value stored on the
        // server.
        assertTrue(notify.isChecked());
        toggle(main);
        assertFalse(notify.isChecked());
        assertEquals("false", StubServer.start().notificationConsent(TC));
        toggle(main);
        assertEquals("true", StubServer.start().notificationConsent(TC));

        Spinner language = main.findViewById(R.id.spLanguage);
        assertEquals("Türkçe", language.getSelectedItem());
        // Index 1 of the spinner selects English. The app stores "en" and restarts MainActivity,
        // and the restarted activity shows English drawer items.
        language.setSelection(1);
        Intent restart = nextStarted();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("en", PrefsUtils.getInstance(main).getLangCode());
        MainActivity english = open(restart);
        RecyclerView drawer = ((ViewGroup) english.findViewById(R.id.navigationHeader).getParent()).findViewById(R.id.recyclerView);
        await(() -> drawer.getChildCount() > 0);
        assertTrue(((TextView) drawer.getChildAt(0).findViewById(R.id.item)).getText().toString().startsWith("Home"));
    }

    @Test
    public void theMainScreenSendsTheDevicesNotificationConsent() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are disabled through the manager's shadow before login, so the consent the
        // main screen sends is "false".
        shadowOf(manager).setNotificationsEnabled(false);
        open(login(TC, PASSWORD));
        await(() -> "false".equals(StubServer.start().notificationConsent(TC)));
    }
}
