/*
 * Robolectric tests that drive the appointment wizard screen by screen through the helpers of
 * BookingTestBase, mostly starting it with a start button and a city, tapping list entries by
 * their shown text and waiting for the next screen or dialog before checking its text. The flows
 * cover the hospital-first and clinic-first orders, the hospital list filters, the doctor
 * date-range filter, extra and video bookings, slot locking against a second citizen who calls the
 * server directly, and approval with and without the companion step. Every expectation rests on
 * the seeded data named in the strings.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.SearchView;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import tr.com.pelrino.fta.mhrs.ui.activity.AppApprovementActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppCompanionSelection;
import tr.com.pelrino.fta.mhrs.ui.activity.AppDetailActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppHourSelectionActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppointmentActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.DateSelectionActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;

/** J17 and J20 to J23: the booking wizard, the doctor list, the hours, the approval, the companion. */
public class BookingWizardTest extends BookingTestBase {

    @Test
    public void hospitalFirstWizardAsksHospitalClinicDoctor() {
        AppointmentActivity wizard = wizard(R.id.hospitalLayout, "Ankara");
        // Waiting for one hospital name first makes sure the city's list has loaded before the
        // header is checked.
        waitFor(wizard, "Ankara Etlik Şehir Hastanesi");
        assertTrue(screen(wizard).contains("Hastane Seçiniz | İl Ankara | Filtrele"));

        // Picking a hospital moves the same activity on to the clinic step, and a clinic name
        // shows that its list is in.
        tap(wizard, "Ankara Bilkent Şehir Hastanesi");
        waitFor(wizard, "Ortopedi ve Travmatoloji");
        assertTrue(screen(wizard).contains("Klinik Seçiniz"));
        assertTrue(screen(wizard).contains("Tüm Klinikler"));

        tap(wizard, "Kardiyoloji");
        waitFor(wizard, "Elif Koç");
        assertTrue(screen(wizard).contains("Hekim Seçiniz"));
        // The doctor step's header repeats the hospital and clinic already chosen, followed by the
        // doctor group.
        assertTrue(screen(wizard).contains("Ankara Bilkent Şehir Hastanesi | Kardiyoloji | Kurum Hekimleri"));

        // Back asks for the clinic again, with the hospital still picked
        wizard.onBackPressed();
        waitFor(wizard, "Ortopedi ve Travmatoloji");
        // The second wait checks that the doctor step's text is really gone, not just that the
        // clinic list is back.
        await(() -> !screen(wizard).contains("Elif Koç"));

        tap(wizard, "Kardiyoloji");
        tap(wizard, "Elif Koç");
        // Picking a doctor leaves the wizard for a separate hours activity, taken here as the next
        // started screen.
        AppHourSelectionActivity hours = next();
        waitFor(hours, "Kardiyoloji Polikliniği 1 - B Blok 1. Kat");
        assertTrue(screen(hours).contains("Randevu Saati Seçiniz"));
    }

    @Test
    public void clinicFirstWizardGoesOnFromANeighbourhoodPolyclinic() {
        // The section button gives the clinic-first order, so the clinic list comes before any
        // hospital.
        AppointmentActivity wizard = wizard(R.id.sectionLayout, "Ankara");
        waitFor(wizard, "Klinik Seçiniz");
        tap(wizard, "İç Hastalıkları (Dahiliye)");
        // After the clinic, the hospital list offers a neighbourhood polyclinic group next to the
        // hospitals.
        waitFor(wizard, "Tüm Hastaneler | Ankara Atatürk Sanatoryum Eğitim ve Araştırma Hastanesi | Ankara Bilkent Şehir Hastanesi | 1 Semt Polikliniği");

        tap(wizard, "1 Semt Polikliniği");
        // The group opens its own activity that lists the single polyclinics.
        Activity neighbourhoods = next();
        tap(neighbourhoods, "Kızılay Semt Polikliniği");

        // the polyclinic stands for the hospital, so its own clinics come next
        AppointmentActivity semtWizard = next();
        // A new wizard activity starts at the clinic step, headed by the parent hospital of the
        // chosen polyclinic.
        waitFor(semtWizard, "Klinik Seçiniz | İl Ankara | Filtrele | Ankara Bilkent Şehir Hastanesi | Tüm Klinikler | İ | İç Hastalıkları (Dahiliye)");
        tap(semtWizard, "İç Hastalıkları (Dahiliye)");
        // The doctor group header names the polyclinic's own doctors rather than the hospital's.
        waitFor(semtWizard, "Semt Polikliniği Hekimleri");
        tap(semtWizard, "Hülya Çetin");
        AppHourSelectionActivity hours = next();
        waitFor(hours, "Dahiliye Polikliniği - Zemin Kat");
    }

