/*
 * Schedules and cancels appointment alarms with the system AlarmManager, one PendingIntent per
 * alarm keyed by its id cast to int. setAlarm passes only alarms whose time lies after now to set,
 * which builds a broadcast to AlarmReceiver carrying alarm_id and registers an RTC_WAKEUP trigger.
 * setAllAlarms and cancelAll walk the list AlarmUtils returns, applying setAlarm or cancel to each
 * entry.
 */
package tr.com.pelrino.fta.mhrs.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.List;

import tr.com.pelrino.fta.mhrs.util.AlarmUtils;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;

public class AlarmService {
    private AlarmManager alarmManager;
    private Context context;

    public AlarmService(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public void setAlarm(AlarmModel alarm) {
        // compareTo must be strictly positive: a stored time one minute in the past, or equal to
        // now, gives zero or less and nothing is scheduled.
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarSet = Calendar.getInstance();
        calendarSet.clear();
        calendarSet.setTimeInMillis(alarm.alarmTimeStamp);
        try {
            //giden randevu alarmlarını, tekrar kurmamak icin kontrol eden if blogu
            if (calendarSet.compareTo(calendarNow) > 0)
                set(alarm, calendarSet);
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }
    }

    void setAllAlarms() {
        List<AlarmModel> alarmList = AlarmUtils.getAlarms(context);
        for (int i = 0; i < alarmList.size(); i++) {
            AlarmModel alarmModel = alarmList.get(i);
            setAlarm(alarmModel);
        }
    }

    public void cancelAll() {
        List<AlarmModel> alarmList = AlarmUtils.getAlarms(context);
        for (int i = 0; i < alarmList.size(); i++) {
            AlarmModel alarmModel = alarmList.get(i);
            cancel((int) alarmModel.alarmId);
        }
    }

    /**
     * PendingIntent matching ignores extras and uses the component and request code, so this plain
     * intent finds the alarm that set registered with the same id.
     */
    public void cancel(int alarmId) {
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

    private void set(AlarmModel alarmModel, Calendar calendarSet) {
        Intent alarmIntent = new Intent(context, AlarmReceiver.class)
                .putExtra("alarm_id", alarmModel.alarmId);
        // With FLAG_CANCEL_CURRENT, setting an alarm again with the same int request code replaces
        // the earlier pending one instead of adding a second trigger.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) alarmModel.alarmId, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendarSet.getTimeInMillis(), pendingIntent);
    }

}
