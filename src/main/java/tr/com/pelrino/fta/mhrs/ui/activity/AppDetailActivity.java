/*
 * Shows the full details of one appointment that arrives in the launching intent. It draws a Code
 * 128 barcode and sets the text, icons and visibility of the bound views from the appointment's
 * status, change flags and location fields. Button handlers then act on that same appointment
 * object. Approve and cancel call the server and, on success, drop matching HRN entries from the
 * logged-in user's model lists. The alarm, calendar, note, map and share buttons open other
 * screens, and calendar access goes through generated permission checks. init must run before
 * animate, because the delayed animation reads the alarmTarihDurumu flag that init sets at its
 * end.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.model.LatLng;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.alarm.AlarmModel;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AppointmentCalls;
import tr.com.pelrino.fta.mhrs.data.model.AppointmentModel;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.CakismaModel;
import tr.com.pelrino.fta.mhrs.util.AlarmUtils;
import tr.com.pelrino.fta.mhrs.util.AnimUtils;
import tr.com.pelrino.fta.mhrs.util.BaseResponseUtils;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.FavoriteUtils;
import tr.com.pelrino.fta.mhrs.util.SnackbarUtils;
import tr.com.pelrino.fta.mhrs.util.SpannableUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/**
 * PermissionsDispatcher generates AppDetailActivityPermissionsDispatcher from the annotated
 * methods below. Calendar access must go through that generated class, not through a direct call
 * to addToCalendar.
 */
@RuntimePermissions
public class AppDetailActivity extends BaseActivity
{
    /**
     * Intent key for the Parcels-wrapped AppointmentModel. init reads it, and note() writes it
     * again when it opens the note screen.
     */
    public final static String EXTRA_APPOINTMENT = "extra_appointment";
    public final static int REQUEST_CODE         = 51221;
    /**
     * Intent key for a boolean that tells the reminder editor whether an alarm already exists for
     * this appointment.
     */
    public final static String EXTRA_IS_EDIT   = "isEdit";
    /**
     * Opaque ARGB colours for the barcode bitmap. A set matrix bit becomes BLACK and a clear bit
     * becomes WHITE.
     */
    private static final int BLACK               = 0xFF000000;
    private static final int WHITE               = 0xFFFFFFFF;
    public TextView oldTimeTitle;

    private AppointmentModel appointment;
    private SimpleDateFormat inputDateFormat;
    private SimpleDateFormat outputDateFormat;
    /**
     * True when the current time is not later than the parsed appointment time. If
     * appointment.date fails to parse, millis1 stays 0 and this becomes false. animate reads it to
     * decide whether the alarm and calendar buttons are shown.
     */
    private boolean alarmTarihDurumu;

    /**
     * addToCalendar uses it to build a 10-minute event length in milliseconds: 10 * 60 * 1000L =
     * 600000.
     */
    private static final int SECONDS_IN_A_MINUTE = 60;
    private static final int MINUTES_IN_AN_HOUR  = 60;


    // region Views

    @Nullable @BindView(R.id.txtHospitalName)TextView txtHospitalName;

    @BindView(R.id.txtAppointmentType)TextView txtAppointmentType;
    @BindView(R.id.container)View container;
    @BindView(R.id.containerChange)View containerChange;
    @BindView(R.id.txtDate)TextView txtDate;
    @BindView(R.id.txtHour)TextView txtHour;
    @BindView(R.id.txtStatus) TextView txtStatus;
    @BindView(R.id.txtEkRandevu) TextView txtEkRandevu;
    @BindView(R.id.txtClinicName)TextView txtClinicName;
    @BindView(R.id.txtDoctorName)TextView txtDoctorName;
    @BindView(R.id.txtPatientName)TextView txtPatientName;
    @BindView(R.id.txtPolyclinicLocation) TextView txtPolyclinicLocation;
    @BindView(R.id.btnAlarm)TextView btnAlarm;
    @BindView(R.id.btnMap)TextView btnMap;
    @BindView(R.id.btnApprove)TextView btnApprove;
    @BindView(R.id.btnCancel)TextView btnCancel;
    @BindView(R.id.btnAddNote)TextView btnAddNote;
    @BindView(R.id.txtNewPolyclinicName)TextView txtNewPolyclinicName;
    @BindView(R.id.btnAddToCalendar)View btnAddToCalendar;
    /**
     * init treats locChangeLayout and locNotChangeLayout as alternatives. Most branches make one
     * VISIBLE and the other GONE, depending on whether an old/new location pair is shown.
     */
    @BindView(R.id.locChangeLayout)LinearLayout locChangeLayout;
    @BindView(R.id.oldLocTitle)TextView oldLocTitle;
    @BindView(R.id.newLocTitle)TextView newLocTitle;
    @BindView(R.id.locNotChangeLayout)LinearLayout locNotChangeLayout;
    @BindView(R.id.txtOldPolyclinicName)TextView txtOldPolyclinicName;
    @BindView(R.id.newTimeTitle)TextView newTimeTitle;
    @BindView(R.id.txtNewTime)TextView txtNewTime;


    //endregion