    @Test
    public void hospitalListFiltersBySearchDistrictCityAndDistance() {
        // Main is kept in a variable because the hospital button is pressed again on it at the
        // end.
        MainActivity main = home();
        press(main, R.id.hospitalLayout);
        tap(next(), "İstanbul");
        AppointmentActivity wizard = next();
        waitFor(wizard, "Üsküdar Devlet Hastanesi");

        pick(wizard, R.id.btnFilterDistrict, "Kadıköy");
        waitFor(wizard, "Göztepe Prof. Dr. Süleyman Yalçın Şehir Hastanesi");
        // Both negative checks show that hospitals from other districts are filtered out, not
        // merely pushed down.
        assertFalse(screen(wizard).contains("Üsküdar Devlet Hastanesi"));
        assertFalse(screen(wizard).contains("Bakırköy"));

        pick(wizard, R.id.btnFilterCity, "İzmir");
        waitFor(wizard, "Karşıyaka Devlet Hastanesi");
        // The city filter replaces the list and the header shows the new city.
        assertTrue(screen(wizard).contains("İl İzmir"));

        SearchView search = wizard.findViewById(R.id.citySearchView);
        search.setQuery("zzz", true);
        // Submitting a query that matches nothing shows the no-result text instead of an empty
        // list.
        waitFor(wizard, "Sonuç bulunamadı");
        search.setQuery("bornova", true);
        // The lower-case query finds the capitalised name, so matching ignores case.
        waitFor(wizard, "Bornova Türkan Özilhan Devlet Hastanesi");
        assertFalse(screen(wizard).contains("Karşıyaka"));
        // Clearing without submitting still brings the full list back, so the list follows the
        // query text and not only submits.
        search.setQuery("", false);
        waitFor(wizard, "Karşıyaka Devlet Hastanesi");

        // nearest first, from a fix in Bayraklı
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(38.462);
        here.setLongitude(27.205);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) wizard.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        press(wizard, R.id.btnFilterDistance);
        // The expected order lists the hospitals nearest to the fix first.
        waitFor(wizard, "Filtrele | İzmir Şehir Hastanesi | 1 Semt Polikliniği | Bornova Türkan Özilhan Devlet Hastanesi");

