/*
 * Walks two booking searches from the home screen to the hour selection screen. City, hospital,
 * neighborhood, clinic, doctor and dates are chosen through picker screens whose results are
 * handed back by hand. The tests check the warning dialog each missing pick brings up, and what
 * the chosen doctor's hour screen shows. Each step waits for text on the screen, so the server's
 * answers decide when the next tap can happen.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import tr.com.pelrino.fta.mhrs.ui.activity.AppDatePriorActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppGeneralActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppHourSelectionActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.DateSelectionActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.DoctorSelectionActivity;

/** J18 and J19: booking by a date range and through the general search. */
public class BookingSearchTest extends BookingTestBase {

    @Test
    public void dateRangeSearchListsDoctorsFromTheRangeStart() {
        press(home(), R.id.dateLayout);
        AppDatePriorActivity search = next();
        // The doctor search button stays hidden until a date range is chosen.
        assertNotEquals(View.VISIBLE, search.findViewById(R.id.btnSearchDoctor).getVisibility());
        press(search, R.id.btnSelectHospital);
        waitForDialog("Lütfen önce il seçiniz.");
        latestDialog().dismiss();

        pick(search, R.id.btnSelectCity, "İstanbul");
        press(search, R.id.btnSelectDate);
        Intent request = nextStarted();
        DateSelectionActivity dates = open(request);
        // Two taps pick the start and end of the range, today + 2 and today + 6. The result is
        // then passed back to the search screen by hand, as the test builds each screen itself.
        tapDay(dates, 2);
        tapDay(dates, 6);
        press(dates, R.id.btnDone);
        shadowOf(search).receiveResult(request, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        waitFor(search, "Tarih Aralığı " + day(2) + " - " + day(6));
        assertEquals(View.VISIBLE, search.findViewById(R.id.btnSearchDoctor).getVisibility());

        press(search, R.id.btnSearchDoctor);
        waitForDialog("Lütfen hastane, semt polikliniği veya klinik seçiniz.");
        latestDialog().dismiss();

        pick(search, R.id.btnSelectHospital, "Göztepe");
        pick(search, R.id.btnSelectNeighborhood, "Moda Semt Polikliniği");
        pick(search, R.id.btnSelectClinic, "Deri ve Zührevi Hastalıkları (Cildiye)");
        waitFor(search, "Semt Polikliniği Moda Semt Polikliniği | Klinik Deri ve Zührevi Hastalıkları (Cildiye)");
        press(search, R.id.btnSearchDoctor);

        Intent doctorsIntent = nextStarted();
        assertEquals(136, doctorsIntent.getIntExtra("extra_type", 0));
        DoctorSelectionActivity doctors = open(doctorsIntent);
        tap(doctors, "Ceren Güneş");
        AppHourSelectionActivity hours = next();
        waitFor(hours, "Cildiye Polikliniği - Zemin Kat");
        // Hours are listed only from the range start on, so today and tomorrow do not appear.
        assertFalse(screen(hours).contains(day(0)));
        assertFalse(screen(hours).contains(day(1)));
    }

    @Test
    public void generalSearchNeedsItsPicksAndNamesOneDoctor() {
        press(home(), R.id.generalLayout);
        AppGeneralActivity search = next();
        press(search, R.id.btnSelectDoctor);
        // The doctor picker refuses until a hospital is chosen, and then again until a clinic is
        // chosen.
        waitForDialog("Lütfen önce hastane veya semt polikliniği seçiniz.");
        latestDialog().dismiss();

        pick(search, R.id.btnSelectCity, "Ankara");
        pick(search, R.id.btnSelectHospital, "Ankara Etlik Şehir Hastanesi");
        press(search, R.id.btnSelectDoctor);
        waitForDialog("Lütfen önce klinik seçiniz.");
        latestDialog().dismiss();

        // Changing the hospital puts the neighborhood and clinic rows back to their Seçiniz
        // placeholders, as the summary text shows.
        pick(search, R.id.btnSelectHospital, "Ankara Bilkent Şehir Hastanesi");
        waitFor(search, "Hastane Ankara Bilkent Şehir Hastanesi | Semt Polikliniği Seçiniz | Klinik Seçiniz");
        pick(search, R.id.btnSelectClinic, "İç Hastalıkları (Dahiliye)");
        pick(search, R.id.btnSelectDoctor, "Mustafa Öztürk");
        waitFor(search, "Hekim Mustafa Öztürk");
        press(search, R.id.btnSearchDoctor);

        DoctorSelectionActivity doctors = next();
        waitFor(doctors, "Mustafa Öztürk");
        // Naming a doctor narrows the result to that doctor alone; the other seed doctors checked
        // here are absent.
        assertFalse(screen(doctors).contains("Hülya Çetin"));
        assertFalse(screen(doctors).contains("Gökhan Polat"));
        tap(doctors, "Mustafa Öztürk");
        AppHourSelectionActivity hours = next();
        waitFor(hours, "Dahiliye Polikliniği 3 - A Blok Zemin Kat");
    }
}
