/*
 * Drives the tools of the appointment detail screen the way a user does. Three tests log in as the
 * seed's main citizen and open the upcoming appointment through openDetail, then use taps, menu
 * clicks and dialog buttons. The fourth, alarmRules, calls AlarmService, AlarmUtils and
 * AlarmReceiver directly, with no screen. Results are read from Robolectric's shadows of
 * AlarmManager and NotificationManager, from the intents each screen starts, and from AlarmUtils,
 * which keeps one saved reminder per appointment id. The server is reset and the app's statics are
 * cleared before each test, so every test starts from the seed data.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.DialogAction;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import tr.com.pelrino.fta.mhrs.alarm.AlarmModel;
import tr.com.pelrino.fta.mhrs.alarm.AlarmReceiver;
import tr.com.pelrino.fta.mhrs.alarm.AlarmService;
import tr.com.pelrino.fta.mhrs.ui.activity.AppDetailActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.util.AlarmUtils;

/** J32 notes with photos, J33 reminder alarm, J34 device calendar; all from the detail screen. */
public class AppointmentToolsTest extends MainScreenTestBase {

    /** The seed's upcoming appointment of Ahmet, four days from today at 10:20 (HRN 3000100003). */
    private static final long APPOINTMENT_ID = 100003;

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Robolectric's shadow of this service records the alarms that are set, so the reminder tests
     * can peek at them, cancel them and fire them.
     */
    private static AlarmManager alarms() {
        return (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Logs in through openMain and taps the home screen's appointment card. It then builds the
     * detail activity from the intent that tap started, and idles 500 ms so work posted on the
     * main looper runs before the caller reads the screen.
     */
    private static AppDetailActivity openDetail() {
        MainActivity main = openMain(TC, PASSWORD);
        tap(main.findViewById(R.id.appointmentCard));
        AppDetailActivity detail = open(nextStarted());
        idle(500);
        return detail;
    }

    /** Answers a permission request of the activity as the user does. */
    private static void answerPermission(Activity activity, String permission, boolean grant) {
        // A grant is recorded on the application first, so later checkSelfPermission calls agree
        // with the result passed to the callback. A denial records nothing, so checkSelfPermission
        // keeps returning denied.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // The request code comes from the activity's last permission request, so this must follow
        // the tap that asked for it.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{permission}, new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /** Picks one image in the system's chooser that the note screen opened. */
    private static void pickImage(Activity note, String name) {
        // The note screen starts a chooser that wraps the ACTION_GET_CONTENT intent in
        // EXTRA_INTENT, which is why the action is read from the extra and not from the chooser
        // intent.
        IntentForResult chooser = shadowOf(note).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri image = Uri.parse("content://gallery/images/" + name);
        // Registering a small stream under the content URI lets the note screen open the picked
        // image.
        shadowOf(note.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // The result is delivered against the chooser intent, so the activity receives the request
        // code it used, with the picked URI as data.
        shadowOf(note).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
    }

    /**
     * Depth-first search of the view tree for a TextView whose whole text equals the string; a
     * partial match does not count. The tests use it to find a rationale message wherever the
     * window places it.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void noteWithAPhotoIsKeptOnTheDevice() {
        AppDetailActivity detail = openDetail();
        tap(detail.findViewById(R.id.btnAddNote));
        AppCompatActivity note = open(shadowOf(detail).getNextStartedActivity());
        ((TextView) note.findViewById(R.id.edtTitle)).setText("Kontrol");
        ((TextView) note.findViewById(R.id.edtNote)).setText("Tahlil sonuçlarını götür");
        RecyclerView images = note.findViewById(R.id.recyclerView);

        // refused for good first: the screen says why it needs the storage
        tap(note.findViewById(R.id.btnAddImage));
        // The first request is denied, which must put the storage rationale text somewhere in the
        // window; the 100 ms idle lets it appear before the search.
        answerPermission(note, Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        idle(100);
        assertTrue(shows(note.getWindow().getDecorView(), note.getString(R.string.rationale_read_write)));
        tap(note.findViewById(R.id.btnAddImage));
        // The second tap asks again, and this time the grant leads to the chooser that pickImage
        // answers.
        answerPermission(note, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        pickImage(note, "1");
        idle(100);
        // a wrong picture is taken off again, and another one picked
        tap(images.getChildAt(0).findViewById(R.id.btn_remove));
        assertEquals(0, images.getAdapter().getItemCount());
        tap(note.findViewById(R.id.btnAddImage));
        pickImage(note, "2");
        // Only the second picked image remains, so the adapter holds exactly one item.
        assertEquals(1, images.getAdapter().getItemCount());

        // Saving goes through the edit menu item and a confirmation dialog. Confirming starts a
        // new detail activity whose note button switches to the see-the-note label.
        shadowOf(note).clickMenuItem(R.id.action_edit);
        assertEquals(note.getString(R.string.sure_to_update_note), dialogText());
        press(DialogAction.POSITIVE);
        AppDetailActivity again = open(shadowOf(note).getNextStartedActivity());
        assertEquals(note.getString(R.string.see_the_note), text(again, R.id.btnAddNote));

        // After the idle, the note button opens the saved note read-only: the title field is
        // disabled and the one image is loaded again.
        idle(500);
        tap(again.findViewById(R.id.btnAddNote));
        AppCompatActivity saved = open(shadowOf(again).getNextStartedActivity());
        assertEquals("Kontrol", text(saved, R.id.edtTitle));
        assertFalse(saved.findViewById(R.id.edtTitle).isEnabled());
        assertEquals(1, ((RecyclerView) saved.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Sharing sends the title as subject, the body followed by two newlines as text, and the
        // images as file URIs, not as the gallery's content URI.
        shadowOf(saved).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("Kontrol", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Tahlil sonuçlarını götür\n\n", share.getStringExtra(Intent.EXTRA_TEXT));
        ArrayList<Uri> files = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals("file", files.get(0).getScheme());

        // Deleting is confirmed through a dialog and reopens the detail screen, whose button is
        // back to the add-note label.
        shadowOf(saved).clickMenuItem(R.id.action_delete);
        press(DialogAction.POSITIVE);
        AppDetailActivity afterDelete = open(shadowOf(saved).getNextStartedActivity());
        assertEquals(note.getString(R.string.main_action_add_note), text(afterDelete, R.id.btnAddNote));
    }

    @Test
    public void reminderIsSetFiresANotificationAndSurvivesAReboot() {
        AppDetailActivity detail = openDetail();
        tap(detail.findViewById(R.id.btnAlarm));
        Intent editor = shadowOf(detail).getNextStartedActivity();
        AppCompatActivity reminder = open(editor);
        assertEquals("Kardiyoloji", reminder.getSupportActionBar().getTitle());

        // The reminder is set for two days from today, before the appointment four days out. The
        // picker's month is zero-based, hence getMonthValue() - 1.
        LocalDate day = LocalDate.now().plusDays(2);
        reminder.findViewById(R.id.btnAlarmDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(String.format("%02d/%02d/%d", day.getDayOfMonth(), day.getMonthValue(), day.getYear()),
                text(reminder, R.id.btnAlarmDate));
        TimePicker time = reminder.findViewById(R.id.timePicker);
        time.setHour(8);
        time.setMinute(30);
        // Saving finishes the editor with RESULT_OK and schedules the alarm.
        shadowOf(reminder).clickMenuItem(R.id.action_save);
        assertTrue(reminder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reminder).getResultCode());

        ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
        // The expected trigger is 08:30 on that day in the default time zone, in epoch
        // milliseconds.
        long at = day.atTime(8, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(at, alarm.getTriggerAtMs());
        // The detail screen learns of the new reminder only through its activity result; after
        // that its alarm button shows the time as HH:mm.
        shadowOf(detail).receiveResult(editor, Activity.RESULT_OK, null);
        assertEquals("08:30", text(detail, R.id.btnAlarm));

        // after a reboot the saved alarm is set again
        alarms().cancel(alarm.operation);
        // Nothing is scheduled after the cancel, so the alarm found next can only come from the
        // boot broadcast.
        assertNull(shadowOf(alarms()).peekNextScheduledAlarm());
        // The boot broadcast is limited to the app's package, and its receiver must set the saved
        // reminder again at the same trigger time.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app().getPackageName()));
        idle(10);
        alarm = shadowOf(alarms()).peekNextScheduledAlarm();
        assertEquals(at, alarm.getTriggerAtMs());

        // Firing the alarm must show notification 0 with the appointment title and a big text
        // starting with the patient, hospital and clinic lines. It must also remove the saved
        // entry, so isAlarmAdded turns false.
        shadowOf(alarms()).fireAlarm(alarm);
        idle(10);
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals(app().getString(R.string.mhrs_appointment), shadowOf(shown).getContentTitle());
        assertTrue(shadowOf(shown).getBigText().toString().startsWith("Ahmet Yılmaz\nAnkara Bilkent Şehir Hastanesi\nKardiyoloji\n"));
        assertFalse(AlarmUtils.isAlarmAdded(app(), APPOINTMENT_ID));
    }

    @Test
    public void reminderEditShowsTheSavedTimeAndDeleteRemovesIt() {
        LocalDateTime at = LocalDate.now().plusDays(1).atTime(9, 45);
        // The reminder for tomorrow at 09:45, with blank texts, is saved through AlarmUtils before
        // the detail screen opens, so the screen must read it from the saved entries.
        AlarmUtils.addAlarm(app(), new AlarmModel(at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                APPOINTMENT_ID, "", "", "", ""));
        AppDetailActivity detail = openDetail();
        assertEquals("09:45", text(detail, R.id.btnAlarm));

        // Because a reminder exists, the alarm button first asks to update it; confirming opens
        // the editor set to the saved date and hour.
        tap(detail.findViewById(R.id.btnAlarm));
        assertEquals(detail.getString(R.string.dialog_content_update_alarm), dialogText());
        press(DialogAction.POSITIVE);
        AppCompatActivity reminder = open(shadowOf(detail).getNextStartedActivity());
        assertEquals(String.format("%02d/%02d/%d", at.getDayOfMonth(), at.getMonthValue(), at.getYear()),
                text(reminder, R.id.btnAlarmDate));
        assertEquals(9, ((TimePicker) reminder.findViewById(R.id.timePicker)).getHour());

        // Deleting is confirmed through a dialog, removes the entry for the appointment id, and
        // starts MainActivity.
        shadowOf(reminder).clickMenuItem(R.id.action_delete_alarm);
        assertEquals(reminder.getString(R.string.dialog_content_remove_alarm), dialogText());
        press(DialogAction.POSITIVE);
        assertFalse(AlarmUtils.isAlarmAdded(app(), APPOINTMENT_ID));
        assertEquals(MainActivity.class.getName(), shadowOf(reminder).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alarmRules() {
        AlarmService service = new AlarmService(app());
        long now = System.currentTimeMillis();

        // a time already past is kept but not set; a later one is set under the appointment's id
        service.setAlarm(new AlarmModel(now - 60_000, 7, "", "", "", ""));
        assertNull(shadowOf(alarms()).peekNextScheduledAlarm());
        AlarmModel later = new AlarmModel(now + 3_600_000, 7, "01.01.2030 10:00", "H", "K", "A B");
        service.setAlarm(later);
        // The pending intent's saved intent carries the appointment id, here 7, as the long extra
        // alarm_id.
        assertEquals(7, shadowOf(shadowOf(alarms()).peekNextScheduledAlarm().operation).getSavedIntent().getLongExtra("alarm_id", 0));

        // one entry per id: adding again replaces it in place
        AlarmUtils.addAlarm(app(), new AlarmModel(1, 5, "", "", "", ""));
        AlarmUtils.addAlarm(app(), new AlarmModel(2, 7, "", "", "", ""));
        AlarmUtils.addAlarm(app(), later);
        // Ids 5 and 7 make two entries, and the third add, again with id 7, replaces the second.
        // So the size stays 2 and the hospital name is the later entry's H.
        assertEquals(2, AlarmUtils.getAlarms(app()).size());
        assertEquals("H", AlarmUtils.getAlarm(app(), 7).hospitalName);
        // An unknown id returns an entry whose alarmId is 0, not null.
        assertEquals(0, AlarmUtils.getAlarm(app(), 99).alarmId);
        // Removing id 5 leaves it absent, which the receiver check below relies on.
        AlarmUtils.removeAlarm(app(), 5);
        assertFalse(AlarmUtils.isAlarmAdded(app(), 5));

        // an alarm whose entry is gone shows nothing
        new AlarmReceiver().onReceive(app(), new Intent(app(), AlarmReceiver.class).putExtra("alarm_id", 5L));
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void calendarEventAfterTheCalendarPermission() {
        AppDetailActivity detail = openDetail();

        // refused first: the screen says why it needs it
        tap(detail.findViewById(R.id.btnAddToCalendar));
        answerPermission(detail, Manifest.permission.WRITE_CALENDAR, false);
        idle(100);
        assertTrue(shows(detail.getWindow().getDecorView(), detail.getString(R.string.rationale_calendar_write)));
        assertEquals(PackageManager.PERMISSION_DENIED, detail.checkSelfPermission(Manifest.permission.WRITE_CALENDAR));
        // With the permission denied, the activity started next is not a calendar edit.
        assertFalse(Intent.ACTION_EDIT.equals(shadowOf(detail).getNextStartedActivity().getAction()));

        tap(detail.findViewById(R.id.btnAddToCalendar));
        // After the grant on the second tap, the screen starts the calendar insert as ACTION_EDIT
        // on the event item type.
        answerPermission(detail, Manifest.permission.WRITE_CALENDAR, true);
        Intent event = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertEquals("vnd.android.cursor.item/event", event.getType());
        assertEquals(detail.getString(R.string.mhrs_appointment), event.getStringExtra(CalendarContract.Events.TITLE));
        // The event begins at 10:20 on workday(4), the seed appointment's day moved past any
        // weekend, and ends ten minutes later: 600_000 ms is 10 × 60 × 1000.
        long begin = workday(4).atTime(10, 20).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(begin, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(begin + 600_000, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        // The default of true makes this check fail if the extra is missing, so the screen must
        // set all-day to false itself.
        assertFalse(event.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true));
    }
}
