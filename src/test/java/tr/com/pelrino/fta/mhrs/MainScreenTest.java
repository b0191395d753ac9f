/*
 * Robolectric tests that log in, drive the home screen of MainActivity and check the views it
 * fills, the screens it starts and the dialogs it shows. They use the helpers of
 * MainScreenTestBase. After each tap the tests advance the main looper with idle, so delayed view
 * changes and started intents are in place before the next assertion. nextStarted takes the next
 * Intent an activity started, and checking its class shows where a tap led. AuthUtils.userModel is
 * static state shared with the app, and the tests read it to see whether a logout kept or dropped
 * the session.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.junit.Test;

import stubserver.StubServer;
import tr.com.pelrino.fta.mhrs.ui.activity.AppDetailActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppHourSelectionActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.CityListActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.fragment.HomeFragment;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/** J15 home dashboard, J14 log out or close the app. */
public class MainScreenTest extends MainScreenTestBase {

    @Test
    public void homeShowsGreetingDrawerUpcomingCardAndOverlays() {
        MainActivity main = openMain(TC, PASSWORD);

        // Only the end of the greeting is fixed, a comma, a line break and the full name, so
        // whatever comes before the comma is not checked.
        assertTrue(text(main, R.id.txtTitle).endsWith(",\nAhmet Yılmaz"));
        // The avatar holds the initials of the name, so "Ahmet Yılmaz" gives "AY".
        assertEquals("AY", text(main, R.id.txtAvatar));
        assertEquals(TC, text(main, R.id.txtTcNo));
        assertEquals("1", text(main, R.id.txtCount));
        View card = main.findViewById(R.id.appointmentCard);
        assertEquals("10:20", text(card, R.id.txtHour));
        assertEquals("Ankara Bilkent Şehir Hastanesi", text(card, R.id.txtHospitalName));
        assertEquals("Kardiyoloji", text(card, R.id.txtSectionName));
        // getMapAsync hands the map to a callback, and a lambda may only capture effectively final
        // locals, so a one-element array carries the map out of it.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) card.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        // The map callback runs on the looper, so map[0] stays null until it is idled.
        idle(10);
        assertEquals(1, map[0].getMarkers().size());

        // "make appointment" reveals the booking options; cancel hides them again
        tap(main.findViewById(R.id.btnNearbyHospitals));
        // The wait lets the options layout replace the content layout before their visibilities
        // are read.
        idle(1000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.optionsLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.contentLayout).getVisibility());
        tap(main.findViewById(R.id.cancelFab));
        idle(1000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.contentLayout).getVisibility());
        // Cancel hid the options, so they are opened again before the hospital option is tapped.
        tap(main.findViewById(R.id.btnNearbyHospitals));
        idle(1000);
        tap(main.findViewById(R.id.hospitalLayout));
        Intent hospitalFirst = nextStarted();
        assertEquals(CityListActivity.class.getName(), hospitalFirst.getComponent().getClassName());
        // getIntExtra returns the default 0 when the extra is missing, so a missing extra fails
        // this check as well.
        assertEquals(711, hospitalFirst.getIntExtra("extra_type", 0));

        // the family-doctor overlay names the doctor and books with them
        idle(1000);
        tap(main.findViewById(R.id.btnFamilyDoc));
        idle(1000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.optionsLayoutFamily).getVisibility());
        assertEquals("Zeynep Arslan", text(main, R.id.txtFamilyDoctor));
        // The overlay offers a screening appointment as well as the normal one that is tapped
        // next.
        assertEquals(View.VISIBLE, main.findViewById(R.id.familyTaramaAppointment).getVisibility());
        tap(main.findViewById(R.id.familyNormalAppointment));
        assertEquals(AppHourSelectionActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Without this wait the card tap would follow the previous tap too closely and could be
        // dropped as a double tap.
        idle(1000);
        tap(card);
        Intent detail = nextStarted();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.hasExtra("extra_appointment"));
    }

    @Test
    public void logoutAsksThenEndsTheSession() {
        MainActivity main = openMain(TC, PASSWORD);

        // drawer scrolls the menu until it finds the logout row, taps it and waits for the drawer
        // to close.
        drawer(main, R.string.action_logout);
        assertEquals(main.getString(R.string.dialog_content_close_app), dialogText());
        press(DialogAction.NEGATIVE);
        idle(500);
        // After NEGATIVE nothing is started and the user model is kept, so the session is still
        // open.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(AuthUtils.userModel);

        drawer(main, R.string.action_logout);
        press(DialogAction.POSITIVE);
        Intent launcher = nextStarted();
        assertEquals(AuthenticationActivity.class.getName(), launcher.getComponent().getClassName());
        // The login screen must be started with FLAG_ACTIVITY_CLEAR_TASK, so that back cannot
        // return to the main screen.
        assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(AuthUtils.userModel);
    }

    @Test
    public void backKeyAsksToCloseTheApp() {
        MainActivity main = openMain(TC, PASSWORD);

        // from a screen opened through the drawer, back returns to the home screen
        drawer(main, R.string.nav_title_appointments);
        // A full down and up pair is sent, as a real back press would produce.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.getFragmentManager().findFragmentById(R.id.contentFrame) instanceof HomeFragment);

        // onKeyDown is called directly on the home screen, where back asks before closing instead
        // of changing fragments.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.dialog_content_close_app), dialogText());
        press(DialogAction.NEGATIVE);
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        press(DialogAction.POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutWithAnExpiredSessionShowsTheErrorAndSendsToLogin() {
        MainActivity main = openMain(TC, PASSWORD);
        // Resetting the stub server drops the state it built at login, so the logout request that
        // follows fails as it would for an expired session.
        StubServer.start().reset();

        drawer(main, R.string.action_logout);
        press(DialogAction.POSITIVE);
        // await polls until the error dialog with the re-login message is up.
        await(() -> dialogText().contains("tekrar giriş yapınız"));
        // The failed logout leaves the user model in place and starts nothing until the error
        // dialog is confirmed.
        assertNotNull(AuthUtils.userModel);
        assertNull(shadowOf(main).getNextStartedActivity());

        press(DialogAction.POSITIVE);
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
