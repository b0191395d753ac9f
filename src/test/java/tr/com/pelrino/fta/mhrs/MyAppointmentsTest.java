/*
 * Robolectric tests for the past and upcoming appointment lists, the appointment detail screen and
 * the info list that appears after login when an appointment has changed. The helpers find a pager
 * page by its fragment tag, format the seeded dates with day, and scroll rows into view with row,
 * so that each check reads views that are actually bound. Most tests log in with the default user,
 * whose next upcoming appointment is four workdays ahead. Ayşe's login first shows the info list,
 * because she has a location change waiting. A third user has a conflict and a time change.
 * Cancelling and approving change the stub server's data, and the tests check the result messages,
 * the lists and AuthUtils' user model afterwards.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

import tr.com.pelrino.fta.mhrs.ui.activity.AppDetailActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.InfoListActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MapsActivity;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/** J29 my appointments, J30 appointment detail, J31 changes after login. */
public class MyAppointmentsTest extends MainScreenTestBase {

    /** Ayşe's upcoming appointment has a location change waiting for her approval. */
    private static final String AYSE = "26197306992";
    /**
     * Ayşe's password, sent together with AYSE by openMainAsAyse and the info list tests.
     */
    private static final String AYSE_PASSWORD = "Ayse12345";

    /** The page of the appointments pager: 0 past, 1 upcoming. */
    private static View page(MainActivity main, int position) {
        // FragmentPagerAdapter tags each page fragment as "android:switcher:" plus the pager id
        // and the position, so the tag finds a page without going through the adapter.
        String tag = "android:switcher:" + R.id.viewPager + ":" + position;
        // The pages are added after the drawer opens the screen, so the lookup waits until the
        // fragment exists.
        await(() -> main.getFragmentManager().findFragmentByTag(tag) != null);
        return main.getFragmentManager().findFragmentByTag(tag).getView();
    }

