/*
 * Holds a date range as two millisecond timestamps and formats each end for a server request or
 * for display, with zero meaning no date.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class DateSelectionModel {

    private static final String SERVER_DATE_FORMAT = "dd/MM/yyyy";

    public static final String DISPLAY_DATE_FORMAT = "dd.MM.yyyy";

    public long startTime;

    public long endTime;

    public DateSelectionModel() { }

    public DateSelectionModel(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getStartTimeForServer () {
        // Zero yields an empty string rather than the epoch date; otherwise SimpleDateFormat picks
        // the day in the default time zone, so day 5 of month 3 comes out as 05/03 followed by the
        // four-digit year.
        return startTime != 0 ? new SimpleDateFormat(SERVER_DATE_FORMAT).format(new Date(startTime)) : "";
    }

    public String getEndTimeForServer () {
        return endTime != 0  ? new SimpleDateFormat(SERVER_DATE_FORMAT).format(new Date(endTime)) : "";
    }

    public String getStartTimeForDisplay () {
        return startTime != 0  ? new SimpleDateFormat(DISPLAY_DATE_FORMAT).format(new Date(startTime)) : "";
    }

    public String getEndTimeForDisplay () {
        return endTime != 0  ? new SimpleDateFormat(DISPLAY_DATE_FORMAT).format(new Date(endTime)) : "";
    }
}