    private boolean hasAlarm;
    /**
     * Set from FavoriteUtils in init. It picks the note button label and decides which extra
     * note() sends.
     */
    private boolean hasNote;
    /**
     * Stored alarm for appointment.id. Its alarmTimeStamp is shown as HH:mm on the alarm button
     * and is copied into the appointment before an edit.
     */
    private AlarmModel hasAlarmModel;
    private Context context;
    /**
     * Barcode payload: tcKimlikNo and hrn joined by a semicolon. For example, the values "A1" and
     * "B2" give "A1;B2".
     */
    String barcodeText;


    /**
     * Views are bound before init because init writes into the bound fields right away. animate is
     * only scheduled here and runs 300 ms later.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_detail);
        // Must follow setContentView, so that every @BindView id resolves against the inflated
        // layout.
        ButterKnife.bind(this);

        // Portrait is forced on every API level except 26 (O), where the requested orientation is
        // left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        init();
        animate();
    }

    //region UI Methods


    private void init()
    {
        // Dims whatever lies behind this window to half strength.
        getWindow().setDimAmount(0.5f);

        // Precondition: the caller must put a Parcels-wrapped AppointmentModel under
        // EXTRA_APPOINTMENT. Every later method reads and sometimes changes this one instance.
        appointment = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_APPOINTMENT));

        barcodeText = appointment.tcKimlikNo +";" +appointment.hrn;

        ImageView imageViewQrCode = (ImageView)findViewById(R.id.image_barcode);

        //Barcode Error
        try
        {
            // The writer is given a 150x80 size hint. The bitmap below takes the matrix's own
            // width and height, so it matches what the encoder actually produced.
            Code128Writer code128Writer = new Code128Writer();
            BitMatrix bitMatrix = code128Writer.encode(barcodeText, BarcodeFormat.CODE_128, 150, 80);

            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();


            // ARGB_8888 gives 32-bit pixels, so the opaque BLACK and WHITE constants are stored
            // exactly.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            // Copies the matrix one pixel at a time: column x, row y, black where the bit is set.
            for (int x = 0; x < width; x++)
            {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? BLACK : WHITE);
                }
            }
            if (!bmp.equals("") && bmp != null){imageViewQrCode.setImageBitmap(bmp);}

            // dateFormat parses the day part of appointment.date as dd.MM.yyyy. dayFormat
            // re-renders it as day number, full month name and year, in the locale given by the
            // app's language_code string.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", new Locale(getString(R.string.language_code)));
            SimpleDateFormat dayFormat = new SimpleDateFormat("d MMMM yyyy", new Locale(getString(R.string.language_code)));

            // inputDateFormat reads appointment.hour in yyyy-MM-dd HH:mm:ss.S form.
            // outputDateFormat rewrites it as day, month name, year, a dash and HH:mm.
            inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S",new Locale(getString(R.string.language_code)));
            outputDateFormat = new SimpleDateFormat("dd MMMM yyyy - HH:mm",new Locale(getString(R.string.language_code)));

            // Captured once and compared with millis1 at the end of init to set alarmTarihDurumu.
            long currentDate = System.currentTimeMillis();

            // Uses the default locale, unlike the formats above. appointment.date must be
            // "dd.MM.yyyy HH:mm". On a ParseException the trace is printed and millis1 keeps 0, so
            // the appointment counts as past.
            SimpleDateFormat dateA = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            long millis1 = 0;

            try {
                Date date1 = dateA.parse(appointment.date);
                 millis1 = date1.getTime();
                System.out.println("Date in milli :: " + millis1);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // If a note exists for this hrn, the button reads "see the note" instead of its layout
            // text.
            hasNote = FavoriteUtils.isNoteAdded(this, appointment.hrn);
            if (hasNote)
                btnAddNote.setText(R.string.see_the_note);

            // When ekmi is 1, the ek randevu label replaces the appointment type, and the hour
            // field shows a start-end range. For example, a date ending " 09:00" and a tarihBitis
            // ending " 09:20" give "09:00-09:20". Both strings must contain a space, or split("
            // ")[1] throws.
            if (appointment.ekmi == 1) {
                txtEkRandevu.setText("* " + getString(R.string.ek_randevu));
                txtEkRandevu.setVisibility(View.VISIBLE);

                txtAppointmentType.setVisibility(View.INVISIBLE);
                // INVISIBLE still reserves layout space, so the height is also set to 0 to
                // collapse the view. The same pair of calls recurs throughout init.
                txtAppointmentType.setHeight(0);
                txtHour.setTextSize(20F);
                String tot = appointment.date.split(" ")[1] + "-" + appointment.tarihBitis.split(" ")[1];
                txtHour.setText(tot);
            } else {
                txtAppointmentType.setText("* " + appointment.randevuTuru);
                txtEkRandevu.setVisibility(View.INVISIBLE);

                txtEkRandevu.setHeight(0);
                // Non-ek appointments show only the start time, taken after the first space in
                // appointment.date.
                txtHour.setText(appointment.date.split(" ")[1]);

            }

            // The hospital name is always shown for "cakisma". Otherwise it is shown only when
            // hospitalName is not a single space and yeniiLokasyonAdi is null. In every other case
            // it is hidden and collapsed.
            if (TextUtils.equals("cakisma", appointment.randevuDurumu)) {
                txtHospitalName.setText(appointment.hospitalName);
                txtHospitalName.setVisibility(View.VISIBLE);
            } else if (!appointment.hospitalName.equals(" ")) {
                if (appointment.yeniiLokasyonAdi != null) {
                    txtHospitalName.setVisibility(View.INVISIBLE);
                    txtHospitalName.setHeight(0);
                } else {
                    txtHospitalName.setText(appointment.hospitalName);
                    txtHospitalName.setVisibility(View.VISIBLE);
                }
            } else {
                txtHospitalName.setVisibility(View.INVISIBLE);
                txtHospitalName.setHeight(0);
            }

            // These three values come straight from the appointment, while the patient name comes
            // from the logged-in user model, not from the appointment.
            txtClinicName.setText(appointment.clinicName);
            txtDoctorName.setText(appointment.doctorName);
            txtPatientName.setText(AuthUtils.getUserModel().ad + " " + AuthUtils.getUserModel().soyad);

            // The map button is enabled, with the map icon, only when both coordinates are
            // non-null and non-zero. Both null, or a zero coordinate, gives the grey hospital icon
            // and a non-clickable button. animate repeats the same test.
            if (appointment.lat == null && appointment.lon == null) {
                btnMap.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hastane_g, 0, 0, 0);
                btnMap.setClickable(false);
            } else if (appointment.lat != 0.0 && appointment.lon != 0.0) {
                btnMap.setVisibility(View.VISIBLE);

                btnMap.setCompoundDrawablesWithIntrinsicBounds(R.drawable.haritada_gor, 0, 0, 0);
                btnMap.setClickable(true);
            } else {
                btnMap.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hastane_g, 0, 0, 0);
                btnMap.setClickable(false);
            }

            // hasAlarm and hasAlarmModel are both looked up by appointment.id. The rest of the
            // activity keeps them in step, and onActivityResult refreshes them together.
            hasAlarm = AlarmUtils.isAlarmAdded(this, appointment.id);
            hasAlarmModel = AlarmUtils.getAlarm(this, appointment.id);

            // With an alarm set, the button shows the alarm's HH:mm in red, unless the status is
            // "iptal", which hides it. Without an alarm, it shows the default label in black.
            if (hasAlarm) {
                if (TextUtils.equals("iptal", appointment.randevuDurumu))
                    btnAlarm.setVisibility(View.INVISIBLE);
                else {
                    btnAlarm.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.alarm_kur_m, 0, 0);
                    btnAlarm.setVisibility(View.VISIBLE);
                    btnAlarm.setText(getDate(hasAlarmModel.alarmTimeStamp));
                    btnAlarm.setTextColor(Color.parseColor("#FF0A0A"));
                }
            } else {
                btnAlarm.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.alarm_kur, 0, 0);
                btnAlarm.setVisibility(View.VISIBLE);
                btnAlarm.setText(R.string.set_alarm);
                btnAlarm.setTextColor(Color.parseColor("#000000"));
            }

            // TextUtils.equals is case-sensitive. This lowercase "normal" test is therefore
            // separate from the "Normal" tests further down, and it hides the alarm button
            // whatever the branch above chose.
            if (TextUtils.equals("normal", appointment.randevuDurumu))
                btnAlarm.setVisibility(View.INVISIBLE);

            // doktorCinsiyet takes precedence, and hekimCinsiyet is read only when it is null. "E"
            // and "K", in any case, pick the two doctor icons, and any other value clears the
            // icon. When both fields are null, the layout's icon stays.
            if (appointment.doktorCinsiyet != null) {

                if (appointment.doktorCinsiyet.equalsIgnoreCase("E"))
                {
                    txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.erkek_dr2, 0, 0, 0);
                } else if (appointment.doktorCinsiyet.equalsIgnoreCase("K")) {
                    txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kadin_dr2, 0, 0, 0);
                } else {
                    txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

            } else if (appointment.hekimCinsiyet != null) {

                if (appointment.hekimCinsiyet.equalsIgnoreCase("E"))
                {
                    txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.erkek_dr2, 0, 0, 0);
                } else if (appointment.hekimCinsiyet.equalsIgnoreCase("K")) {
                    txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kadin_dr2, 0, 0, 0);
                } else {
                    txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            // The day part before the first space is parsed and reformatted, then upper-cased and
            // passed to SpannableUtils. Both steps share one try, so if the day fails to parse,
            // appointment.hour is not reformatted either.
            try {
                txtDate.setText(SpannableUtils.spanAppointmentDateHorizontal(this,
                    dayFormat.format(dateFormat.parse(appointment.date.split(" ")[0])).toUpperCase())
                );
                // This rewrites the model's own hour field. Later intents that wrap this
                // appointment (alarm, note) therefore carry the reformatted text, and txtNewTime
                // below shows it.
                if (appointment.hour != null)
                    appointment.hour = outputDateFormat.format(inputDateFormat.parse(appointment.hour));

            } catch (ParseException e)
            {
                DebugUtils.LogException(e);
            }

            //From Hospital Reason Visibility
            if (appointment.isChange)
            {
                // When isChange is set, the approve button and the change container appear. The
                // "Normal" check that follows can still hide the approve button.
                btnApprove.setVisibility(View.VISIBLE);
                containerChange.setVisibility(View.VISIBLE);
            }
            else
            {
                btnApprove.setVisibility(View.GONE);
            }
            // This runs after the isChange branch on purpose. A "Normal" cancelable appointment
            // never shows approve, even when isChange is true.
            if(TextUtils.equals("Normal",appointment.randevuDurumu) && appointment.isCancelable )
            {
                btnApprove.setVisibility(View.INVISIBLE);
            }

            // The new-time row appears only when hour is present and randevuEskiZamani is non-null
            // and differs from appointment.date. Every other case hides and collapses both views.
            if (appointment.hour !=null)
            {
                if(appointment.randevuEskiZamani == null)
                {
                    newTimeTitle.setVisibility(View.INVISIBLE);
                    txtNewTime.setVisibility(View.INVISIBLE);
                    newTimeTitle.setHeight(0);
                    txtNewTime.setHeight(0);
                }
                else if(appointment.randevuEskiZamani.equals(appointment.date))
                {
                    newTimeTitle.setVisibility(View.INVISIBLE);
                    txtNewTime.setVisibility(View.INVISIBLE);
                    newTimeTitle.setHeight(0);
                    txtNewTime.setHeight(0);
                }
                else
                {
                    newTimeTitle.setVisibility(View.VISIBLE);
                    txtNewTime.setVisibility(View.VISIBLE);
                    txtNewTime.setText(appointment.hour);
                }
            }
            else
            {
                newTimeTitle.setVisibility(View.INVISIBLE);
                txtNewTime.setVisibility(View.INVISIBLE);
                newTimeTitle.setHeight(0);
                txtNewTime.setHeight(0);
            }

            //region Location

            if (appointment.yeniiLokasyonAdi == null)
            {
                // "Normal" cancelable appointment with no yeniiLokasyonAdi: a single location line
                // shows newPolyclinicName, unless it is "" or a single space, in which case
                // polyclinicName is used. When newPolyclinicName is null, nothing in this block is
                // changed.
                if(TextUtils.equals("Normal",appointment.randevuDurumu) && appointment.isCancelable)
                {
                    if(appointment.newPolyclinicName != null)
                    {
                        if(!appointment.newPolyclinicName.equals("") && !appointment.newPolyclinicName.equals(" "))
                        {
                            locChangeLayout.setVisibility(View.GONE);
                            locNotChangeLayout.setVisibility(View.VISIBLE);

                            txtNewPolyclinicName.setVisibility(View.INVISIBLE);
                            txtPolyclinicLocation.setText(appointment.newPolyclinicName);
                        }
                        else
                        {
                            locChangeLayout.setVisibility(View.GONE);
                            locNotChangeLayout.setVisibility(View.VISIBLE);

                            txtNewPolyclinicName.setVisibility(View.INVISIBLE);
                            txtPolyclinicLocation.setText(appointment.polyclinicName);
                        }
                    }
                }
                else
                {
                    // eskiLokasyonAdi is preferred for both location texts, with polyclinicName as
                    // the fallback. The old-location row is then hidden and collapsed, leaving one
                    // titled row.
                    if (appointment.eskiLokasyonAdi != null)
                    {
                        txtPolyclinicLocation.setText(appointment.eskiLokasyonAdi);
                        txtNewPolyclinicName.setText(appointment.eskiLokasyonAdi);
                    }
                    else
                    {
                        txtPolyclinicLocation.setText(appointment.polyclinicName);
                        txtNewPolyclinicName.setText(appointment.polyclinicName);
                    }

                    oldLocTitle.setVisibility(View.INVISIBLE);
                    txtOldPolyclinicName.setVisibility(View.INVISIBLE);

                    txtOldPolyclinicName.setHeight(0);
                    oldLocTitle.setHeight(0);

                    newLocTitle.setText(R.string.appointment_name);

                    // Hides both layouts and zeroes their minimum heights. The status branch right
                    // after sets one of the two visible again, so only the zeroed minimum heights
                    // remain.
                    if(appointment.policlinicCode == 2)
                    {
                        locChangeLayout.setVisibility(View.INVISIBLE);
                        locNotChangeLayout.setVisibility(View.INVISIBLE);

                        locChangeLayout.setMinimumHeight(0);
                        locNotChangeLayout.setMinimumHeight(0);
                    }

                    // A null status or "iptal" shows the single layout with polyclinicName.
                    // "cakisma" shows the single layout with eskiPoliklinikAdi. Any other status
                    // shows the change layout.
                    if (appointment.randevuDurumu == null || TextUtils.equals("iptal", appointment.randevuDurumu))
                    {
                        locChangeLayout.setVisibility(View.GONE);
                        locNotChangeLayout.setVisibility(View.VISIBLE);

                        txtNewPolyclinicName.setVisibility(View.INVISIBLE);
                        txtPolyclinicLocation.setText(appointment.polyclinicName);
                    }
                    else
                    if (TextUtils.equals("cakisma", appointment.randevuDurumu))
                    {
                        txtPolyclinicLocation.setText(appointment.eskiPoliklinikAdi);
                        txtNewPolyclinicName.setText(appointment.eskiPoliklinikAdi);

                        locChangeLayout.setVisibility(View.GONE);
                        locNotChangeLayout.setVisibility(View.VISIBLE);
                    }

                    else
                    {
                        locChangeLayout.setVisibility(View.VISIBLE);
                        locNotChangeLayout.setVisibility(View.GONE);
                    }
                }


            }
            else if (appointment.yeniiLokasyonAdi != null || appointment.newPolyclinicName !=null)
            {

                // "Normal" cancelable: one line, with newPolyclinicName preferred over
                // yeniiLokasyonAdi.
                if(TextUtils.equals("Normal",appointment.randevuDurumu) && appointment.isCancelable)
                {
                    locChangeLayout.setVisibility(View.GONE);
                    locNotChangeLayout.setVisibility(View.VISIBLE);

                    txtNewPolyclinicName.setVisibility(View.INVISIBLE);

                    if(appointment.newPolyclinicName !=null)
                    {
                        txtPolyclinicLocation.setText(appointment.newPolyclinicName);
                    }
                    else
                    {
                        txtPolyclinicLocation.setText(appointment.yeniiLokasyonAdi);
                    }

                }
                else
                {
                    // Otherwise the old/new pair is shown. The new side prefers newPolyclinicName
                    // over yeniiLokasyonAdi, and the old side prefers eskiPoliklinikAdi over
                    // eskiLokasyonAdi.
                    locChangeLayout.setVisibility(View.VISIBLE);
                    txtNewPolyclinicName.setVisibility(View.VISIBLE);

                    locNotChangeLayout.setVisibility(View.GONE);

                    if(appointment.newPolyclinicName != null)
                    {
                        txtNewPolyclinicName.setText(appointment.newPolyclinicName);
                    }
                    else
                    {
                        txtNewPolyclinicName.setText(appointment.yeniiLokasyonAdi);
                    }

                    if(appointment.eskiPoliklinikAdi !=null)
                    {
                        txtOldPolyclinicName.setText(appointment.eskiPoliklinikAdi);
                    }
                    else
                    {
                        txtOldPolyclinicName.setText(appointment.eskiLokasyonAdi);
                    }

                }

            }

            //endregion

            if (appointment.isCancelable)
            {
                // Cancelable appointments also reveal the change container, even when isChange is
                // false.
                containerChange.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
            }
            else
            {
                btnCancel.setVisibility(View.GONE);
            }

            // Runs after the location block, so for "iptal" the location text becomes
            // eskiPoliklinikAdi whatever was set above. The status view keeps its layout text.
            // Otherwise a non-empty infoString is shown, except for "Normal" cancelable
            // appointments, and an empty one removes the view with GONE.
            if (TextUtils.equals("iptal", appointment.randevuDurumu))
            {
                txtStatus.setVisibility(View.VISIBLE);
                txtPolyclinicLocation.setText(appointment.eskiPoliklinikAdi);
            }
            else if (!TextUtils.isEmpty(appointment.infoString))
            {
                if(TextUtils.equals("Normal",appointment.randevuDurumu) && appointment.isCancelable)
                {
                    txtStatus.setVisibility(View.INVISIBLE);
                }
                else
                {
                    txtStatus.setText(appointment.infoString);
                    txtStatus.setVisibility(View.VISIBLE);
                }

            } else
                txtStatus.setVisibility(View.GONE);

            // Strictly later than the appointment means past. Equal times still count as upcoming.
            if (currentDate > millis1)
                alarmTarihDurumu = false;
        else
                alarmTarihDurumu = true;

    }catch (WriterException e) {
        e.printStackTrace();
    }



    }

    /**
     * Routes the hardware back key to onBackPressed and returns true, so the event is consumed
     * here.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);


    }

    //endregion

    //region On Click Events

    @Override
    public void onBackPressed() {
        // Back closes this screen and then starts MainActivity, instead of simply returning to the
        // previous screen.
        closeActivity();
        Intent intent=new Intent(this,MainActivity.class);
        startActivity(intent);

    }


    /**
     * Shows a modal, indeterminate progress dialog that cannot be cancelled. It is dismissed in
     * both onResponse and onFailure.
     */
    @OnClick(R.id.btnApprove) void approve() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.progress_dialog_appointment_approving_title)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();

        AppointmentCalls.approveAppointment(this, appointment.hrn, new Callback<BaseAPIResponse>() {
            @Override
            public void onResponse(Call<BaseAPIResponse> call, Response<BaseAPIResponse> response) {
                // On success, each of the three user-model lists loses at most its first entry
                // whose HRN equals this appointment's hrn, and then the screen closes.
                if (ApiResponseHandler.with(AppDetailActivity.this).isSuccessfulWithInfo(response)) {
                    //cakisma varsa kaldir

                    btnApprove.setVisibility(View.GONE);
                    txtStatus.setVisibility(View.GONE);

                    // The loop breaks right after remove, so the for-each does not keep iterating
                    // over a list it has just changed.
                    for (CakismaModel cakisma : AuthUtils.getUserModel().cakismaModelList) {

                        if (TextUtils.equals(cakisma.HRN, appointment.hrn)) {
                            AuthUtils.getUserModel().cakismaModelList.remove(cakisma);
                            break;
                        }
                    }

                    //lokasyon degisikligi varsa kaldir

                    for (CakismaModel lokasyonDegisikligi : AuthUtils.getUserModel().lokasyonDegisikligiList) {
                        if (TextUtils.equals(lokasyonDegisikligi.HRN, appointment.hrn)) {
                            AuthUtils.getUserModel().lokasyonDegisikligiList.remove(lokasyonDegisikligi);
                            break;

                        }
                    }

                    //randevu degisikligi varsa kaldir

                    for (CakismaModel randevuDegisikligi : AuthUtils.getUserModel().randevuDegisikligiList) {
                        if (TextUtils.equals(randevuDegisikligi.HRN, appointment.hrn)) {
                            AuthUtils.getUserModel().randevuDegisikligiList.remove(randevuDegisikligi);
                            break;
                        }
                    }

                    // Closes the screen before the progress dialog is dismissed on the line below.
                    closeActivity();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseAPIResponse> call, Throwable t) {
                // Transport failures are handed to ApiResponseHandler, with txtClinicName as the
                // anchor view.
                ApiResponseHandler.with(AppDetailActivity.this).parseThrowable(txtClinicName, t);
                dialog.dismiss();
            }
        });


    }

    /**
     * Builds a summary of the appointment for the confirmation text, passed as the format argument
     * of sure_to_cancel_appointment.
     */
    @OnClick(R.id.btnCancel) void cancel() {
        String sadfsd;

        if (appointment.ekmi == 1) {
            String ekRandevuString = "(" + getString(R.string.ek_randevu) + ")";
            // Ek appointments add the "(ek randevu)" label and the end time. For example, a date
            // ending " 09:00" with a tarihBitis ending " 09:20" makes the last line
            // "<date>-09:20".
            sadfsd = appointment.hospitalName + "\n" + appointment.clinicName + " " + ekRandevuString + "\n" + appointment.doctorName + "\n" + appointment.date + "-" + appointment.tarihBitis.split(" ")[1];
        } else {
            sadfsd = appointment.hospitalName + "\n" + appointment.clinicName + " \n" + appointment.doctorName + "\n" + appointment.date;
        }

        // Only the positive button goes on to the server call, and the negative button just closes
        // the dialog.
        new MaterialDialog.Builder(this)
                .title(R.string.dialog_title_warning)
                .content(getString(R.string.sure_to_cancel_appointment, sadfsd))
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //cancel Appointment

                        final MaterialDialog dialog2 = new MaterialDialog.Builder(AppDetailActivity.this)
                                .title(R.string.progress_dialog_appointment_cancelling_title)
                                .content(R.string.please_wait)
                                .progress(true, 0)
                                .cancelable(false)
                                .progressIndeterminateStyle(true)
                                .show();

                        // The cancel request sends the stored user token together with the hrn.
                        AppointmentCalls.cancelAppointment(AppDetailActivity.this,
                                AuthUtils.getUserToken(AppDetailActivity.this),
                                appointment.hrn,
                                new Callback<BaseAPIResponse<List<AppointmentModel>>>() {
                                    @Override
                                    public void onResponse(Call<BaseAPIResponse<List<AppointmentModel>>> call, Response<BaseAPIResponse<List<AppointmentModel>>> response) {
                                        // The message is read before the success check and is null
                                        // when the body is null. Its content decides whether a
                                        // closing dialog appears.
                                        String cancelAppointmentSuccessMessage = response.body() != null ? BaseResponseUtils.getContent(response.body().infoList) : null;

                                        try {
                                            // Both conditions must hold: a successful response and
                                            // an activity that is not already finishing. Only then
                                            // are the views and the user-model lists touched.
                                            if (ApiResponseHandler.with(AppDetailActivity.this).isSuccessful(response) && !isFinishing()) {
                                                //cakisma varsa kaldir

                                                txtStatus.setVisibility(View.GONE);

                                                // The lists are reached through the
                                                // AuthUtils.userModel field, while approve uses
                                                // getUserModel(). The same remove-then-break pattern
                                                // applies.
                                                for (CakismaModel cakisma : AuthUtils.userModel.cakismaModelList) {
                                                    if (TextUtils.equals(cakisma.HRN, appointment.hrn)) {
                                                        AuthUtils.userModel.cakismaModelList.remove(cakisma);
                                                        break;
                                                    }
                                                }

                                                //lokasyon degisikligi varsa kaldir

                                                for (CakismaModel lokasyonDegisikligi : AuthUtils.userModel.lokasyonDegisikligiList) {
                                                    if (TextUtils.equals(lokasyonDegisikligi.HRN, appointment.hrn)) {
                                                        AuthUtils.userModel.lokasyonDegisikligiList.remove(lokasyonDegisikligi);
                                                        break;
                                                    }
                                                }

                                                //randevu degisikligi varsa kaldir

                                                for (CakismaModel randevuDegisikligi : AuthUtils.userModel.randevuDegisikligiList) {
                                                    if (TextUtils.equals(randevuDegisikligi.HRN, appointment.hrn)) {
                                                        AuthUtils.userModel.randevuDegisikligiList.remove(randevuDegisikligi);
                                                        break;
                                                    }
                                                }

                                                // The screen closes only through this info dialog's
                                                // OK button. If the success message is empty, the
                                                // activity stays open with the status line hidden.
                                                if (!TextUtils.isEmpty(cancelAppointmentSuccessMessage)) {
                                                    new MaterialDialog.Builder(AppDetailActivity.this)
                                                        .title(R.string.dialog_title_info)
                                                        .content(cancelAppointmentSuccessMessage)
                                                        .cancelable(false)
                                                        .positiveText(R.string.okay)
                                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                            @Override
                                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                closeActivity();
                                                            }
                                                        })
                                                            .build()
                                                        .show();
                                                }
                                            }
                                            dialog2.dismiss();
                                        } catch (Exception e) {
                                            DebugUtils.LogException(e);
                                        }

                                    }

                                    @Override
                                    public void onFailure(Call<BaseAPIResponse<List<AppointmentModel>>> call, Throwable t) {
                                        // A cancelled call is ignored. Any other failure is
                                        // reported and the progress dialog is dismissed.
                                        if (!call.isCanceled()) {
                                            ApiResponseHandler.with(AppDetailActivity.this).parseThrowable(txtClinicName, t);
                                            dialog2.dismiss();
                                        }
                                    }
                                });

                    }
                })
                .show();





    }

    /**
     * Posts the intro animation 300 ms later on a Handler bound to the main looper. By then init
     * has set alarmTarihDurumu and the view states.
     */
    private void animate() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // txtHour gets its own fade. The rest of the views are animated in the order they
                // are added to viewList, and 25 is passed through to AnimUtils unchanged.
                AnimUtils.basicFadeIn(txtHour);

                List<View> viewList = new ArrayList<>();
                viewList.add(txtDate);
                //animation atanlar

                if (appointment.randevuDurumu != null)
                {
                    if (TextUtils.equals("iptal", appointment.randevuDurumu))
                    {
                        btnAlarm.setVisibility(View.INVISIBLE);
                        btnAddToCalendar.setVisibility(View.INVISIBLE);
                    }
                    else if (TextUtils.equals("normal", appointment.randevuDurumu))
                    {
                        btnAlarm.setVisibility(View.INVISIBLE);
                        btnAddToCalendar.setVisibility(View.INVISIBLE);
                    }
                    else if(!alarmTarihDurumu)
                    {
                        btnAlarm.setVisibility(View.INVISIBLE);
                        btnAddToCalendar.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        btnAlarm.setVisibility(View.VISIBLE);
                        btnAddToCalendar.setVisibility(View.VISIBLE);
                        viewList.add(btnAddToCalendar);
                        viewList.add(btnAlarm);
                    }
                }
                else
                {
                    btnAlarm.setVisibility(View.VISIBLE);
                    btnAddToCalendar.setVisibility(View.VISIBLE);
                    viewList.add(btnAddToCalendar);
                    viewList.add(btnAlarm);
                }
                viewList.add(btnAddNote);
                viewList.add(txtHospitalName);

                // Same coordinate test as init. Only an enabled map button joins the animated
                // list.
                if (appointment.lat == null && appointment.lon == null)
                {
                    btnMap.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hastane_g, 0, 0, 0);
                    btnMap.setClickable(false);
                }
                 else if (appointment.lat != 0.0 && appointment.lon != 0.0)
                {
                    viewList.add(btnMap);
                    btnMap.setVisibility(View.VISIBLE);
                    btnMap.setCompoundDrawablesWithIntrinsicBounds(R.drawable.haritada_gor, 0, 0, 0);
                    btnMap.setClickable(true);
                }
                 else
                {
                    btnMap.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hastane_g, 0, 0, 0);
                    btnMap.setClickable(false);
                }
                viewList.add(txtClinicName);
                viewList.add(txtPolyclinicLocation);
                viewList.add(txtDoctorName);
                viewList.add(txtPatientName);

                AnimUtils.animateViewsIntro(AppDetailActivity.this, viewList, 25);
            }
        }, 300);
    }

    //endregion

    @OnClick(R.id.btnAddToCalendar) void btnAdToCalendar()
    {
        // The generated dispatcher runs addToCalendar at once if WRITE_CALENDAR is granted.
        // Otherwise it requests the permission and routes the outcome to the annotated callbacks
        // below.
        AppDetailActivityPermissionsDispatcher.addToCalendarWithPermissionCheck(this);
    }

    @NeedsPermission(Manifest.permission.WRITE_CALENDAR)
    void addToCalendar()
    {
        //Proceed with adding to calendar

        try
        {
            // Parses appointment.date with the app language locale. The event begins at that time
            // and ends 600000 ms (10 minutes) later.
            SimpleDateFormat timeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", new Locale(getString(R.string.language_code)));

            // ACTION_EDIT with the calendar event item type opens a prefilled event editor, and
            // the user still has to save the event there.
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");

        try {
            // If the date fails to parse, the error is logged and the intent is still sent, with
            // only the all-day flag and the title.
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, timeFormat.parse(appointment.date).getTime());
            // event lasts 10 minutes
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, timeFormat.parse(appointment.date).getTime() + 10 * SECONDS_IN_A_MINUTE * 1000L);
        } catch (ParseException e) {
            DebugUtils.LogException(e);
        }

            intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
            intent.putExtra(CalendarContract.Events.TITLE, getString(R.string.mhrs_appointment));

            // A failure to start the editor, such as having no matching app, is caught and logged
            // by the outer catch.
            startActivity(intent);
        }
        catch (Exception e)
        {
            DebugUtils.LogException(e);
        }

    }

    /**
     * Both paths open the reminder editor with request code 5141, which onActivityResult checks.
     * Without an alarm it opens at once with isEdit false. With an alarm, the stored time is first
     * copied into appointment.alarmTime, and the editor opens only after the user confirms the
     * update.
     */
    @OnClick(R.id.btnAlarm) void setAlarm() {
        final Intent intent = new Intent(this, ProgramReminderEditActivity.class);
        if (!hasAlarm) {
            intent.putExtra("appointment", Parcels.wrap(appointment));
            intent.putExtra(EXTRA_IS_EDIT, hasAlarm);
            startActivityForResult(intent, 5141);
        } else {
            appointment.alarmTime = hasAlarmModel.alarmTimeStamp;
            new MaterialDialog.Builder(this)
                    .title(R.string.dialog_title_alarm)
                    .content(R.string.dialog_content_update_alarm)
                    .positiveText(R.string.yes)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            intent.putExtra("appointment", Parcels.wrap(appointment));
                            intent.putExtra(EXTRA_IS_EDIT, hasAlarm);
                            startActivityForResult(intent, 5141);
                        }
                    })
                    .negativeText(R.string.no)
                    .show();
        }

    }

    /**
     * After a successful return from the reminder editor, the alarm is re-read and shown as HH:mm
     * in red. hasAlarm is set so the next tap takes the update path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 5141) {
            hasAlarmModel = AlarmUtils.getAlarm(this, appointment.id);
            btnAlarm.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.alarm_kur_m, 0, 0);
            btnAlarm.setText(getDate(hasAlarmModel.alarmTimeStamp));
            btnAlarm.setTextColor(Color.parseColor("#FF0A0A"));
            hasAlarm = true;
        }
    }


    /**
     * A tap on the background container or on the close button closes the screen.
     */
    @OnClick({R.id.container, R.id.btnClose}) void btnClose() {
        closeActivity();
    }

    /**
     * Closes this screen before opening the note screen. An existing note goes under "extra_note"
     * and otherwise only the hrn goes under "extra_hrn"; the appointment is always attached.
     */
    @OnClick(R.id.btnAddNote)
    void note() {
        closeActivity();

        Intent intent = new Intent(this, AppNoteActivity.class);
        if (hasNote)
            intent.putExtra("extra_note", Parcels.wrap(FavoriteUtils.getNote(this, appointment.hrn)));
        else
            intent.putExtra("extra_hrn", appointment.hrn);

        intent.putExtra(EXTRA_APPOINTMENT, Parcels.wrap(appointment));

        startActivity(intent);
    }

    /**
     * Reachable only while the button is clickable, which init and animate allow only when both
     * coordinates are non-null and non-zero.
     */
    @OnClick(R.id.btnMap) void btnMap() {
        Intent intent = new Intent(this, MapsActivity.class);
        intent.putExtra("latlon", new LatLng(appointment.lat, appointment.lon));
        intent.putExtra("title", appointment.hospitalName);
        startActivity(intent);
    }

    /**
     * When only the old location is known, polyclinicName on the shared appointment is
     * overwritten. The change stays in this activity's model for later actions.
     */
    @OnClick(R.id.btnShare)  void btnShare() {
        if(appointment.eskiLokasyonAdi != null  && appointment.yeniiLokasyonAdi == null)
        {
            appointment.polyclinicName = appointment.eskiLokasyonAdi;
        }

        Intent sendIntent = new Intent();
        sendIntent. setAction (Intent.ACTION_SEND) ;
        sendIntent.setType ( "text/plain" ) ;
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "MHRS Randevu Bilgileri");
        // The shared text has five lines: date, hospital, clinic, doctor, and newPolyclinicName if
        // it is non-empty, otherwise polyclinicName.
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                appointment.date + "\n"+
                appointment.hospitalName + "\n" +
                appointment.clinicName + "\n" +
                appointment.doctorName + "\n" +
                (TextUtils.isEmpty(appointment.newPolyclinicName)? appointment.polyclinicName:appointment.newPolyclinicName) + "\n");
        startActivity(sendIntent);
    }


    /**
     * Shown before the system prompt when a rationale is due. The request object lets the snackbar
     * proceed with or cancel the request.
     */
    @OnShowRationale(Manifest.permission.WRITE_CALENDAR)
    void showCalendarRationale(PermissionRequest req)
    {
        //SHOW RATIONALE
        SnackbarUtils.showCalendarRationale(btnAddNote, req);
    }

    /**
     * The user has chosen never to be asked again, so only a snackbar explains that calendar
     * permission is needed.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_CALENDAR)
    void onCalendarNeverAskAgain()
    {
        //Never Ask Again
        SnackbarUtils.showNeedCalendarPermission(btnAddNote);
    }

    /**
     * Plain denial: the snackbar points the user to the settings.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_CALENDAR)
    void onCalendarPermissionDenied()
    {
        //else denied
        SnackbarUtils.showCanEditInSettings(btnAddNote);

    }

    /**
     * The result must be forwarded to the dispatcher, or addToCalendar would never run after the
     * user grants access.
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppDetailActivityPermissionsDispatcher.onAddToCalendarPermissionResult(this, requestCode, grantResults);
    }




    /**
     * Formats only the time of day, as HH:mm in the default locale and time zone. For example, a
     * timestamp at 14:05 local time gives "14:05", and the date is dropped.
     */
    @NonNull
    private String getDate(long milliSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

}
