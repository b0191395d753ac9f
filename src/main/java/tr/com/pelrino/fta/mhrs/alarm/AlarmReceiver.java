/*
 * Runs when the broadcast scheduled by AlarmService fires. The alarm_id extra is looked up in the
 * list AlarmUtils returns; only on a match is a notification posted that opens
 * AuthenticationActivity, and then the shortened list is saved back. An id that is no longer saved
 * produces neither a notification nor a write. Any exception inside is logged through DebugUtils
 * and not rethrown.
 */
package tr.com.pelrino.fta.mhrs.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.util.List;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.ui.activity.AuthenticationActivity;
import tr.com.pelrino.fta.mhrs.util.AlarmUtils;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;

/**
 * Shows the notification for a due appointment alarm and removes that alarm from the saved list.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            Intent notificationIntent = new Intent(context, AuthenticationActivity.class);
            PendingIntent notificationPendingIntent = PendingIntent
                    .getActivity(context, 0, notificationIntent, 0);

            // A missing extra defaults to 0, which matches only a saved alarm whose id is 0.
            long notifyId = intent.getLongExtra("alarm_id", 0);

            List<AlarmModel> alarmList = AlarmUtils.getAlarms(context);
            AlarmModel notifyAlarm = null;
            // The first entry with a matching id is used; later duplicates are ignored here.
            for (AlarmModel item : alarmList) {
                if (item.alarmId == notifyId) {
                    notifyAlarm = item;
                    break;
                }
            }

            if (notifyAlarm != null) {
                // The channel id is read from a string resource, so the builder and the channel
                // created below share the same id.
                String CHANNEL_ID = context.getString(R.string.ivr_informational_preference);
                Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                String userName = notifyAlarm.hastaAdSoyad;
                String reservationDate = notifyAlarm.reservationDate;
                String hospitalTemp = notifyAlarm.hospitalName;
                String clinicNameTemp = notifyAlarm.clinicName;
                // The expanded text puts hastaAdSoyad, hospital, clinic and date on separate
                // lines, while the collapsed text shows only clinic and date.
                String bigContentText = userName + "\n" + hospitalTemp + "\n" + clinicNameTemp + "\n" + reservationDate;
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setSound(sound)
                        .setContentTitle(context.getString(R.string.mhrs_appointment))
                        .setContentText(clinicNameTemp + "\n" + reservationDate)
                        .setContentIntent(notificationPendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(bigContentText))
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                        .setLights(Color.CYAN, 3000, 3000)
                        .setAutoCancel(true);

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Notification channels exist only from Android O on; creating a channel whose id
                // already exists leaves it in place, so repeating this on every alarm is harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                // The notification id is always 0, so a second alarm firing replaces the earlier
                // notification instead of adding another.
                notificationManager.notify(0, builder.build());
                // The entry is removed only after notify returns; if building or posting throws,
                // the alarm stays in the saved list.
                removeFromReminders(alarmList, notifyAlarm);
                AlarmUtils.saveAlarm(context, alarmList);
            }
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }
    }


    /**
     * Removes only the first entry whose alarmId equals the fired one, compared by value rather
     * than by reference, and changes the given list in place so the caller can save it.
     */
    private void removeFromReminders(List<AlarmModel> alarmList, AlarmModel notifyAlarm) {

        for (int i = 0; i < alarmList.size(); i++) {
            AlarmModel item = alarmList.get(i);
            if (item.alarmId == notifyAlarm.alarmId) {
                alarmList.remove(i);
                break;
            }
        }
    }
}
