/*
 * On any received broadcast, reschedules all saved alarms through AlarmService; alarms whose time
 * has already passed are skipped there.
 */
package tr.com.pelrino.fta.mhrs.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

    public BootReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmService alarmService = new AlarmService(context);
        alarmService.setAllAlarms();
    }
}
