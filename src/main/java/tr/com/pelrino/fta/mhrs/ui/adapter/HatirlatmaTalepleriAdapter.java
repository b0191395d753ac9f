/*
 * Lists HatirlatmaTalepleriDetayModel records in a RecyclerView and wires each row's buttons to
 * server calls and screen changes. Callers fill the list through addItems and clear.
 * onBindViewHolder hands every row to bindHatirlatmaVH, which sets visibility and text from the
 * record's islemDurumu, butonDurumu and name fields and attaches four click listeners. Delete,
 * info and refresh send the record's usoid with the user token through ProfileCalls and show the
 * first response message in a MaterialDialog; delete may also drop the record from the list.
 * Accept writes the record's codes into the user model from AuthUtils and starts one of several
 * activities, all through the host activity.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.ProfileCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.CityModel;
import tr.com.pelrino.fta.mhrs.data.model.ClinicModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.HatirlatmaTalepleriDetayModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;
import tr.com.pelrino.fta.mhrs.data.model.ReservationModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AppHourSelectionActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppointmentActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.DogrulamaHatirlatmaActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.HatirlatmaTalepActivity;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class HatirlatmaTalepleriAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for a row backed by a list record; onCreateViewHolder and onBindViewHolder act
     * only on this type.
     */
    private static final int TYPE_ANNOUNCEMENT = 11;
    /**
     * Returned by getItemViewType for positions at or past the record count; no holder is created
     * or bound for it here.
     */
    private static final int TYPE_LOADING = 12;

    /**
     * Context for every dialog, toast, ProfileCalls request and activity start, and the screen
     * that closeActivity shuts.
     */
    private final BaseActivity host;
    private final LayoutInflater layoutInflater;
    /**
     * Backing list owned by the adapter: addItems appends, clear empties it, and the delete
     * dialogs remove single records, each followed by a notify call.
     */
    private List<HatirlatmaTalepleriDetayModel> hatirlatmaTalepleriList = new ArrayList<>();

    /**
     * The activity must be a BaseActivity, or this cast throws ClassCastException at construction.
     */
    public HatirlatmaTalepleriAdapter(final Activity activity) {
        this.host = (BaseActivity) activity;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Inflates list_item_hatirlatma_talepleri for TYPE_ANNOUNCEMENT without attaching it to
     * parent, since RecyclerView attaches the row itself; any other view type yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {

            case TYPE_ANNOUNCEMENT:
                return new HatirlatmaTalepleriVH(layoutInflater.inflate(R.layout.list_item_hatirlatma_talepleri, parent, false));
        }
        return null;
    }

    /**
     * Because getItemCount equals the list size, every position RecyclerView asks about is below
     * getDataItemCount, so this returns TYPE_ANNOUNCEMENT; with 3 records, positions 0 to 2 all
     * map to it.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getDataItemCount() && getDataItemCount() > 0) {
            return TYPE_ANNOUNCEMENT;
        }
        return TYPE_LOADING;
    }

    /**
     * Recomputes the view type from the position and forwards only TYPE_ANNOUNCEMENT holders, cast
     * to HatirlatmaTalepleriVH, to bindHatirlatmaVH.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ANNOUNCEMENT:
                bindHatirlatmaVH((HatirlatmaTalepleriVH) holder, position);
                break;
        }
    }

    static class HatirlatmaTalepleriVH extends RecyclerView.ViewHolder {

        @BindView(R.id.txtHospitalName)
        public TextView txtHospitalName;

        @BindView(R.id.txtTalepGecerlilikTarihi)
        public TextView txtTalepGecerlilikTarihi;

        @BindView(R.id.txtClinicName)
        public TextView txtClinicName;

        @BindView(R.id.txtDoctorName)
        public TextView txtDoctorName;

        @BindView(R.id.txtTalepTarihi)
        public TextView txtTalepTarihi;

        @BindView(R.id.btnAccept)
        public Button btnAccept;

        @BindView(R.id.actionHatirlatmaInfo)
        public ImageButton actionHatirlatmaInfo;

        @BindView(R.id.btnDeleteHatirlatmaTalep)
        public ImageView btnDeleteHatirlatmaTalep;

        @BindView(R.id.actionHatirlatmaRefresh)
        public ImageButton actionHatirlatmaRefresh;

        @BindView(R.id.lblHatirlatmaAccept)
        public LinearLayout lblHatirlatmaAccept;

        @BindView(R.id.lblHatirlatmaInfo)
        public LinearLayout lblHatirlatmaInfo;

        /**
         * Layout minimum size of btnAccept, read once so bindHatirlatmaVH can restore it after a
         * recycled row had the button shrunk to zero.
         */
        public final int btnAcceptMinHeight;
        public final int btnAcceptMinWidth;

        public HatirlatmaTalepleriVH(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Must run after ButterKnife.bind, since btnAccept is null until then, and before any
            // binding changes the button, so the values are the layout's own.
            btnAcceptMinHeight = btnAccept.getMinHeight();
            btnAcceptMinWidth = btnAccept.getMinWidth();
        }
    }

    /**
     * Sets one row from the record at position; holders are reused across positions, so size,
     * visibility and strike-through changes made for one record are undone explicitly for the
     * next.
     */
    private void bindHatirlatmaVH(HatirlatmaTalepleriVH holder, int position) {

        // detay is final so the click listeners below capture this record object rather than the
        // position, which can shift after removals.
        final HatirlatmaTalepleriDetayModel detay = hatirlatmaTalepleriList.get(position);
        // The accept area is shown only when islemDurumu is the string "2" or "3"; any other
        // value, such as "1", hides it.
        boolean islemDurumu = ((detay.islemDurumu.equals("2") || detay.islemDurumu.equals("3")) ? true : false);
        if (islemDurumu == true) {
            // Restores the layout minimums and lifts the maximums, undoing setHeight(0) and
            // setWidth(0) from the else branch on a recycled holder; Math.max keeps the minimums
            // non-negative.
            holder.btnAccept.setMinHeight(Math.max(0, holder.btnAcceptMinHeight));
            holder.btnAccept.setMaxHeight(Integer.MAX_VALUE);
            holder.btnAccept.setMinWidth(Math.max(0, holder.btnAcceptMinWidth));
            holder.btnAccept.setMaxWidth(Integer.MAX_VALUE);
            holder.btnAccept.setVisibility(View.VISIBLE);
            holder.lblHatirlatmaAccept.setVisibility(View.VISIBLE);
            // These two INVISIBLE calls are overridden by the butonDurumu block below whenever
            // butonDurumu is 0, 1 or 2.
            holder.actionHatirlatmaInfo.setVisibility(View.INVISIBLE);
            holder.lblHatirlatmaInfo.setVisibility(View.INVISIBLE);
        } else {
            // INVISIBLE still reserves space, so height and width are also set to 0 to collapse
            // the button.
            holder.btnAccept.setVisibility(View.INVISIBLE);
            holder.btnAccept.setHeight(0);
            holder.btnAccept.setWidth(0);
            holder.lblHatirlatmaAccept.setVisibility(View.INVISIBLE);

        }

        // butonDurumu picks the action: 0 shows neither refresh nor info, 1 shows refresh, and 2
        // shows the info icon and label. Other values leave those views as set above. For example,
        // islemDurumu "3" with butonDurumu 2 shows both the accept area and the info area.
        if (detay.butonDurumu == 0) {
            holder.actionHatirlatmaRefresh.setVisibility(View.INVISIBLE);
            holder.actionHatirlatmaInfo.setVisibility(View.INVISIBLE);
            holder.lblHatirlatmaInfo.setVisibility(View.INVISIBLE);
        } else if (detay.butonDurumu == 1) {
            holder.actionHatirlatmaRefresh.setVisibility(View.VISIBLE);
            holder.actionHatirlatmaInfo.setVisibility(View.INVISIBLE);
            holder.lblHatirlatmaInfo.setVisibility(View.INVISIBLE);
        } else if (detay.butonDurumu == 2) {
            holder.actionHatirlatmaRefresh.setVisibility(View.INVISIBLE);
            holder.actionHatirlatmaInfo.setVisibility(View.VISIBLE);
            holder.lblHatirlatmaInfo.setVisibility(View.VISIBLE);
        }

        holder.txtHospitalName.setText(detay.kurumAdi);
        holder.txtClinicName.setText(detay.klinikAdi);

        // A null doctor name hides the line and sets its height to 0 so it takes no space. A
        // present name restores a height of 70 pixels, because an earlier record on this holder
        // may have collapsed it.
        if (detay.hekimAdSoyad == null) {
            holder.txtDoctorName.setVisibility(View.INVISIBLE);
            holder.txtDoctorName.setHeight(0);
        } else {
            holder.txtDoctorName.setVisibility(View.VISIBLE);
            holder.txtDoctorName.setHeight(70);
            holder.txtDoctorName.setText(detay.hekimAdSoyad);
        }

        // The strike-through flag is ORed in for butonDurumu 2 and masked out otherwise; both
        // branches are needed because paint flags persist on a reused TextView. The text is the
        // same in both cases.
        if (detay.butonDurumu == 2) {
            holder.txtTalepTarihi.setPaintFlags(holder.txtTalepTarihi.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtTalepTarihi.setText(detay.gecerlilikTarihiStr);

        } else {
            holder.txtTalepTarihi.setPaintFlags(holder.txtTalepTarihi.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtTalepTarihi.setText(detay.gecerlilikTarihiStr);
        }

        // Delete asks for confirmation first; only the positive button sends the request, and the
        // negative button just closes the dialog.
        holder.btnDeleteHatirlatmaTalep.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(host)
                        .content(R.string.hatirlatma_silme_uyarisi)
                        .title(R.string.dialog_title_warning)
                        .negativeText(R.string.no)
                        .positiveText(R.string.yes)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                // Sends the record's usoid with the current user's token; the
                                // token is read when the user confirms, not when the row is bound.
                                ProfileCalls.hatirlatmaTalebiSil(host, AuthUtils.getUserModel().getToken(), detay.usoid, new Callback<BaseAPIResponse<Boolean>>() {
                                    @Override
                                    public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {

                                        // Only when isSuccessful passes are the body's lists read.
                                        // Only the first non-empty list, checked in the order
                                        // infoList, warningList, errorList, is shown, using its
                                        // first message.
                                        if (ApiResponseHandler.with(host).isSuccessful(response)) {
                                            if (response.body().infoList.size() != 0) {
                                                new MaterialDialog.Builder(host)
                                                        .title(R.string.dialog_title_info)
                                                        .content(response.body().infoList.get(0))
                                                        .positiveText(R.string.okay)
                                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                            @Override
                                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                                // talebUygunlukYonlendirme chooses between closing
                                                                // this screen and reopening HatirlatmaTalepActivity,
                                                                // or removing the item locally. The local removal
                                                                // notifies the adapter, and the toast asks the user
                                                                // to refresh the page.
                                                                if (AuthUtils.getUserModel().talebUygunlukYonlendirme) {
                                                                    host.closeActivity();
                                                                    Intent intent = new Intent(host, HatirlatmaTalepActivity.class);
                                                                    host.startActivity(intent);

                                                                } else {

                                                                    hatirlatmaTalepleriList.remove(detay);
                                                                    notifyDataSetChanged();
                                                                    Toast.makeText(host, R.string.sayfa_yenileme, Toast.LENGTH_LONG).show();
                                                                }

                                                            }
                                                        })
                                                        .cancelable(true)
                                                        .show();
                                            } else if (response.body().warningList.size() != 0) {
                                                new MaterialDialog.Builder(host)
                                                        .title(R.string.dialog_title_warning)
                                                        .content(response.body().warningList.get(0))
                                                        .positiveText(R.string.okay)
                                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                            @Override
                                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                                // The warning path removes the record locally
                                                                // without checking talebUygunlukYonlendirme. remove
                                                                // takes the captured object, so the right record
                                                                // goes even if rows have moved since binding.
                                                                hatirlatmaTalepleriList.remove(detay);
                                                                notifyDataSetChanged();
                                                                Toast.makeText(host, R.string.sayfa_yenileme, Toast.LENGTH_LONG).show();

                                                            }
                                                        })
                                                        .cancelable(true)
                                                        .show();
                                            } else if (response.body().errorList.size() != 0) {
                                                // An error message leaves the list unchanged; its OK
                                                // button only closes the dialog.
                                                new MaterialDialog.Builder(host)
                                                        .title(R.string.error_basic)
                                                        .content(response.body().errorList.get(0))
                                                        .positiveText(R.string.okay)
                                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                            @Override
                                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                            }
                                                        })
                                                        .cancelable(true)
                                                        .show();
                                            }

                                        }

                                    }

                                    // A failed call runs no code here, so the user sees no dialog
                                    // and the list stays as it was.
                                    @Override
                                    public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {

                                    }
                                });
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            }
                        })
                        .cancelable(true)
                        .build()
                        .show();
            }
        });

        // Info asks the server about the record by usoid and shows only the first infoList
        // message, under the warning title; warningList and errorList are not shown here.
        holder.actionHatirlatmaInfo.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {

                ProfileCalls.hatirlatmaRandevuInfoGetir(host, AuthUtils.getUserModel().getToken(), detay.usoid, new Callback<BaseAPIResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {

                        if (ApiResponseHandler.with(host).isSuccessful(response)) {
                            if (response.body().infoList.size() != 0) {
                                new MaterialDialog.Builder(host)
                                        .title(R.string.dialog_title_warning)
                                        .content(response.body().infoList.get(0))
                                        .positiveText(R.string.okay)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                            }
                                        })
                                        .cancelable(true)
                                        .show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {

                    }
                });
            }
        });


        // Accept copies the record's doctor, institution and clinic codes and names into the user
        // model from AuthUtils.getUserModel() and sets ekmi. It then picks the next screen from
        // iptalMi and the user's phone state.
        holder.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AuthUtils.getUserModel().hatirlatmaHekimKodu = detay.hekimKimlikNo;
                AuthUtils.getUserModel().hatirlatmaKurumKodu = detay.kurumKodu;
                AuthUtils.getUserModel().hatirlatmaKlinikKodu = detay.klinikKodu;
                AuthUtils.getUserModel().hatirlatmaKurumAdi = detay.kurumAdi;
                AuthUtils.getUserModel().hatirlatmaKlinikAdi = detay.klinikAdi;
                AuthUtils.getUserModel().ekmi = true;
                // For a record with iptalMi true, the doctor code becomes iptalHekimKimlikNo when
                // that is non-null; otherwise it keeps the hekimKimlikNo set above.
                if (detay.iptalMi == true) {

                    AuthUtils.getUserModel().hatirlatmaTalepleriYonlendirme = false;
                    if (detay.iptalHekimKimlikNo != null) {
                        AuthUtils.getUserModel().hatirlatmaHekimKodu = detay.iptalHekimKimlikNo;
                    }

                    // Builds a ReservationModel for AppHourSelectionActivity: clinic and hospital
                    // take the record's names and codes, doctor takes the iptal doctor's id and
                    // name, and city stays an empty CityModel.
                    ReservationModel model = new ReservationModel();
                    model.city = new CityModel();
                    model.clinic = new ClinicModel();

                    model.clinic.name = detay.klinikAdi;
                    model.clinic.code = detay.klinikKodu;
                    model.doctor = new DoctorModel();
                    model.doctor.hekimTcNo = detay.iptalHekimKimlikNo;
                    model.doctor.hekimAdi = detay.iptalHekimAdSoyad;
                    model.doctor.klinikAdi = detay.klinikAdi;
                    model.doctor.kurumAdi = detay.kurumAdi;
                    model.doctor.setKurumKodu(detay.kurumKodu);
                    model.doctor.setKlinikKodu(detay.klinikKodu);
                    model.hospital = new HospitalCapsBaseModel();
                    model.hospital.name = detay.kurumAdi;
                    model.hospital.code = detay.kurumKodu;


                    AppHourSelectionActivity.startInstance(host, model, false, "Tekrar Randevu");
                } else {

                    // A non-null telefon marks an active phone; a null telefon leaves
                    // aktifCepTelefonVarMi as it already was, since it is never set to false here.
                    if (AuthUtils.getUserModel().telefon != null) {
                        AuthUtils.getUserModel().aktifCepTelefonVarMi = true;
                    }


                    // With an active but unverified phone, the user goes to
                    // DogrulamaHatirlatmaActivity. In every other case
                    // hatirlatmaTalepleriYonlendirme is set and AppointmentActivity is started
                    // with 712.
                    if (AuthUtils.getUserModel().aktifCepTelefonVarMi == true) {

                        if (AuthUtils.getUserModel().cepTelDogrulandi == false) {

                            // infoListEkranDurumu is true when any of the three lists has an
                            // entry, for example one item in lokasyonDegisikligiList and none
                            // elsewhere, and false when all three are empty.
                            if (AuthUtils.userModel.cakismaModelList.size() > 0 ||
                                    AuthUtils.userModel.lokasyonDegisikligiList.size() > 0 ||
                                    AuthUtils.userModel.randevuDegisikligiList.size() > 0) {
                                AuthUtils.getUserModel().infoListEkranDurumu = true;
                            } else {
                                AuthUtils.getUserModel().infoListEkranDurumu = false;
                            }
                            Intent intent = new Intent(host, DogrulamaHatirlatmaActivity.class);
                            host.startActivity(intent);

                        } else {

                            AuthUtils.getUserModel().hatirlatmaTalepleriYonlendirme = true;
                            AppointmentActivity.startInstance(host, 712);
                        }
                    } else {
                        AuthUtils.getUserModel().hatirlatmaTalepleriYonlendirme = true;
                        AppointmentActivity.startInstance(host, 712);
                    }
                }
            }
        });


        // Refresh sends the record's usoid to hatirlatmaTalebiYenile and reacts only to an
        // infoList message; unlike delete, it never changes the list.
        holder.actionHatirlatmaRefresh.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {

                ProfileCalls.hatirlatmaTalebiYenile(host, AuthUtils.getUserModel().getToken(), detay.usoid, new Callback<BaseAPIResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<BaseAPIResponse<Boolean>> call, Response<BaseAPIResponse<Boolean>> response) {

                        if (ApiResponseHandler.with(host).isSuccessful(response)) {
                            if (response.body().infoList.size() != 0) {
                                new MaterialDialog.Builder(host)
                                        .title(R.string.dialog_title_warning)
                                        .content(response.body().infoList.get(0))
                                        .positiveText(R.string.okay)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                // After OK, talebUygunlukYonlendirme chooses between
                                                // closing this screen and reopening
                                                // HatirlatmaTalepActivity, or setting
                                                // hatirlatmaRefresh in the user model and showing a
                                                // toast that asks the user to reload the page.
                                                if (AuthUtils.getUserModel().talebUygunlukYonlendirme) {
                                                    host.closeActivity();
                                                    Intent intent = new Intent(host, HatirlatmaTalepActivity.class);
                                                    host.startActivity(intent);

                                                } else {
                                                    AuthUtils.getUserModel().hatirlatmaRefresh = true;
                                                    Toast.makeText(host, "Lütfen Sayfayı Yenileyiniz.", Toast.LENGTH_LONG).show();
                                                }


                                            }
                                        })
                                        .cancelable(true)
                                        .show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseAPIResponse<Boolean>> call, Throwable t) {

                    }
                });


            }
        });
    }


    /**
     * Number of records, used by getItemViewType and addItems; always equal to getItemCount.
     */
    public int getDataItemCount() {
        return hatirlatmaTalepleriList.size();
    }

    /**
     * The old size is taken before addAll so the inserted range starts at the first new row: with
     * 3 records and 2 new ones, rows 3 and 4 are announced as inserted.
     */
    public void addItems(List<HatirlatmaTalepleriDetayModel> items) {
        final int itemCount = getDataItemCount();
        hatirlatmaTalepleriList.addAll(items);
        notifyItemRangeInserted(itemCount, items.size());
    }

    /**
     * Counts records only, so no extra row is reserved for TYPE_LOADING.
     */
    @Override
    public int getItemCount() {
        return hatirlatmaTalepleriList.size();
    }

    /**
     * Empties the list and redraws everything, since no removed range is reported.
     */
    public void clear() {
        hatirlatmaTalepleriList.clear();
        notifyDataSetChanged();
    }

    /**
     * Ids equal positions, so a record's id changes when rows before it are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
