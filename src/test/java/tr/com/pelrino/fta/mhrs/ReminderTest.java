/*
 * Robolectric tests of reminder requests for freed appointment slots and of push offers of such
 * slots, driven through BookingTestBase's helpers against the stub server. The tests work the
 * screens as a user would, tapping by shown text and waiting for dialogs. They then often read the
 * server's state back through server(), using the logged-in user's token from AuthUtils, to check
 * what was stored or deleted. A push is simulated by starting AuthenticationActivity with the
 * extras a notification carries. A freed slot is produced by logging in as another citizen over
 * the server API and cancelling her active appointment.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import tr.com.pelrino.fta.mhrs.ui.activity.AppApprovementActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppHourSelectionActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppointmentActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.HatirlatmaTalepActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/** J26 to J28: reminder requests for a freed slot, and the freed slot offered by a push. */
public class ReminderTest extends BookingTestBase {

    @Test
    public void reminderIsRequestedWhenTheHospitalHasNoFreeSlot() {
        AppointmentActivity wizard = wizard(R.id.hospitalLayout, "İstanbul");
        tap(wizard, "Üsküdar Devlet Hastanesi");
        tap(wizard, "Deri ve Zührevi Hastalıkları (Cildiye)");
        waitForDialog("En erken uygun randevu alternatif kurumlarda bulunmaktadır");
        tapInDialog("Evet");

        waitForDialog("Lütfen tercihinizi seçiniz.");
        Dialog form = latestDialog();
        CheckBox hour = form.findViewById(R.id.cbSaatTercihi);
        CheckBox day = form.findViewById(R.id.cbGunTercihi);
        // The save button stays invisible until a preference is picked. Tapping hour and then day
        // leaves only day checked, so the two boxes act as exclusive choices.
        assertEquals(View.INVISIBLE, form.findViewById(R.id.btnHatirlatmaTalepKaydet).getVisibility());
        hour.performClick();
        day.performClick();
        assertFalse(hour.isChecked());
        assertTrue(day.isChecked());
        form.findViewById(R.id.btnHatirlatmaTalepKaydet).performClick();
        waitForDialog("Hatırlatma talebiniz");
        tapInDialog("Tamam");
        nextStarted();

        // The stored request is matched on its JSON fields: the chosen hospital name together with
        // clinic code 16.
        String requests = server("bosRandevu/hatirlatma/getir?token=" + AuthUtils.getUserModel().token);
        assertTrue(requests.contains("\"kurumAdi\":\"Üsküdar Devlet Hastanesi\",\"klinikKodu\":\"16\""));
    }

    @Test
    public void remindersAreExplainedRenewedAndDeleted() {
        MainActivity main = home();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        tap(((View) main.findViewById(R.id.navigationHeader).getParent()).findViewById(R.id.recyclerView), "Hatırlatma Taleplerim");
        waitFor(main, "Hatırlatma talepleriniz geçerlilik süresi boyunca takip edilir.");
        // The list sits in the fragment inside contentFrame, and the server holds three requests
        // for this user at this point.
        RecyclerView list = main.getFragmentManager().findFragmentById(R.id.contentFrame).getView().findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());

        // the expired one explains itself
        press(row(list, 2), R.id.actionHatirlatmaInfo);
        waitForDialog("sona ermiştir");
        latestDialog().dismiss();

        // the one ending within three days is renewed
        press(row(list, 0), R.id.actionHatirlatmaRefresh);
        waitForDialog("tarihine kadar uzatılmıştır");
        latestDialog().dismiss();

