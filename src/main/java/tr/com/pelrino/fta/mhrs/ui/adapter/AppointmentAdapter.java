/*
 * Shows a user's appointments as cards in a RecyclerView and turns the card actions into follow-up
 * steps. Each bind reformats the appointment's date, picks which buttons and status text to show
 * from the model's flags, fades the date block by position, and attaches click handlers that
 * capture that row's model. Cancel and approve clicks go to the AppointmentCancelListener. A card
 * click opens AppDetailActivity for a result behind a blurred host screen. The again button writes
 * codes into the user model from AuthUtils, builds a ReservationModel and opens hour selection.
 * addItems, remove and clear change the list and notify the RecyclerView.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.blurry.Blurry;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.MiscCalls;
import tr.com.pelrino.fta.mhrs.data.model.AppointmentModel;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.CityModel;
import tr.com.pelrino.fta.mhrs.data.model.ClinicModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;
import tr.com.pelrino.fta.mhrs.data.model.MaxDateFormatModel;
import tr.com.pelrino.fta.mhrs.data.model.ReservationModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AppDetailActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppHourSelectionActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.AppointmentCancelListener;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;
import tr.com.pelrino.fta.mhrs.util.SpannableUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class AppointmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the only view type, because getItemViewType returns it for every position, so
     * onCreateViewHolder and onBindViewHolder always take this branch.
     */
    private static final int TYPE_APPOINTMENT = 11;
    private final LayoutInflater layoutInflater;
    /**
     * The constructor casts the given Activity to BaseActivity, so any other Activity throws
     * ClassCastException there. The host is also used to start activities, read string resources
     * and find the view to blur.
     */
    private final BaseActivity host;
    private List<AppointmentModel> appointmentModels = new ArrayList<>();
    /**
     * Receives cancel and approve clicks together with the row's AppointmentModel.
     */
    private AppointmentCancelListener cancelListener;

    /**
     * Both formats use the locale named by the language_code string resource, so month names come
     * out in the language that resource names.
     */
    private SimpleDateFormat inputFormat, outputFormat;

    public AppointmentAdapter(Activity hostIn, AppointmentCancelListener cancelListener) {
        host = ((BaseActivity) hostIn);
        this.cancelListener = cancelListener;
        layoutInflater = LayoutInflater.from(hostIn);

        // inputFormat reads the day part of an appointment date. outputFormat splits the result
        // over three lines: the day without a leading zero, the full month name and the year.
        inputFormat = new SimpleDateFormat("dd.MM.yyyy", new Locale(hostIn.getString(R.string.language_code)));
        outputFormat = new SimpleDateFormat("d\nMMMM\nyyyy", new Locale(hostIn.getString(R.string.language_code)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_APPOINTMENT gets null, which does not occur while
        // getItemViewType returns only that type.
        switch (viewType) {
            case TYPE_APPOINTMENT:
                return new AppointmentVH(layoutInflater.inflate(R.layout.list_item_appointment_var, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_APPOINTMENT:
                bindAppointmentVH((AppointmentVH) holder, position);
                break;
        }
    }

    /**
     * Fills one card from appointmentModels at position and wires its listeners. Each button's
     * visibility and txtStatus's visibility are set on every path, because holders are recycled
     * and would otherwise keep the previous card's state.
     */
    private void bindAppointmentVH(final AppointmentVH holder, final int position) {
        final AppointmentModel appointment = appointmentModels.get(position);
        try {
            // Only the text before the first space is parsed, so date must start with a dd.MM.yyyy
            // day. A ParseException is only logged, and txtDate's text is then left untouched.
            holder.txtDate.setText(SpannableUtils.spanAppointmentDate(host, outputFormat.format(inputFormat.parse(appointment.date.split(" ")[0]))));
        } catch (ParseException e) {
            DebugUtils.LogException(e);
        }

        if (appointment.isChange) {
            holder.btnApprove.setVisibility(View.VISIBLE);
        } else {
            holder.btnApprove.setVisibility(View.GONE);
        }

        // This runs after the isChange check and overrides it. A Normal, cancelable appointment
        // gets INVISIBLE, which hides approve but keeps its space in the row, even when isChange
        // is set.
        if (TextUtils.equals("Normal", appointment.randevuDurumu) && appointment.isCancelable)
            holder.btnApprove.setVisibility(View.INVISIBLE);

        // ekmi equal to 1 takes the ek_randevu label, and the hour shows a start-end range taken
        // from the time parts of date and tarihBitis. Otherwise the label is randevuTuru and only
        // the start time is shown. Each date string used here must contain a space followed by the
        // time, or split(" ")[1] throws ArrayIndexOutOfBoundsException.
        if (appointment.ekmi == 1) {
            holder.txtAppointmentType.setText("* " + host.getString(R.string.ek_randevu));
            holder.txtHour.setText(appointment.date.split(" ")[1] + "-" + appointment.tarihBitis.split(" ")[1]);
            holder.txtAppointmentType.setTextColor(Color.parseColor("#f5a623"));
        } else {
            holder.txtAppointmentType.setText("* " + appointment.randevuTuru);
            holder.txtHour.setText(appointment.date.split(" ")[1]);
            holder.txtAppointmentType.setTextColor(Color.parseColor("#ed1d24"));
        }

        holder.txtHospitalName.setText(appointment.hospitalName);
        holder.txtDoctorName.setText(appointment.doctorName);
        holder.txtClinic.setText(appointment.clinicName);

        // Cancel shows only for cancelable appointments. The again button shows only when the
        // appointment is neither cancelable nor isChange, so again and cancel never appear
        // together.
        if (appointment.isCancelable) holder.btnCancel.setVisibility(View.VISIBLE);
        else holder.btnCancel.setVisibility(View.GONE);

        if (appointment.isCancelable || appointment.isChange)
            holder.btnAgain.setVisibility(View.GONE);
        else holder.btnAgain.setVisibility(View.VISIBLE);

        // An iptal status shows txtStatus with whatever text it already holds, since no text is
        // set on that path. Otherwise a non-empty infoString is shown, except for Normal
        // cancelable appointments, where the view stays INVISIBLE to keep its space. With no
        // infoString the view is GONE.
        if (TextUtils.equals("iptal", appointment.randevuDurumu))
            holder.txtStatus.setVisibility(View.VISIBLE);
        else if (!TextUtils.isEmpty(appointment.infoString)) {
            if (TextUtils.equals("Normal", appointment.randevuDurumu) && appointment.isCancelable) {
                holder.txtStatus.setVisibility(View.INVISIBLE);
            } else {
                holder.txtStatus.setText(appointment.infoString);
                holder.txtStatus.setVisibility(View.VISIBLE);
            }
        } else
            holder.txtStatus.setVisibility(View.GONE);

        // Listeners are replaced on every bind and capture this bind's appointment, so a click
        // acts on the model the row currently shows.
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelListener.cancelAppointment(appointment);
            }
        });

        holder.btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelListener.approveAppointment(appointment);
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View view) {
                // The appointment goes to AppDetailActivity through Parcels under the
                // extra_appointment key. The activity is started for a result with request code
                // 51221, which comes back to the host's onActivityResult.
                Intent intent = new Intent(host, AppDetailActivity.class);
                intent.putExtra("extra_appointment", Parcels.wrap(appointment));

                // Blurs the host's content view asynchronously with radius 25 and sampling 2,
                // animated over 500 ms, so the detail screen opens over a blurred list. This runs
                // on every card click.
                Blurry.with(host)
                        .radius(25)
                        .async()
                        .animate(500)
                        .sampling(2)
                        .onto((ViewGroup) host.findViewById(android.R.id.content));

                // From Lollipop on, txtHour is shared with the detail screen as a scene transition
                // under the transition_text name. Older versions start the activity without that
                // animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions options = ActivityOptions
                            .makeSceneTransitionAnimation(host,
                                    Pair.create((View) holder.txtHour, host.getString(R.string.transition_text)));
                    host.startActivityForResult(intent, 51221, options.toBundle());
                } else host.startActivityForResult(intent, 51221);
            }
        });

        holder.btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests the period for the user model. The answer is written in the callback,
                // and this handler goes on without waiting for it.
                findPeriyod();
                // The flags and codes from here on are written into the user model returned by
                // AuthUtils.getUserModel(), not only into the reservation, so they stay set after
                // this click.
                AuthUtils.getUserModel().ayniHekimUzerindenMi = true;
                AuthUtils.getUserModel().hatirlatmaTalepleriYonlendirme = false;
                AuthUtils.getUserModel().ekmi = true;

                String TaramaRandevusuText = host.getString(R.string.taramaRandevusu);
                String KoruyucuRandevusuText = host.getString(R.string.checkUpRandevusu);

                // Rebuilds the appointment's city, hospital, clinic and doctor as a new
                // ReservationModel, converting the codes with String.valueOf before use.
                ReservationModel reservation = new ReservationModel();
                reservation.city = (new CityModel(String.valueOf(appointment.cityCode), appointment.cityName));
                if (reservation.city != null) {
                    AuthUtils.getUserModel().ilKodu = reservation.city.cityCode;
                }
                reservation.hospital = (new HospitalCapsBaseModel(String.valueOf(appointment.hospitalCode), appointment.hospitalName));
                if (reservation.hospital != null) {
                    // kurumTurKodu is copied only when the appointment has one. The hospital code
                    // is written to both hatirlatmaKurumKodu and kurumKodu, and the clinic code
                    // below goes to both hatirlatmaKlinikKodu and klinikKodu.
                    if (appointment.kurumTurKodu != null) reservation.hospital.kurumTurKodu = String.valueOf(appointment.kurumTurKodu);
                    AuthUtils.getUserModel().hatirlatmaKurumKodu = reservation.hospital.code;
                    AuthUtils.getUserModel().kurumKodu = reservation.hospital.code;
                }
                reservation.clinic = (new ClinicModel(String.valueOf(appointment.clinicCode), appointment.clinicName));
                if (reservation.clinic != null) {
                    AuthUtils.getUserModel().hatirlatmaKlinikKodu = reservation.clinic.code;
                    AuthUtils.getUserModel().klinikKodu = reservation.clinic.code;
                }
                reservation.doctor = (new DoctorModel(appointment.doctorName, appointment.doktorKimlikNo));
                if (reservation.doctor != null) {
                    if (reservation.doctor.hekim_kimlik_no != null) {
                        AuthUtils.getUserModel().hatirlatmaHekimKodu = reservation.doctor.hekim_kimlik_no;
                    } else AuthUtils.getUserModel().hatirlatmaHekimKodu = reservation.doctor.hekimTcNo;
                }

                reservation.doctor.cinsiyet = appointment.doktorCinsiyet;
                reservation.doctor.setKurumKodu(reservation.hospital.code);
                reservation.doctor.setKlinikKodu(reservation.clinic.code);
                reservation.doctor.klinikAdi = appointment.clinicName;
                reservation.doctor.kurumAdi = appointment.hospitalName;

                // familyType matches only when randevuTuru equals the taramaRandevusu or
                // checkUpRandevusu resource text exactly. taramaRandevusu gives 104.
                // checkUpRandevusu with kurumTurKodu 98 gives 103 and forces the hospital's
                // kurumTurKodu to "98". Anything else gives 1, for example checkUpRandevusu with
                // kurumTurKodu 97.
                if (TextUtils.equals(TaramaRandevusuText, appointment.randevuTuru)) {
                    reservation.familyType = 104;
                } else if (TextUtils.equals(KoruyucuRandevusuText, appointment.randevuTuru)
                        && appointment.kurumTurKodu != null && appointment.kurumTurKodu == 98) {
                    reservation.familyType = 103;
                    reservation.hospital.kurumTurKodu = "98";
                } else
                    reservation.familyType = 1;
                AppHourSelectionActivity.startInstance(host, reservation, false, "Tekrar Randevu");
            }
        });

        // Fade the date block of later items, down to a minimum alpha
        if (position != 0) {
            // Example: position 3 gives 100 - 30 = 70, then 0.7. Position 6 gives 0.4. Position 8
            // gives 0.2, which is raised to the 0.4 floor, so every row from 6 on shares that
            // alpha.
            float alpha = 100f - (float) position * 10f;
            alpha = alpha / 100;
            if (alpha < 0.4f)
                alpha = 0.4f;
            holder.containerDate.setAlpha(alpha);
        } else {
            // Position 0 is reset to full opacity because a holder faded at a later position may
            // be reused here.
            holder.containerDate.setAlpha(1f);
        }
    }

    /**
     * Appends to the end and redraws the whole list, so existing rows keep their positions.
     */
    public void addItems(List<AppointmentModel> list) {
        appointmentModels.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return appointmentModels.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items are removed or inserted ahead of a
        // row.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_APPOINTMENT;
    }

    public void clear() {
        appointmentModels.clear();
        notifyDataSetChanged();
    }

    /**
     * Fetches the period through MiscCalls and stores it on the user model only when
     * ApiResponseHandler accepts the response. Failures, cancelled or not, leave periyod as it
     * was.
     */
    private void findPeriyod() {
        MiscCalls.findPeriyod(host, new Callback<BaseAPIResponse<MaxDateFormatModel>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<MaxDateFormatModel>> call, Response<BaseAPIResponse<MaxDateFormatModel>> response) {
                if (ApiResponseHandler.with(host).isSuccessful(response)) {
                    AuthUtils.getUserModel().periyod = response.body().responseResult.result.periyod;
                }
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<MaxDateFormatModel>> call, Throwable t) {
                if (call.isCanceled()) return;
            }
        });
    }

    /**
     * Finds the first item equal to model by a linear scan with equals, and animates only that row
     * away. The model must be in the list: otherwise i ends at the list size and remove throws
     * IndexOutOfBoundsException.
     */
    public void remove(AppointmentModel model) {
        int i = 0;
        for (AppointmentModel model1 : appointmentModels) {
            if (model1.equals(model))
                break;
            i++;
        }

        appointmentModels.remove(i);
        notifyItemRemoved(i);
    }

    static class AppointmentVH extends RecyclerView.ViewHolder {
        @BindView(R.id.txtDate)
        TextView txtDate;

        @BindView(R.id.txtHour)
        TextView txtHour;

        @BindView(R.id.txtHospitalName)
        TextView txtHospitalName;

        @BindView(R.id.txtAppointmentType)
        TextView txtAppointmentType;

        @BindView(R.id.txtDoctorName)
        TextView txtDoctorName;

        @BindView(R.id.txtClinic)
        TextView txtClinic;

        @BindView(R.id.btnCancel)
        TextView btnCancel;

        @BindView(R.id.btnApprove)
        TextView btnApprove;

        @BindView(R.id.btnAgain)
        TextView btnAgain;

        @BindView(R.id.txtStatus)
        TextView txtStatus;

        @BindView(R.id.containerDate)
        View containerDate;

        AppointmentVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