        // the next booking starts from the city picked last
        press(main, R.id.hospitalLayout);
        // The header of the newly opened wizard shows the city picked by the filter, not the one
        // tapped at the start.
        waitFor(next(), "İl İzmir");
    }

    @Test
    public void doctorListFiltersByDateRangeAndBack() throws Exception {
        AppointmentActivity wizard = wizard(R.id.hospitalLayout, "Ankara");
        tap(wizard, "Ankara Bilkent Şehir Hastanesi");
        tap(wizard, "Kardiyoloji");
        // The wait covers the whole first row, including the earliest-slot label that earliest()
        // splits on.
        waitFor(wizard, "Elif Koç | Ankara Bilkent Şehir Hastanesi | Kardiyoloji | En erken randevu: ");
        // The unfiltered earliest date is kept so the later waits can tell when the list has
        // changed.
        String closest = earliest(wizard);

        press(wizard, R.id.btnFilterDateRange);
        // The request is taken as an intent rather than an activity so that its result can be
        // handed back by hand.
        Intent request = nextStarted();
        DateSelectionActivity dates = open(request);
        tapDay(dates, 7);
        // The two taps mark the start and end of the range.
        tapDay(dates, 9);
        press(dates, R.id.btnDone);
        // The date screen's result is delivered to the wizard through its shadow; the filter only
        // applies once the result arrives.
        shadowOf(wizard).receiveResult(request, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        // Waiting for a non-empty date that differs from the first avoids checking the list before
        // it has reloaded.
        await(() -> !earliest(wizard).isEmpty() && !earliest(wizard).equals(closest));
        SimpleDateFormat dots = new SimpleDateFormat("dd.MM.yyyy");
        // Both sides are parsed as dates because dd.MM.yyyy strings do not sort in date order.
        assertFalse(dots.parse(earliest(wizard)).before(dots.parse(day(7))));

        press(wizard, R.id.btnFilterClosestDate);
        // The closest-date filter drops the range, so the first row's earliest date returns to its
        // first value.
        await(() -> earliest(wizard).equals(closest));
    }

    /** The date of the first doctor's earliest slot, or "". */
    private static String earliest(AppointmentActivity wizard) {
        // Only the text after the first label is used, which belongs to the first doctor row on
        // screen.
        String[] parts = screen(wizard).split("En erken randevu: ");
        // Ten characters is the length of dd.MM.yyyy; with no label, split gives a single part and
        // the result is empty.
        return parts.length > 1 ? parts[1].substring(0, 10) : "";
    }

    @Test
    public void ekBoxShowsItsInfoAndBooksAnEkRange() {
        AppointmentActivity wizard = wizard(R.id.hospitalLayout, "Ankara");
        tap(wizard, "Ankara Bilkent Şehir Hastanesi");
        tap(wizard, "İç Hastalıkları (Dahiliye)");
        waitFor(wizard, "Mustafa Öztürk");
        // The doctor list is a fragment in the content frame, so its views are searched there.
        View doctors = wizard.getFragmentManager().findFragmentById(R.id.contentFrame).getView();
        // This clinic shows the extra-appointment box.
        assertEquals(View.VISIBLE, doctors.findViewById(R.id.containerEk).getVisibility());

        press(doctors, R.id.imageEkInfo);
        // The info icon opens an explanation dialog, which must be dismissed before the box can be
        // pressed.
        waitForDialog("Ek randevular, hekimin normal muayene saatlerinin dışında");
        latestDialog().dismiss();

        press(doctors, R.id.cbEkAppointment);
        // Checking the box reloads the doctor list, so the doctor is waited for again before it is
        // tapped.
        waitFor(wizard, "Mustafa Öztürk");
        tap(wizard, "Mustafa Öztürk");
        AppHourSelectionActivity hours = next();
        tap(hours, "16:00");
        // Tapping an hour opens a dialog of time ranges, and the range is chosen there.
        tapInDialog("16:00-17:00");
        // An extra booking asks for one more confirmation before the approval screen opens.
        waitForDialog("Ek randevularda muayene sırası hastanede belirlenir");
        tapInDialog("Onayla");

        AppApprovementActivity approval = next();
        // The approval shows the chosen range and marks the booking as extra.
        waitFor(approval, "16:00-17:00 | * Ek Randevu");
    }

    @Test
    public void hospitalWarningsAndTheVideoQuestionComeBeforeTheApproval() {
        AppointmentActivity wizard = wizard(R.id.hospitalLayout, "İstanbul");
        tap(wizard, "Üsküdar Devlet Hastanesi");
        tap(wizard, "Nöroloji");
        tap(wizard, "Sibel Karaca");
        pickFirstSlot(next());
        // The hospital's own warning comes first after a slot is picked.
        waitForDialog("Hastanemizde otopark bulunmamaktadır.");
        tapInDialog("Devam");
        // the slot is locked only once the last warning is accepted; the video question follows
        waitForDialog("Nöroloji randevularına önceki tetkik sonuçlarınızla gelmeniz gerekmektedir.");
        tapInDialog("Devam");
        waitForDialog("Sibel Karaca bu saatte görüntülü muayene de yapmaktadır.");
        // Answering yes to the video offer makes the approval show a video appointment.
        tapInDialog("Evet");

        AppApprovementActivity approval = next();
        waitFor(approval, "* Görüntülü Randevu");
    }

    @Test
    public void slotTakenByAnotherCitizenIsNotLocked() {
        AppHourSelectionActivity hours = elifKocsHours();
        // The second citizen locks the slot first, and the server reports success.
        assertTrue(ayseLocksTheFirstSlot().contains("\"successful\":true"));

        pickFirstSlot(hours);
        // The app's own lock on the same slot is refused with the taken-by-another message.
        waitForDialog("başka bir vatandaş tarafından alınmıştır");
        // The continue button stays hidden, so the refused slot cannot go on to approval.
        assertEquals(View.GONE, hours.findViewById(R.id.btnContinue).getVisibility());
    }

    @Test
    public void leavingTheHoursReleasesTheLock() {
        AppHourSelectionActivity hours = elifKocsHours();
        pickFirstSlot(hours);
        // A visible continue button and no open dialog show that the app holds the lock.
        await(() -> hours.findViewById(R.id.btnContinue).getVisibility() == View.VISIBLE && dialog().isEmpty());
        // While the app holds it, the second citizen's lock is refused.
        assertTrue(ayseLocksTheFirstSlot().contains("başka bir vatandaş tarafından alınmıştır"));

        hours.onBackPressed();
        // The check is retried until the release after back lets the second citizen lock the slot.
        await(() -> ayseLocksTheFirstSlot().contains("\"successful\":true"));
    }

    private static AppHourSelectionActivity elifKocsHours() {
        AppointmentActivity wizard = wizard(R.id.hospitalLayout, "Ankara");
        tap(wizard, "Ankara Bilkent Şehir Hastanesi");
        tap(wizard, "Kardiyoloji");
        tap(wizard, "Elif Koç");
        AppHourSelectionActivity hours = next();
        waitFor(hours, "Kardiyoloji Polikliniği 1 - B Blok 1. Kat");
        return hours;
    }

    /** Ayşe, on her own phone, tries to lock Elif Koç's first free slot. */
    private static String ayseLocksTheFirstSlot() {
        try {
            // A second citizen logs in separately to get a token of their own.
            String token = field(server("vatandasGiris?tcno=26197306992&sifre=Ayse12345&cihazId=x"), "token");
            // The doctor's working hours give the day, the slot and the schedule id that the lock
            // call needs.
            String day = server("hekimCalismaSaatleriGetir?token=" + token + "&hekimTcNo=20107136426&aksiyonKodu=1");
            // The start time joins the day, with dots turned into slashes, and the slot time,
            // separated by a space.
            String start = field(day, "calismaTarihiForId").replace('.', '/') + " " + field(day, "slot");
            // The start time is URL-encoded because it holds a space and slashes.
            return server("slotKilitle?token=" + token + "&hekimTcNo=20107136426&cetvelUsoId=" + field(day, "calismaCetveliUsoId")
                    + "&baslangicZamani=" + URLEncoder.encode(start, StandardCharsets.UTF_8.name()));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this is rethrown only as a
            // test failure.
            throw new AssertionError(e);
        }
    }

    @Test
    public void approvalBooksAndAsksForACompanion() {
        AppointmentActivity wizard = wizard(R.id.hospitalLayout, "Ankara");
        tap(wizard, "Ankara Bilkent Şehir Hastanesi");
        tap(wizard, "Kardiyoloji");
        tap(wizard, "Elif Koç");
        AppHourSelectionActivity hours = next();
        pickFirstSlot(hours);
        // The test waits until the lock is held and no dialog is open before continuing.
        await(() -> hours.findViewById(R.id.btnContinue).getVisibility() == View.VISIBLE && dialog().isEmpty());
        press(hours, R.id.btnContinue);

        AppApprovementActivity approval = next();
        // The approval lists the type, hospital, clinic, room, doctor and patient in that order.
        waitFor(approval, "* Normal Randevu | Hastane | Ankara Bilkent Şehir Hastanesi | Klinik | Kardiyoloji | Muayene Yeri | "
                + "Kardiyoloji Polikliniği 1 - B Blok 1. Kat | Hekim | Elif Koç | Hasta | Ahmet Yılmaz");
        press(approval, R.id.btnApprove);

        // Bilkent asks for a companion
        AppCompanionSelection companion = next();
        press(companion, R.id.btnContinue);
        // Continuing with nothing checked is refused with a warning dialog.
        waitForDialog("Lütfen en az bir seçenek işaretleyiniz.");
        latestDialog().dismiss();
        press(companion, R.id.cbAlone);
        // Choosing to come alone is enough to save the companion answer.
        press(companion, R.id.btnContinue);
        waitForDialog("Refakatçi bilgileriniz kaydedilmiştir.");
        tapInDialog("Tamam");

        // Accepting the saved dialog starts the main screen and then the new appointment's detail.
        MainActivity main = next();
        AppDetailActivity detail = next();
        waitFor(detail, "Elif Koç | Ahmet Yılmaz");
        // the new appointment comes before the seed's one on 10:20, four days on
        waitFor(main, "Yaklaşan Randevularım | 2");
    }

    @Test
    public void approvalWithoutCompanionShowsTheNumberAndTheDetail() {
        AppointmentActivity wizard = wizard(R.id.hospitalLayout, "Ankara");
        tap(wizard, "Ankara Etlik Şehir Hastanesi");
        tap(wizard, "Göz Hastalıkları");
        tap(wizard, "Can Yıldız");
        AppHourSelectionActivity hours = next();
        pickFirstSlot(hours);
        await(() -> hours.findViewById(R.id.btnContinue).getVisibility() == View.VISIBLE && dialog().isEmpty());
        press(hours, R.id.btnContinue);

        AppApprovementActivity approval = next();
        waitFor(approval, "Can Yıldız");
        press(approval, R.id.btnApprove);
        // Without a companion step, approval ends in a success dialog that gives the appointment
        // number.
        waitForDialog("tarihli randevunuz başarıyla oluşturulmuştur. Randevu numaranız (HRN):");
        tapInDialog("Tamam");

        Intent toMain = nextStarted();
        // The main screen is started with the new appointment as an extra.
        assertTrue(toMain.hasExtra("extra_appointment"));
        MainActivity main = open(toMain);
        // Main opens the appointment's detail right after it starts.
        AppDetailActivity detail = next();
        waitFor(detail, "Ankara Etlik Şehir Hastanesi | Göz Hastalıkları | Can Yıldız");
        waitFor(main, "Ankara Etlik Şehir Hastanesi");
    }
}
