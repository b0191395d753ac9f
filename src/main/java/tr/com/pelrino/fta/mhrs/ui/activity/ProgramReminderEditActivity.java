/*
 * Lets the user pick a date and time for a reminder about an appointment passed in as a
 * Parcels-wrapped extra, then schedules the reminder and stores it in the saved reminder list.
 * onCreate unwraps the extras and sets up a date picker limited to the range from now to the
 * appointment day. It also fills the time picker from any existing alarm time. Choosing save in
 * the menu goes through controlNotifSettings to actionSave: in edit mode it first cancels and
 * drops reminders that share the appointment's id, then builds an AlarmModel, schedules it, saves
 * the list and finishes with RESULT_OK. In edit mode the menu also offers deleting the alarm after
 * a confirmation dialog.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.alarm.AlarmModel;
import tr.com.pelrino.fta.mhrs.alarm.AlarmService;
import tr.com.pelrino.fta.mhrs.data.model.AppointmentModel;
import tr.com.pelrino.fta.mhrs.util.AlarmUtils;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class ProgramReminderEditActivity extends BaseActivity {

    /**
     * Intent extra keys: the appointment must be wrapped with Parcels, and the edit flag is read
     * as a boolean that defaults to false.
     */
    public static final String EXTRA_APPOINTMENT = "appointment";
    public static final String EXTRA_IS_EDIT = "isEdit";

    public static final int REQUEST_CODE = 5141;

    /**
     * Static, so every instance shares it; onCreate resets it to false and it becomes true only
     * after actionSave has saved a reminder.
     */
    public static boolean isFromEdit;
    private AlarmService alarmService;
    private boolean hasAlarm;
    private AppointmentModel appointmentModel;

    /**
     * Stored reminders, loaded in init; actionSave adds to this list, removeAllFromReminders
     * removes from it, and the whole list is written back through AlarmUtils.saveAlarm.
     */
    private List<AlarmModel> reminders;

    private boolean isEdit = false;
    private TimePicker timePicker;

    Context context = this;

    private String alarmTime;

    TextView alarmDateView;

    /**
     * Date chosen in the dialog, valid only once dateSelected is true; selectedMonth is kept
     * 1-based (picker month plus one), and actionSave subtracts one again before it builds the
     * calendar.
     */
    int selectedYear;
    int selectedMonth;
    int selectedDay;

    /**
     * Makes actionSave use the picked day; otherwise it takes the day from the appointment's
     * stored alarm time, or from now.
     */
    boolean dateSelected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_reminder_edit);

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.activity_program_reminder_edit);
        alarmDateView = (TextView) findViewById(R.id.btnAlarmDate);

        isFromEdit = false;
        // Extras are read first because initToolbar needs appointmentModel for the title and
        // setCurrents reads its alarmTime.
        isEdit = getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
        appointmentModel = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_APPOINTMENT));

        // Makes the configuration locale the default, which the SimpleDateFormat instances below
        // use because none is given a locale.
        Locale locale = getResources().getConfiguration().locale;
        Locale.setDefault(locale);

        alarmDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read once per click; the dialog opens on this day and the date listener compares
                // the picked date with this moment.
                final Calendar today = Calendar.getInstance();
                int year = today.get(Calendar.YEAR);
                int month = today.get(Calendar.MONTH);
                final int currentDay = today.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int day) {
                                Calendar cal = Calendar.getInstance();
                                cal.set(year, month, day);
                                if (cal.before(today)) {
                                    view.updateDate(year, month + 1, currentDay);
                                    cal = today;
                                }

                                Time time = new Time();
                                time.set(day, month, year);
                                // The picker reports months from 0, so picking the third month
                                // gives month 2 and selectedMonth 3.
                                selectedYear = year;
                                selectedMonth = month + 1;
                                selectedDay = day;
                                dateSelected = true;
                                // Shown as dd/MM/yyyy, the same pattern setCurrents uses, so the
                                // field looks the same whether it comes from a stored alarm or
                                // from a pick.
                                CharSequence currentDateFormat = DateFormat.format("dd/MM/yyyy", time.toMillis(true));
                                alarmDateView.setText(currentDateFormat);
                            }
                        },
                        year,
                        month,
                        currentDay);

                // Lower bound is one second before now, so earlier days can't be picked; the upper
                // bound set below is the appointment day.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

                // Characters 0–1 give the day, 3–4 the month and 6–9 the year; month 03 becomes
                // Calendar month 2 after the minus one.
                Calendar calendar = Calendar.getInstance();

                // appointment date is "dd?MM?yyyy"; the reminder can't be set after it
                calendar.set(Integer.parseInt(appointmentModel.date.substring(6, 10)),
                        Integer.parseInt(appointmentModel.date.substring(3, 5)) - 1,
                        Integer.parseInt(appointmentModel.date.substring(0, 2))
                );

                // The calendar keeps the current time of day, so the upper bound is the
                // appointment day at the current clock time.
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

                // Both buttons use the dialog itself as their click listener: the positive button
                // delivers the date to the OnDateSetListener, and the negative button only closes
                // the dialog.
                datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.select), datePickerDialog);
                datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), datePickerDialog);
                datePickerDialog.show();
            }
        });

        // Order matters: init finds the time picker that setCurrents then fills.
        initToolbar();
        init();
        setCurrents();

        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                // Returning false lets the touch go on to other handlers after the keyboard is
                // hidden.
                return false;
            }
        });
    }

    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void init() {
        // The result stays cancelled unless actionSave replaces it with RESULT_OK, so leaving any
        // other way reports no change.
        setResult(RESULT_CANCELED);

        alarmService = new AlarmService(this);
        timePicker = (TimePicker) findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);

        reminders = AlarmUtils.getAlarms(this);

    }

    private void setCurrents() {

        try {
            // With a stored alarm time, both the date text and the time picker show it; without
            // one, only the picker is set, to the current hour and minute.
            if (appointmentModel.alarmTime != null) {

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(appointmentModel.alarmTime);
                // The pattern gives fixed offsets: characters 0–9 hold the date, 11–12 the hour
                // and 14–15 the minute, so a time part of 09:45 gives hour 9 and minute 45.
                SimpleDateFormat simpleFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                String date = simpleFormat.format(calendar.getTime());
                alarmDateView.setText(date.substring(0, 10).toString());
                // setHour and setMinute exist from API 23; older versions use setCurrentHour and
                // setCurrentMinute, and actionSave splits the same way.
                if (Build.VERSION.SDK_INT >= 23) {
                    timePicker.setHour(Integer.parseInt(date.substring(11, 13)));
                    timePicker.setMinute(Integer.parseInt(date.substring(14, 16)));
                } else {
                    timePicker.setCurrentHour(Integer.parseInt(date.substring(11, 13)));
                    timePicker.setCurrentMinute(Integer.parseInt(date.substring(14, 16)));
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    timePicker.setHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                    timePicker.setMinute(Calendar.getInstance().get(Calendar.MINUTE));
                } else {
                    timePicker.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                    timePicker.setCurrentMinute(Calendar.getInstance().get(Calendar.MINUTE));
                }
            }
        } catch (Exception e) {

        }

    }

    private void initToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(appointmentModel.clinicName);
        CommonUtils.setupToolbar(this,toolbar);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void actionSave() {

        final Intent intent = new Intent(this, AppDetailActivity.class);

        // Editing replaces rather than adds: reminders tied to this appointment id are cancelled
        // and dropped first.
        if (isEdit)
            removeAllFromReminders(appointmentModel);

        Calendar calendar = Calendar.getInstance();
        try {
            // Picked date plus picker time, with seconds set to zero; for example selectedMonth 3
            // goes back to Calendar month 2.
            if (dateSelected) {
                if (Build.VERSION.SDK_INT >= 23)
                    calendar = new GregorianCalendar(selectedYear, selectedMonth - 1, selectedDay, timePicker.getHour(), timePicker.getMinute(), 0);
                else
                    calendar = new GregorianCalendar(selectedYear, selectedMonth - 1, selectedDay, timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);

                long alarmMillis = calendar.getTimeInMillis();

            } else {
                SimpleDateFormat simpleFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                // Without a pick, the day comes from the stored alarm time if there is one, else
                // from now; only the hour and minute are replaced, so seconds and milliseconds
                // keep that source's values.
                if (appointmentModel.alarmTime != null)
                    calendar.setTimeInMillis(appointmentModel.alarmTime);
                if (Build.VERSION.SDK_INT >= 23) {
                    calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                    calendar.set(Calendar.MINUTE, timePicker.getMinute());
                } else {
                    calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                    calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                }

            }
        } catch (Exception ex) {
            DebugUtils.LogException(ex);
        }

        // Joins the current user model's ad and soyad fields with a space.
        String docName = AuthUtils.getUserModel().ad + " " + AuthUtils.getUserModel().soyad;

        // Whichever branch ran above, the calendar's time in milliseconds becomes the reminder
        // time.
        AlarmModel alarmModel = new AlarmModel(calendar.getTimeInMillis(), appointmentModel.id, appointmentModel.date,
                appointmentModel.hospitalName, appointmentModel.clinicName, docName);

        // The new reminder is scheduled, then the full list is saved, so the saved copy also
        // reflects any removals made in edit mode.
        reminders.add(alarmModel);
        alarmService.setAlarm(alarmModel);
        AlarmUtils.saveAlarm(this, reminders);
        isFromEdit = true;
        setResult(RESULT_OK);
        finish();

    }

    private long convertToTimeSpand(String clinicDate) {
        Timestamp start = Timestamp.valueOf(clinicDate);
        return start.getTime();
    }

    /**
     * Cancels and removes each reminder whose alarmId equals the appointment id. i steps back
     * after a removal because later elements shift left; with ids 7, 7, 9 and id 7, both sevens go
     * and 9 stays.
     */
    private void removeAllFromReminders(AppointmentModel appointmentModel) {
        for (int i = 0; i < reminders.size(); i++) {
            AlarmModel alarmModel = reminders.get(i);
            if (alarmModel.alarmId == appointmentModel.id) {
                alarmService.cancel((int) alarmModel.alarmId);
                reminders.remove(i);
                i--;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void controlNotifSettings() {

        actionSave();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_reminder_edit, menu);

        MenuItem deleteAlarmMenuItem = menu.findItem(R.id.action_delete_alarm);

        // Delete is offered only when editing an existing reminder.
        if (isEdit) {
            deleteAlarmMenuItem.setVisible(true);
        } else {
            deleteAlarmMenuItem.setVisible(false);
        }

        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final Intent intent = new Intent(this, AppDetailActivity.class);

        // Save returns true at once; the delete case shows its dialog and then falls through to
        // the superclass handler.
        switch (item.getItemId()) {
            case R.id.action_save:
                controlNotifSettings();
                return true;
            case R.id.action_delete_alarm:


                new MaterialDialog.Builder(this)
                        .title(R.string.dialog_title_alarm)
                        .content(R.string.dialog_content_remove_alarm)
                        .positiveText(R.string.yes)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                                // Confirming removes the stored alarm for this appointment id and
                                // starts MainActivity in a cleared task, which drops this screen
                                // and the screens beneath it.
                                AlarmUtils.removeAlarm(ProgramReminderEditActivity.this, Long.valueOf(appointmentModel.id));
                                hasAlarm = false;
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent);
                            }
                        }).negativeText(R.string.no)
                        .show();
        }
        return super.onOptionsItemSelected(item);
    }
}
