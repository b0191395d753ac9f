/*
 * Robolectric tests of family-doctor booking: the home screen's family-doctor buttons, the type
 * choice after an institution physician in the clinic-first wizard, a type screen started
 * directly, and booking again from the drawer's list of past appointments. Most flows pick the
 * first free slot, wait until it is held with no dialog open, and check the approval screen's
 * type, place and clinic.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import tr.com.pelrino.fta.mhrs.ui.activity.AppApprovementActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppHourSelectionActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppointmentActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.FamilyTypeActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.FamilyTypeKurumActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;

/** J24 and J25: family-doctor appointments and booking again with the same doctor. */
public class FamilyDoctorTest extends BookingTestBase {

    @Test
    public void familyDoctorOffersNormalCheckUpAndScreening() {
        MainActivity main = home();
        // The family-doctor button shows the booking choices on the main screen itself.
        press(main, R.id.btnFamilyDoc);
        press(main, R.id.familyNormalAppointment);
        AppHourSelectionActivity normal = next();
        waitFor(normal, "Aile Hekimliği Muayene Odası 2");

        // Main stays usable after the hours screen has opened, so the second choice is pressed on
        // it directly.
        press(main, R.id.familyTaramaAppointment);
        AppHourSelectionActivity screening = next();
        pickFirstSlot(screening);
        await(() -> screening.findViewById(R.id.btnContinue).getVisibility() == View.VISIBLE && dialog().isEmpty());
        press(screening, R.id.btnContinue);
        AppApprovementActivity approval = next();
        // The approval shows a screening appointment at the family health centre.
        waitFor(approval, "* Tarama Randevusu | Hastane | Çankaya 12 Nolu Aile Sağlığı Merkezi | Klinik | Aile Hekimliği");
        press(approval, R.id.btnApprove);
        waitForDialog("tarihli randevunuz başarıyla oluşturulmuştur");
    }

    @Test
    public void institutionPhysicianGoesThroughTheTypeChoice() {
        AppointmentActivity wizard = wizard(R.id.sectionLayout, "İzmir");
        tap(wizard, "Aile Hekimliği");
        tap(wizard, "Konak Kurum Hekimliği Birimi");
        tap(wizard, "Levent Kaplan");
        // Choosing an institution physician leads to a separate screen for the appointment type.
        FamilyTypeKurumActivity types = next();
        waitFor(types, "Normal Randevu | Check-Up Randevusu | Tarama Randevusu");

        press(types, R.id.familyCheckupAppointment);
        AppHourSelectionActivity hours = next();
        pickFirstSlot(hours);
        await(() -> hours.findViewById(R.id.btnContinue).getVisibility() == View.VISIBLE && dialog().isEmpty());
        press(hours, R.id.btnContinue);
        AppApprovementActivity approval = next();
        // The check-up choice carries through to the approval.
        waitFor(approval, "* Check-Up Randevusu | Hastane | Konak Kurum Hekimliği Birimi | Klinik | Aile Hekimliği");

        // the other screen of the same choice, which nothing opens, works when started
        FamilyTypeActivity family = open(new Intent(RuntimeEnvironment.getApplication(), FamilyTypeActivity.class));
        waitFor(family, "Normal Randevu | Check-Up Randevusu | Tarama Randevusu");
        // The normal choice on this screen opens the family doctor's hours.
        press(family, R.id.btnFamilyNormalAppointment);
        AppHourSelectionActivity familyHours = next();
        waitFor(familyHours, "Aile Hekimliği Muayene Odası 2");
    }

    @Test
    public void pastAppointmentIsBookedAgainWithTheSameDoctor() {
        MainActivity main = home();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        // The drawer menu list is found next to the navigation header, through the header's
        // parent.
        RecyclerView menu = ((View) main.findViewById(R.id.navigationHeader).getParent()).findViewById(R.id.recyclerView);
        tap(menu, "Randevularım");
        waitFor(main, "Tekrar Randevu Al");
        // Booking again from a past appointment skips the wizard and goes straight to the doctor's
        // hours.
        tap(main, "Tekrar Randevu Al");

        AppHourSelectionActivity hours = next();
        waitFor(hours, "Dahiliye Polikliniği 3 - A Blok Zemin Kat");
        pickFirstSlot(hours);
        await(() -> hours.findViewById(R.id.btnContinue).getVisibility() == View.VISIBLE && dialog().isEmpty());
        press(hours, R.id.btnContinue);
        AppApprovementActivity approval = next();
        // The approval repeats the hospital, clinic and doctor of the past appointment.
        waitFor(approval, "Ankara Bilkent Şehir Hastanesi | Klinik | İç Hastalıkları (Dahiliye)");
        assertTrue(screen(approval).contains("Mustafa Öztürk"));
    }
}
