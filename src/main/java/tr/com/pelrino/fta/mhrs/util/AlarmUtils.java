/*
 * Keeps a list of AlarmModel objects in one Java-serialized file in the app's private files
 * directory. addAlarm and removeAlarm load the whole list through getAlarms, change it in memory
 * and write it all back through saveAlarm, so each save replaces the file with a complete List.
 * getAlarm and isAlarmAdded only read. Alarms are matched by alarmId alone, so two models with
 * equal ids count as the same alarm.
 */
package tr.com.pelrino.fta.mhrs.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import tr.com.pelrino.fta.mhrs.alarm.AlarmModel;

public class AlarmUtils {

    /**
     * Shared by every reader and writer here; renaming it makes alarms saved under the old name
     * unreachable.
     */
    private static final String FILENAME_ALARM_LIST = "alarms.srl";

    /**
     * Replaces the first stored alarm with the same alarmId in place, keeping its position, or
     * appends the model when none matches. Either way the list is saved exactly once.
     */
    public static void addAlarm(Context context, AlarmModel model) {
        List<AlarmModel> alarms = getAlarms(context);
        int index = 0;

        for (AlarmModel item : alarms) {
            if (item.alarmId == model.alarmId) {
                alarms.set(index, model);
                saveAlarm(context, alarms);
                return;
            }
            index++;
        }

        alarms.add(model);
        saveAlarm(context, alarms);
    }

    /**
     * Only the first alarm with a matching id is removed, and the file is rewritten only when one
     * was found; the break ends the loop right after the removal.
     */
    public static void removeAlarm(Context context, long alarmId) {
        List<AlarmModel> alarms = getAlarms(context);
        for (AlarmModel model : alarms) {
            if (model.alarmId == alarmId) {
                alarms.remove(model);
                saveAlarm(context, alarms);
                break;
            }
        }
    }

    public static boolean isAlarmAdded(Context context, long alarmId) {
        for (AlarmModel model : getAlarms(context)) {
            if (model.alarmId == alarmId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the file directly instead of going through getAlarms. When the file is missing or
     * unreadable, or no id matches, a new default AlarmModel is returned instead of null, so a
     * miss can't be told from a hit by a null check.
     */
    public static AlarmModel getAlarm(Context cxt, long alarmId) {
        AlarmModel alarm = new AlarmModel();
        try {
            File file = new File(cxt.getFilesDir(), "");

            File alarmFile = new File(file + File.separator + FILENAME_ALARM_LIST);

            if (alarmFile.exists()) {

                try (FileInputStream fis = new FileInputStream(alarmFile);
                     ObjectInputStream fin = new ObjectInputStream(fis)) {

                List<AlarmModel> alarms = (List<AlarmModel>) fin.readObject();
                if (alarms != null && !alarms.isEmpty()) {
                    for (AlarmModel item : alarms) {
                        if (item.alarmId == alarmId) {
                            alarm = item;
                            break;
                        }
                    }
                }
                fin.close();
                }
            }
        } catch (ClassNotFoundException | IOException e) {
            DebugUtils.LogException(e);
        }
        return alarm;
    }

    /**
     * Overwrites the whole file with the given list. I/O errors are only logged through
     * DebugUtils, so callers get no signal that the save failed.
     */
    public static void saveAlarm(Context context, List<AlarmModel> alarms) {
        try {
            File file = new File(context.getFilesDir(), "");

            try (FileOutputStream fos = new FileOutputStream(file + File.separator + FILENAME_ALARM_LIST);
                 ObjectOutput out = new ObjectOutputStream(fos)) {
            out.writeObject(alarms);
            out.close();
            }
        } catch (IOException e) {
            DebugUtils.LogException(e);
        }
    }

    /**
     * Never returns null: a missing file, a stored null, or any read or class error gives a new
     * empty ArrayList. This lets addAlarm and removeAlarm use the result without null checks.
     */
    public static List<AlarmModel> getAlarms(Context context) {
        List<AlarmModel> alarms = new ArrayList<>();
        try {
            File file = new File(context.getFilesDir(), "");

            File alarmFile = new File(file + File.separator + FILENAME_ALARM_LIST);

            if (alarmFile.exists()) {

                try (FileInputStream fis = new FileInputStream(alarmFile);
                     ObjectInputStream fin = new ObjectInputStream(fis)) {
                alarms = (List<AlarmModel>) fin.readObject();
                if (alarms == null) {
                    alarms = new ArrayList<>();
                }
                fin.close();
                }
            }
        } catch (ClassNotFoundException | IOException e) {
            alarms = new ArrayList<>();
        }
        return alarms;
    }
}