        // Row 2 is still the expired İzmir request after the renewal, and it is the one deleted
        // here.
        press(row(list, 2), R.id.btnDeleteHatirlatmaTalep);
        tapInDialog("Evet");
        waitForDialog("Hatırlatma talebiniz silinmiştir.");
        tapInDialog("Tamam");
        // The list is polled through Screens.shown until the deleted hospital disappears. The
        // server is then checked as well, and it must still hold the Göztepe request.
        await(() -> !Screens.shown(list).contains("İzmir Şehir Hastanesi"));
        String requests = server("bosRandevu/hatirlatma/getir?token=" + AuthUtils.getUserModel().token);
        assertFalse(requests.contains("İzmir Şehir Hastanesi"));
        assertTrue(requests.contains("Göztepe"));
    }

    @Test
    public void freedSlotForARequestOpensItsClinicsDoctors() {
        // Cancelling Ayşe's appointment frees a slot. The home screen then asks about it, and
        // "Evet" opens the request list.
        ayseCancelsHerAppointment();
        MainActivity main = home();
        tapInDialog("Evet");
        HatirlatmaTalepActivity requests = next();
        waitFor(requests, "Boş randevu bulundu | Randevu Al");
        tap(requests, "Randevu Al");

        AppointmentActivity wizard = next();
        waitFor(wizard, "Hekim Seçiniz");
        tap(wizard, "Hakan Demirci");
        AppHourSelectionActivity hours = next();
        waitFor(hours, "Dahiliye Polikliniği 5 - A Blok Zemin Kat");
    }

    @Test
    public void freedSlotOfferedByPushIsConfirmed() {
        home();
        AppApprovementActivity offer = openPush("BR7Q2K9XA4M1");
        waitFor(offer, "Hastane | Ankara Bilkent Şehir Hastanesi | Klinik | Ortopedi ve Travmatoloji | Muayene Yeri | "
                + "Ortopedi Polikliniği 2 - C Blok Zemin Kat | Hekim | Burak Aydın | Hasta | Ahmet Yılmaz");
        assertTrue(screen(offer).contains("11:20"));
        press(offer, R.id.btnApprove);
        waitForDialog("tarihli randevunuz oluşturulmuştur");
        tapInDialog("Tamam");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the same key again is not offered twice
        AppApprovementActivity again = openPush("BR7Q2K9XA4M1");
        waitForDialog("Randevu teklifinin süresi dolmuştur veya teklif geçersizdir.");
        tapInDialog("Tamam");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The refused offer's screen shows none of the used offer's details, such as its doctor.
        assertFalse(screen(again).contains("Burak Aydın"));
    }

    @Test
    public void freedEkSlotIsConfirmedAsAnEkAppointment() {
        home();
        AppApprovementActivity offer = openPush("EK4M8P2RT6W3");
        waitFor(offer, "16:00-17:00");
        assertTrue(screen(offer).contains("* Ek Randevu"));
        press(offer, R.id.btnApprove);
        // An extra ("Ek") offer asks for one more confirmation before the appointment is booked.
        waitForDialog("Ek randevularda muayene sırası hastanede belirlenir");
        // closing the warning without an answer leaves the offer open to approve
        latestDialog().cancel();
        await(() -> offer.findViewById(R.id.btnApprove).getVisibility() == View.VISIBLE);
        press(offer, R.id.btnApprove);
        waitForDialog("Ek randevularda muayene sırası hastanede belirlenir");
        tapInDialog("Onayla");
        waitForDialog("tarihli randevunuz oluşturulmuştur");
        // The booked appointment is stored on the server with ekmi 1.
        assertTrue(server("aktifRandevularim?token=" + AuthUtils.getUserModel().token).contains("\"ekmi\":1"));
    }

    @Test
    public void pushOfTheSlotFreedByAnotherCitizenShowsThatSlot() {
        ayseCancelsHerAppointment();
        // The server records each message it sends, and the first BILDIRIM addressed to TC is the
        // push for the freed slot.
        String push = StubServer.start().sentMessages().stream().filter(m -> m.startsWith("BILDIRIM " + TC)).findFirst().get();
        assertTrue(push, push.startsWith("BILDIRIM " + TC + ": subject=4 type=2 data="));
        home();
        // The offer key runs from just after "data=" (hence +5, its length) up to the first " | ".
        AppApprovementActivity offer = openPush(push.substring(push.indexOf("data=") + 5, push.indexOf(" | ")));
        waitFor(offer, "Göztepe Prof. Dr. Süleyman Yalçın Şehir Hastanesi | Klinik | İç Hastalıkları (Dahiliye)");
        assertTrue(screen(offer).contains("Hakan Demirci"));
    }

    /** Taps the notification: the host starts the launcher with the push's data. */
    private static AppApprovementActivity openPush(String key) {
        // The intent carries what a push brings: the key as data, subject 4, type 2 and a message
        // id made from the key. The launcher's latest dialog is dismissed, and the activity it
        // starts is returned.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class)
                .putExtra("data", key).putExtra("subject", "4").putExtra("type", "2").putExtra("google.message_id", "0:" + key);
        Robolectric.buildActivity(AuthenticationActivity.class, push).setup();
        latestDialog().dismiss();
        return next();
    }

    private static void ayseCancelsHerAppointment() {
        // Logs in as the other citizen directly over the server API, then cancels the appointment
        // whose HRN is read from her active appointments.
        String token = field(server("vatandasGiris?tcno=26197306992&sifre=Ayse12345&cihazId=x"), "token");
        server("randevuIptal?token=" + token + "&HRN=" + field(server("aktifRandevularim?token=" + token), "HRN"));
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first lays the row out. findViewHolderForAdapterPosition gives null until the
        // row is bound, so the code polls for the holder.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
