/*
 * Feeds push messages to MyFirebaseMessagingService the way they are delivered, as a
 * MESSAGING_EVENT intent whose extras hold the notification title and body and the subject and
 * type data keys. It then checks the notification the service posts: its title, its text and the
 * activity its content intent opens. push builds the intent, starts the service for one command
 * and reads the notification back, and opens gives the activity class of the notification's saved
 * intent. Both tests log in first.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tr.com.pelrino.fta.mhrs.service.MyFirebaseMessagingService;
import tr.com.pelrino.fta.mhrs.ui.activity.AppApprovementActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.HatirlatmaTalepActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;

/** Push messages delivered as the host does (J53). */
public class PushTest extends AppTest {

    /** Delivers a message to the service and returns the notification it posted. */
    private static Notification push(String title, String body, String subject, String type) {
        // Title and body go in the gcm.notification extras and subject and type as plain data
        // extras; a null value stands for a field the message lacks.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        message.putExtra("gcm.notification.title", title);
        message.putExtra("gcm.notification.body", body);
        message.putExtra("subject", subject);
        message.putExtra("type", type);
        message.putExtra("data", "BR7Q2K9XA4M1");
        message.putExtra("google.message_id", "0:1700000000000%abc");
        message.putExtra("from", "612345678901");
        // The service is created and given the intent as one start command, with no flags and
        // start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is read under id 0; in the routing test each push is read back from
        // that same id and matches its own route, so every push takes that id.
        return shadowOf(manager).getNotification(0);
    }

    private static String opens(Notification notification) {
        // Robolectric keeps the intent a PendingIntent was made from, which shows which activity a
        // tap would open.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void aFreedSlotPushOpensItsApprovalScreen() {
        open(login(TC, PASSWORD));
        // Subject "4" with type "2" opens the approval screen.
        Notification notification = push("Uygun randevu bulundu", "Talebinize uygun bir randevu boşaldı.", "4", "2");
        assertEquals("Uygun randevu bulundu", shadowOf(notification).getContentTitle());
        assertEquals("Talebinize uygun bir randevu boşaldı.", shadowOf(notification).getContentText());
        assertEquals(AppApprovementActivity.class.getName(), opens(notification));

        // Opening the saved intent does what a tap on the notification would do; the doctor's name
        // comes from a server reply, so the test waits for it.
        Activity approval = open(shadowOf(notification.contentIntent).getSavedIntent());
        TextView doctor = approval.findViewById(R.id.txtDoctorName);
        await(() -> doctor.getText().length() > 0);
        assertEquals("Burak Aydın", doctor.getText().toString());
    }

    @Test
    public void pushesAreRoutedBySubjectAndType() {
        open(login(TC, PASSWORD));
        // Subject "4" opens the approval screen with type "2" but MainActivity with type "3", so
        // the type decides as well as the subject; subject "5" with type "1" opens the
        // reminder-request screen.
        assertEquals(HatirlatmaTalepActivity.class.getName(), opens(push("Hatırlatma", "Talep", "5", "1")));
        assertEquals(MainActivity.class.getName(), opens(push("Randevu", "Bilgi", "4", "3")));
        assertEquals(MainActivity.class.getName(), opens(push("Duyuru", "Yeni duyuru", "2", null)));
        // a message with a title only gets the app's body
        Notification untitled = push("Duyuru", null, null, null);
        assertEquals(MainActivity.class.getName(), opens(untitled));
        // A missing body is replaced by the app's fixed text.
        assertEquals("Merkezi Hekim Randevu Sistemi", shadowOf(untitled).getContentText());
        // a data-only message, here with a subject and no type, gets the app's title and body
        Notification dataOnly = push(null, null, "4", null);
        assertEquals(MainActivity.class.getName(), opens(dataOnly));
        // With no title or body at all, the notification still gets the same fixed text and opens
        // MainActivity.
        assertEquals("Merkezi Hekim Randevu Sistemi", shadowOf(dataOnly).getContentText());
    }
}
