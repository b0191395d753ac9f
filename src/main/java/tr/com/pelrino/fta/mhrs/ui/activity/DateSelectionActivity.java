/*
 * Lets the user pick a start date and an optional end date on a calendar, and hands them back to
 * the caller as a wrapped DateSelectionModel under EXTRA_SELECTED_DATE. init derives the visible
 * window and the selectable limit from the current time and the user's periyod, preselects any
 * range passed in, and installs a cell decorator and a selection listener. The decorator decides
 * for each cell whether it can be tapped and how it is colored, recording newly enabled dates in
 * focusedDates. The listener refreshes the two labels through getDateRange and empties
 * focusedDates, and the done button returns RESULT_OK only when a start date exists.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.DateSelectionModel;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class DateSelectionActivity extends BaseActivity {

    public static final int REQUEST_CODE_DATE_PICKER = 1317;
    /**
     * The same key carries the preselected range coming in and the chosen range going out.
     */
    public static final String EXTRA_SELECTED_DATE = "selected_date";

    @BindView(R.id.calendarView)
    CalendarPickerView calendarView;

    @BindView(R.id.txtStartDate)
    TextView txtStartDate;

    @BindView(R.id.txtEndDate)
    TextView txtEndDate;

    /**
     * Instant captured in init and used as the exclusive lower bound for selectable cells, so a
     * cell must lie after this moment to be enabled.
     */
    private Date today;
    private Date maxVisibleDate;
    /**
     * Exclusive upper bound for selectable cells.
     */
    private Date lastSelectableDate;
    private Date minVisibleDate;
    /**
     * Dates the decorator has enabled since the last selection; isDateAdded searches it, and the
     * selection listener empties it.
     */
    private ArrayList<Date> focusedDates = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_picker);

        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The result starts as cancelled, so leaving by close, back or done with nothing picked
        // reports RESULT_CANCELED unless doneSelecting replaces it.
        setResult(RESULT_CANCELED);
        today = new Date();

        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        // Time since local midnight in hours, minutes, seconds and milliseconds.
        // At 14:30:15.000 this is 52,215,000 ms.
        long millisOfTodayAfterMidnight = TimeUnit.HOURS.toMillis(cal.get(Calendar.HOUR_OF_DAY)) +
                TimeUnit.MINUTES.toMillis(cal.get(Calendar.MINUTE)) +
                TimeUnit.SECONDS.toMillis(cal.get(Calendar.SECOND)) +
                cal.get(Calendar.MILLISECOND);

        // The visible window runs from five days before to 25 days after the current instant, so
        // at 14:30 on March 10 it spans 14:30 March 5 to 14:30 April 4; selectability is narrowed
        // separately by the decorator.
        minVisibleDate = new Date(today.getTime() - TimeUnit.DAYS.toMillis(5));
        maxVisibleDate = new Date(today.getTime() + TimeUnit.DAYS.toMillis(25));
        // Subtracting the time of day lands on midnight of the day after the one periyod days
        // ahead. With periyod 15 at 14:30:15.400, that is 00:00:00.000
        // sixteen days on. Selectable dates must lie strictly before it.
        lastSelectableDate = new Date(today.getTime() + TimeUnit.DAYS.toMillis(AuthUtils.getUserModel().periyod + 1) - millisOfTodayAfterMidnight);

        DateSelectionModel dateModel = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_SELECTED_DATE));

        // With no model in the intent, the calendar opens with nothing selected.
        if(dateModel == null) {
            calendarView.init(minVisibleDate, maxVisibleDate)
                    .inMode(CalendarPickerView.SelectionMode.RANGE);
        } else {
            List<Date> dates = new ArrayList<>();
            dates.add(new Date(dateModel.startTime));
            txtStartDate.setText(dateModel.getStartTimeForDisplay());
            AnimUtils.basicFadeIn(txtStartDate);

            // An endTime of 0 marks a single-day selection, so only the start is shown and
            // preselected.
            if(dateModel.endTime != 0) {
                dates.add(new Date(dateModel.endTime));
                txtEndDate.setText(dateModel.getEndTimeForDisplay());
                AnimUtils.basicFadeIn(txtEndDate);
            }

            calendarView.init(minVisibleDate, maxVisibleDate)
                    .inMode(CalendarPickerView.SelectionMode.RANGE)
                    .withSelectedDates(dates);
        }

        // The decorator decides which cells can be tapped, since the visible window is wider than
        // the selectable one.
        List<CalendarCellDecorator> decorators = new ArrayList<>();
        decorators.add(decorator);
        calendarView.setDecorators(decorators);

        calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {

                DateSelectionModel dateSelectionModel = getDateRange();
                txtStartDate.setText(dateSelectionModel.getStartTimeForDisplay());
                txtEndDate.setText(dateSelectionModel.getEndTimeForDisplay());

                AnimUtils.basicFadeIn(txtStartDate);
                AnimUtils.basicFadeIn(txtEndDate);

                // Emptying the list makes the decorator treat every date as not yet recorded on
                // its next calls.
                focusedDates.clear();
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });
    }

    private CalendarCellDecorator decorator = new CalendarCellDecorator() {

        // Date of the previous decorate call; it is null only before the first call.
        Date lastDate = null;
        boolean exceptional = false;

        @Override
        public void decorate(CalendarCellView cell, Date date) {
            // Each call first resets the day number to normal weight.
            cell.getDayOfMonthTextView().setTypeface(null, Typeface.NORMAL);

            String selectedStringDate = new SimpleDateFormat("dd.MM.yyyy").format(date);

            boolean isAdded = true;

            if (lastDate != null) {
                Calendar lastCal = Calendar.getInstance();
                lastCal.setTime(lastDate);

                Calendar cal = Calendar.getInstance();
                cal.setTime(date);

                // Month comparison happens only for dates in the selectable window or for today's
                // date.
                if ((date.before(lastSelectableDate) && date.after(today))  || DateUtils.isToday(date.getTime())) {

                    int lastCalMonth = lastCal.get(Calendar.MONTH);
                    int calMonth = cal.get(Calendar.MONTH);

                    Log.i("Calendar_Drawn", "lastCalMonth: " + lastCalMonth + ", calMonth: " + calMonth);

                    if(!exceptional) {
                        if (calMonth > lastCalMonth) {
                            exceptional = false;
                        }
                    } else {
                        if(calMonth > lastCalMonth) {
                            exceptional = false;
                        } else {
                            isAdded = false;
                        }
                    }

                    Log.i("Calendar_Drawn", "willAdd: " + isAdded + ", exceptional: " + exceptional);
                }
            }

            // Dates already recorded in focusedDates are only recolored; cells in this branch are
            // not switched back to selectable, except today's.
            if(isDateAdded(date)) {

                if(DateUtils.isToday(date.getTime())) {

                    cell.setSelectable(true);
                    cell.setClickable(true);

                    Log.i("Calendar", "date: " + selectedStringDate + ", selectable" + cell.isCurrentMonth() + ", isCurrentMonth");

                    cell.getDayOfMonthTextView().setTextColor(ContextCompat.getColor(DateSelectionActivity.this, R.color.colorAccentOrange));

                } else if(isAdded && date.before(lastSelectableDate) && date.after(today) && !DateUtils.isToday(date.getTime()) && cell.isCurrentMonth()) {

                    cell.getDayOfMonthTextView().setTextColor(ContextCompat.getColor(DateSelectionActivity.this, android.R.color.primary_text_light));
                    Log.i("Calendar", "date: " + selectedStringDate + ", selectable" + cell.isCurrentMonth() + ", isCurrentMonth");

                } else {

                    cell.setSelectable(false);
                    cell.setClickable(false);
                    Log.i("Calendar", "date: " + selectedStringDate + ", unselectable" + cell.isCurrentMonth() + ", isCurrentMonth");
                    cell.getDayOfMonthTextView().setTextColor(ContextCompat.getColor(DateSelectionActivity.this, R.color.calendar_text_unselectable));

                }

            } else {

                // A current-month date after today and before lastSelectableDate is enabled and
                // recorded. With periyod 15 at 14:30 on March 10, that covers dates after 14:30
                // March 10 and before 00:00 March 26.
                if(isAdded && date.before(lastSelectableDate) && date.after(today) && cell.isCurrentMonth()) {

                    if(!DateUtils.isToday(date.getTime())) {

                        cell.getDayOfMonthTextView().setTextColor(ContextCompat.getColor(DateSelectionActivity.this, android.R.color.primary_text_light));
                        Log.i("Calendar", "date: " + selectedStringDate + ", selectable" + cell.isCurrentMonth() + ", isCurrentMonth");

                    } else {
                        cell.getDayOfMonthTextView().setTextColor(ContextCompat.getColor(DateSelectionActivity.this, R.color.colorAccentOrange));
                        Log.i("Calendar", "date: " + selectedStringDate + ", selectable - today");
                    }

                    cell.setSelectable(true);
                    cell.setClickable(true);

                    focusedDates.add(date);

                } else {

                    // Today's date in the current month stays selectable and orange even though it
                    // falls before the today instant.
                    if(isAdded && DateUtils.isToday(date.getTime()) && cell.isCurrentMonth()) {

                        cell.setSelectable(true);
                        cell.setClickable(true);
                        Log.i("Calendar", "date: " + selectedStringDate + ", selectable" + cell.isCurrentMonth() + ", isCurrentMonth");
                        cell.getDayOfMonthTextView().setTextColor(ContextCompat.getColor(DateSelectionActivity.this, R.color.colorAccentOrange));

                    } else {

                        cell.setSelectable(false);
                        cell.setClickable(false);
                        Log.i("Calendar", "date: " + selectedStringDate + ", unselectable" + cell.isCurrentMonth() + ", isCurrentMonth");
                        cell.getDayOfMonthTextView().setTextColor(ContextCompat.getColor(DateSelectionActivity.this, R.color.calendar_text_unselectable));

                    }
                }
            }
             // Stored after every call so the next call can compare months with this date.
             lastDate = date;
        }
    };

    /**
     * Linear search by exact instant: compareTo returns 0 only when both dates have the same
     * millisecond value.
     */
    private boolean isDateAdded(Date date) {
        boolean isAdded = false;
        for (int i=0; i<focusedDates.size(); i++){
            if(focusedDates.get(i).compareTo(date) == 0) {
                isAdded = true;
                break;
            }
        }
        return isAdded;
    }

    /**
     * The first selected date becomes startTime and the last becomes endTime. With one selected
     * date endTime stays 0, and with none both fields keep their zero defaults.
     */
    private DateSelectionModel getDateRange() {
        DateSelectionModel dateSelectionModel = new DateSelectionModel();
        if(!calendarView.getSelectedDates().isEmpty()) {
            dateSelectionModel.startTime = calendarView.getSelectedDates().get(0).getTime();
            if(calendarView.getSelectedDates().size()>1) {
                dateSelectionModel.endTime = calendarView.getSelectedDates().get(calendarView.getSelectedDates().size()-1).getTime();
            }
        }
        return dateSelectionModel;
    }

    @OnClick(R.id.btnDone)
    void doneSelecting() {
        DateSelectionModel dateSelectionModel = getDateRange();
        // A startTime of 0 means nothing is selected, so the activity closes with the cancelled
        // result set in init.
        if (dateSelectionModel.startTime != 0) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SELECTED_DATE, Parcels.wrap(dateSelectionModel));

            setResult(RESULT_OK, intent);
            closeActivity();
        } else {
            closeActivity();
        }
    }

    @OnClick(R.id.btnClose)
    void closeWindow() {
        closeActivity();
    }
}
