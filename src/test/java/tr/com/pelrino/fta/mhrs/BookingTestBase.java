package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.timessquare.CalendarCellView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;
import tr.com.pelrino.fta.mhrs.ui.activity.AppHourSelectionActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.DateSelectionActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;

/** Drives the booking screens by what they show, as a user does. */
public abstract class BookingTestBase extends AppTest {

    /** The visible texts under the view, joined with " | ". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, null, out, null);
        return out.toString();
    }

    static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The text of the dialog on top, or "" when none is showing. */
    static String dialog() {
        Dialog dialog = latestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    private static void collect(View view, String text, StringBuilder out, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String value = ((TextView) view).getText().toString();
            if (out != null) out.append(" | ").append(value.replace('\n', ' '));
            if (found != null && value.contains(text)) found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, out, found);
            }
        }
    }

    /** Taps the first view showing the text that reacts to a tap, or the view around it that does. */
    static void tap(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, null, found);
        for (View view : found) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    v.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("nothing to tap showing \"" + text + "\" in" + texts(root));
    }

    static void tap(Activity activity, String text) {
        waitFor(activity, text);
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tapInDialog(String text) {
        waitForDialog(text);
        tap(latestDialog().getWindow().getDecorView(), text);
    }

    static void waitFor(Activity activity, String text) {
        try {
            await(() -> screen(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in" + screen(activity) + dialog());
        }
    }

    static void waitForDialog(String text) {
        try {
            await(() -> dialog().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no dialog \"" + text + "\" in" + dialog());
        }
    }

    /** Taps the view once the taps before it have settled (the bindings drop a second tap in the same frame). */
    static void press(Activity activity, int id) {
        press(activity.getWindow().getDecorView(), id);
    }

    static void press(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
    }

    /** Opens the screen the app starts next. */
    static <T extends Activity> T next() {
        return open(nextStarted());
    }

    /** Opens the picker the button starts, taps the row and hands its result back. */
    static void pick(Activity host, int button, String row) {
        press(host, button);
        Intent request = nextStarted();
        Activity picker = open(request);
        tap(picker, row);
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Logs in as the seed's main citizen and opens the home screen. */
    static MainActivity home() {
        MainActivity main = open(login(TC, PASSWORD));
        waitFor(main, "Ahmet Yılmaz");
        return main;
    }

    /** From the home screen's appointment options (711 or 712) through the city list. */
    static <T extends Activity> T wizard(int option, String city) {
        press(home(), option);
        tap(next(), city);
        return next();
    }

    /** Taps the first free hour of the screen, then its first minute. */
    static void pickFirstSlot(AppHourSelectionActivity hours) {
        RecyclerView days = hours.findViewById(R.id.recyclerHours);
        await(() -> firstHour(days) != null);
        firstHour(days).performClick();
        await(() -> dialog().contains(hours.getString(R.string.dialog_title_select_hour)));
        RecyclerView minutes = (RecyclerView) ((MaterialDialog) latestDialog()).getCustomView();
        minutes.getChildAt(0).performClick();
    }

    private static View firstHour(RecyclerView days) {
        for (int i = 0; i < days.getChildCount(); i++) {
            RecyclerView grid = days.getChildAt(i).findViewById(R.id.recyclerView);
            if (grid != null && grid.getChildCount() > 0) return grid.getChildAt(0).findViewById(R.id.txtTitle);
        }
        return null;
    }

    /** Calls the stand-in server as another app would, and returns its answer. */
    static String server(String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.PORT
                    + "/webservicemobile/mhrsrest/" + path).openConnection();
            connection.setRequestMethod("POST");
            assertEquals(200, connection.getResponseCode());
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\":\"?([^\",}]*)").matcher(json);
        if (!m.find()) throw new AssertionError(key + " not in " + json);
        return m.group(1);
    }

    static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("dd.MM.yyyy").format(day.getTime());
    }

    /** Taps the calendar cell of today + offset. */
    static void tapDay(DateSelectionActivity dates, int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        CalendarCellView cell = cell(dates.findViewById(R.id.calendarView), String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        assertNotNull(cell);
        cell.performClick();
    }

    /** The first cell of the month, among those that can be picked, showing the day. */
    private static CalendarCellView cell(View view, String dayOfMonth) {
        if (view instanceof CalendarCellView) {
            CalendarCellView cell = (CalendarCellView) view;
            return cell.isCurrentMonth() && cell.isSelectable() && cell.getDayOfMonthTextView().getText().toString().equals(dayOfMonth) ? cell : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CalendarCellView found = cell(((ViewGroup) view).getChildAt(i), dayOfMonth);
                if (found != null) return found;
            }
        }
        return null;
    }
}
