/*
 * Holds one appointment reminder: its trigger time in epoch milliseconds, an id that AlarmReceiver
 * and AlarmService match on, and the text shown in the notification. The no-argument constructor
 * is the one the Parcel wrapper uses when rebuilding instances.
 */
package tr.com.pelrino.fta.mhrs.alarm;

import android.content.Intent;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class AlarmModel extends Intent implements Serializable {
    public long alarmTimeStamp;
    public long alarmId;
    public String alarmTime;
    public String reservationDate;
    public String clinicName;
    public String hospitalName;
    public String hastaAdSoyad;

    public AlarmModel() {
    }

    /**
     * alarmTime is not set by this constructor and stays null until assigned directly.
     */
    public AlarmModel(long alarmTimeStamp, long alarmId, String reservationDate, String hospitalName, String clinicName, String hastaAdSoyad) {
        this.alarmId = alarmId;
        this.alarmTimeStamp = alarmTimeStamp;
        this.reservationDate = reservationDate;
        this.hospitalName = hospitalName;
        this.clinicName = clinicName;
        this.hastaAdSoyad = hastaAdSoyad;
    }

}