    /** A day of the appointments the seed places relative to today. */
    private static String day(int days, String pattern) {
        // SimpleDateFormat needs a Date, so the LocalDate from workday is taken at local midnight.
        // The Turkish locale gives Turkish month names, and pattern "d\nMMMM\nyyyy" puts day,
        // month and year on three lines as the list row shows them.
        return new SimpleDateFormat(pattern, new Locale("tr")).format(
                Date.from(workday(days).atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    /** The row at this adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled first and the looper idled so the row is bound.
        list.scrollToPosition(position);
        idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Ayşe logs in, sees her changes, and goes on to the main screen with OK. */
    private static MainActivity openMainAsAyse() {
        // For Ayşe, login leads to the info list, and its OK button moves on to the main screen.
        Activity info = open(login(AYSE, AYSE_PASSWORD));
        info.findViewById(R.id.btnOkay).performClick();
        MainActivity main = open(nextStarted());
        // Only the upcoming title is awaited, since Ayşe is known to have an upcoming appointment.
        await(() -> main.findViewById(R.id.containerUpcomingTitle).getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void listShowsPastAndUpcomingAndCancels() {
        MainActivity main = openMain(TC, PASSWORD);
        drawer(main, R.string.nav_title_appointments);
        // Both pages are fetched before waiting, since each one loads its own list.
        View past = page(main, 0), upcoming = page(main, 1);
        await(() -> list(past).getChildCount() > 0 && list(upcoming).getChildCount() > 0);

        TabLayout tabs = main.findViewById(R.id.tablayout);
        assertEquals(main.getString(R.string.tab_title_my_passed_appointments), tabs.getTabAt(0).getText().toString());
        assertEquals(main.getString(R.string.tab_title_my_appointments), tabs.getTabAt(1).getText().toString());
        assertEquals("Son iki yıla ait geçmiş randevularınız listelenmektedir.", text(past, R.id.txtPastInfo));
        // The default user has two past appointments before anything is cancelled.
        assertEquals(2, list(past).getAdapter().getItemCount());
        View row = list(upcoming).getChildAt(0);
        // The row shows its date on three lines, four workdays ahead.
        assertEquals(day(4, "d\nMMMM\nyyyy"), text(row, R.id.txtDate));
        assertEquals("Elif Koç", text(row, R.id.txtDoctorName));

        tap(row.findViewById(R.id.btnCancel));
        // The confirmation names the hospital, clinic, doctor, date and hour. Note the space the
        // text keeps after "Kardiyoloji".
        assertTrue(dialogText().contains("Ankara Bilkent Şehir Hastanesi\nKardiyoloji \nElif Koç\n" + day(4, "dd.MM.yyyy") + " 10:20"));
        press(DialogAction.NEGATIVE);
        // Declining leaves the single upcoming appointment in the list.
        assertEquals(1, list(upcoming).getAdapter().getItemCount());

        // The row view stays valid after the dialog closes, so its cancel button is tapped again.
        tap(row.findViewById(R.id.btnCancel));
        press(DialogAction.POSITIVE);
        // The result dialog only appears once the progress dialog with the cancelling title has
        // given way.
        awaitAfterProgress(row, R.string.progress_dialog_appointment_cancelling_title);
        // The result names the appointment number, its date and its hour.
        assertEquals("3000100003 numaralı " + day(4, "dd.MM.yyyy") + " 10:20 tarihli randevunuz iptal edilmiştir.", dialogText());
        assertEquals(0, list(upcoming).getAdapter().getItemCount());
        // With the list empty, the page shows its no-upcoming-appointment text.
        assertEquals(main.getString(R.string.no_upcoming_appointment), text(upcoming, R.id.txtInfoTitle));
        // the past list is reloaded and now holds the cancelled appointment too
        await(() -> list(past).getAdapter().getItemCount() == 3);
    }

    @Test
    public void listApprovesAChange() {
        MainActivity main = openMainAsAyse();
        drawer(main, R.string.nav_title_appointments);
        View upcoming = page(main, 1);
        await(() -> list(upcoming).getChildCount() > 0);
        View row = list(upcoming).getChildAt(0);
        // The row of the changed appointment shows the location-changed status.
        assertEquals(main.getString(R.string.app_location_changed), text(row, R.id.txtStatus));

        // Approving asks first, with the approve text as the dialog content.
        tap(row.findViewById(R.id.btnApprove));
        assertEquals(main.getString(R.string.appointment_approve), dialogText());
        press(DialogAction.POSITIVE);
        awaitAfterProgress(row, R.string.progress_dialog_appointment_approving_title);
        assertEquals("3000100005 numaralı randevunuzdaki değişikliği onayladınız.", dialogText());
        // After approval the upcoming list is empty.
        assertEquals(0, list(upcoming).getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTheAppointmentAndItsActions() {
        MainActivity main = openMain(TC, PASSWORD);
        // Tapping the home card opens the detail of the upcoming appointment.
        tap(main.findViewById(R.id.appointmentCard));
        AppDetailActivity detail = open(nextStarted());
        idle(500);

        // The detail shows the date on one line, upper-cased with the Turkish locale, so that
        // letters such as "i" become "İ".
        assertEquals(day(4, "d MMMM yyyy").toUpperCase(new Locale("tr")), text(detail, R.id.txtDate));
        assertEquals("10:20", text(detail, R.id.txtHour));
        assertEquals("Kardiyoloji", text(detail, R.id.txtClinicName));
        assertEquals("Elif Koç", text(detail, R.id.txtDoctorName));
        assertEquals("Ahmet Yılmaz", text(detail, R.id.txtPatientName));
        assertEquals("Kardiyoloji Polikliniği 1 - B Blok 1. Kat", text(detail, R.id.txtPolyclinicLocation));
        // The barcode view must hold a BitmapDrawable that has a bitmap, so the barcode was
        // actually drawn.
        assertNotNull(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.image_barcode)).getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnAlarm).getVisibility());

        tap(detail.findViewById(R.id.btnShare));
        // Share starts an ACTION_SEND intent whose text lists date and hour, hospital, clinic,
        // doctor and polyclinic, one per line, with a trailing line break.
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(day(4, "dd.MM.yyyy") + " 10:20\nAnkara Bilkent Şehir Hastanesi\nKardiyoloji\nElif Koç\nKardiyoloji Polikliniği 1 - B Blok 1. Kat\n",
                share.getStringExtra(Intent.EXTRA_TEXT));

        tap(detail.findViewById(R.id.btnMap));
        // The map button starts MapsActivity, titled with the hospital name.
        AppCompatActivity maps = open(shadowOf(detail).getNextStartedActivity());
        assertTrue(maps instanceof MapsActivity);
        assertEquals("Ankara Bilkent Şehir Hastanesi", maps.getSupportActionBar().getTitle());
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle(10);
        LatLng marker = map[0].getMarkers().get(0).getPosition();
        // The camera is centred on the marker's latitude and zoomed to 17. A delta of 0 demands
        // exact equality.
        assertEquals(marker.latitude, map[0].getCameraPosition().target.latitude, 0);
        assertEquals(17, map[0].getCameraPosition().zoom, 0);

        // The detail is still open after the map was started, and closing it finishes it.
        tap(detail.findViewById(R.id.btnClose));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailCancelsTheAppointment() {
        MainActivity main = openMain(TC, PASSWORD);
        tap(main.findViewById(R.id.appointmentCard));
        AppDetailActivity detail = open(nextStarted());

        // Cancelling from the detail asks first, and POSITIVE confirms.
        tap(detail.findViewById(R.id.btnCancel));
        press(DialogAction.POSITIVE);
        awaitAfterProgress(detail.findViewById(R.id.btnCancel), R.string.progress_dialog_appointment_cancelling_title);
        assertTrue(dialogText().endsWith("tarihli randevunuz iptal edilmiştir."));
        // Confirming the result dialog finishes the detail screen.
        press(DialogAction.POSITIVE);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailShowsAndApprovesALocationChange() {
        MainActivity main = openMainAsAyse();
        tap(main.findViewById(R.id.appointmentCard));
        AppDetailActivity detail = open(nextStarted());

        // For a changed location the detail shows the old and new polyclinic side by side.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.locChangeLayout).getVisibility());
        assertEquals("Dahiliye Polikliniği 5 - A Blok Zemin Kat", text(detail, R.id.txtOldPolyclinicName));
        assertEquals("Dahiliye Polikliniği 7 - C Blok 1. Kat", text(detail, R.id.txtNewPolyclinicName));
        assertEquals(detail.getString(R.string.app_location_changed), text(detail, R.id.txtStatus));

        // The test presses no confirm button before awaiting the approving progress, so the
        // detail's approve button sends the request straight away.
        tap(detail.findViewById(R.id.btnApprove));
        awaitAfterProgress(detail.findViewById(R.id.btnApprove), R.string.progress_dialog_appointment_approving_title);
        assertEquals("3000100005 numaralı randevunuzdaki değişikliği onayladınız.", dialogText());
        // After a successful approval the detail screen finishes by itself.
        assertTrue(detail.isFinishing());
        // The approved change is also removed from the user model's pending location changes.
        assertTrue(AuthUtils.getUserModel().lokasyonDegisikligiList.isEmpty());
    }

    @Test
    public void pastAppointmentDetailOffersNoAlarmCalendarOrCancel() {
        MainActivity main = openMain(TC, PASSWORD);
        drawer(main, R.string.nav_title_appointments);
        View past = page(main, 0);
        await(() -> list(past).getChildCount() > 0);
        View row = list(past).getChildAt(0);
        // Past rows offer booking again instead of cancelling.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnAgain).getVisibility());

        tap(row);
        AppDetailActivity detail = open(nextStarted());
        idle(500);
        // Alarm and calendar stay INVISIBLE, keeping their space, while cancel is GONE and takes
        // no space.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btnAlarm).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btnAddToCalendar).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btnCancel).getVisibility());
    }

    @Test
    public void infoListAfterLoginShowsTheChangeAndAcceptsIt() {
        Intent next = login(AYSE, AYSE_PASSWORD);
        // login returns the intent started after login, which for Ayşe is the info list rather
        // than the main screen.
        assertEquals(InfoListActivity.class.getName(), next.getComponent().getClassName());
        Activity info = open(next);
        RecyclerView rows = info.findViewById(R.id.recyclerView);
        // Row 0 is a section title and row 1 is the changed appointment under it.
        assertEquals(info.getString(R.string.appointment_loc_change_info), text(row(rows, 0), R.id.txtTitle));
        View row = row(rows, 1);
        assertEquals("Dahiliye Polikliniği 5 - A Blok Zemin Kat", text(row, R.id.txtPolyclinicName));
        assertEquals("Dahiliye Polikliniği 7 - C Blok 1. Kat", text(row, R.id.txtNewPolyclinicLoc));
        // The row shows the date with the month name, then " - 11:00", six workdays ahead.
        assertEquals(day(6, "dd MMMM yyyy") + " - 11:00", text(row, R.id.txtDate));

        row.findViewById(R.id.btnAccept).performClick();
        awaitAfterProgress(row, R.string.progress_dialog_appointment_approving_title);
        assertEquals("3000100005 numaralı randevunuzdaki değişikliği onayladınız.", dialogText());
        // the last row is gone, so the screen moves on to the main screen
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void infoListShowsAConflictAndATimeChange() {
        // This user's info list holds two sections, a cancellation and a time change.
        Activity info = open(login("61329048586", "Burcu1234"));
        RecyclerView rows = info.findViewById(R.id.recyclerView);
        // Rows 0 and 2 are section titles, row 1 is the cancelled appointment and row 3 is the
        // changed one.
        assertEquals(info.getString(R.string.appointment_cancel_info), text(row(rows, 0), R.id.txtTitle));
        assertEquals("Oğuz Erdem", text(row(rows, 1), R.id.txtDoctorName));
        assertEquals(info.getString(R.string.appointment_rand_change_info), text(row(rows, 2), R.id.txtTitle));
        View changed = row(rows, 3);
        assertTrue(text(changed, R.id.txtDate).endsWith(" - 14:20"));
        // The old date equals the new one with "14:20" replaced by "10:00", so only the hour
        // changed.
        assertEquals(text(changed, R.id.txtDate).replace("14:20", "10:00"), text(changed, R.id.txtOldDate));

        changed.findViewById(R.id.btnAccept).performClick();
        awaitAfterProgress(changed, R.string.progress_dialog_appointment_approving_title);
        assertEquals("3000100008 numaralı randevunuzdaki değişikliği onayladınız.", dialogText());
    }

    @Test
    public void infoListCancelAsksThenCancels() {
        Activity info = open(login(AYSE, AYSE_PASSWORD));
        View row = row(info.findViewById(R.id.recyclerView), 1);

        row.findViewById(R.id.btnCancel).performClick();
        // The cancel confirmation names the hospital and the clinic of the changed appointment.
        assertTrue(dialogText().contains("Göztepe Prof. Dr. Süleyman Yalçın Şehir Hastanesi\nİç Hastalıkları (Dahiliye)"));
        press(DialogAction.POSITIVE);
        awaitAfterProgress(row, R.string.progress_dialog_appointment_cancelling_title);
        assertEquals("3000100005 numaralı " + day(6, "dd.MM.yyyy") + " 11:00 tarihli randevunuz iptal edilmiştir.", dialogText());
        // Cancelling the appointment also clears its pending location change from the user model.
        assertTrue(AuthUtils.getUserModel().lokasyonDegisikligiList.isEmpty());
    }
}
