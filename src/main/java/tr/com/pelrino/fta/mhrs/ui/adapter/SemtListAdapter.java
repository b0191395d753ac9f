/*
 * Lists neighborhood entries, each row showing kurum_adi and an info button. A row tap writes the
 * chosen neighborhood's name and code into the shared user model from AuthUtils, calls the
 * SemtPoliklinikListActivity listener, then starts AppointmentActivity. An info tap opens
 * HospitalDetailActivity for that code. getItemViewType returns TYPE_HOSPITAL for every position,
 * so creation and binding take the SemtVH path.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;
import tr.com.pelrino.fta.mhrs.data.model.NeighborhoodBaseModel;
import tr.com.pelrino.fta.mhrs.data.model.ReservationModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AppointmentActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.HospitalDetailActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.SemtPoliklinikListActivity;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class SemtListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HOSPITAL = 10;
    private final BaseActivity host;
    private final SemtPoliklinikListActivity onItemClickListener;
    private final LayoutInflater layoutInflater;
    /**
     * elapsedRealtime in milliseconds of the last accepted info tap; only canClick reads and sets
     * it.
     */
    private long mLastClickTime;
    private List<NeighborhoodBaseModel> models = new ArrayList<>();

    public SemtListAdapter(Activity activity, List<NeighborhoodBaseModel> objects,
                           SemtPoliklinikListActivity onItemClickListener) {
        // The activity is cast to BaseActivity here, so any other Activity type fails with
        // ClassCastException at construction.
        this.host = (BaseActivity) activity;
        // The caller's list is held by reference, not copied.
        this.models = objects;
        this.onItemClickListener = onItemClickListener;
        this.layoutInflater = LayoutInflater.from(activity);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HOSPITAL:
                return new SemtVH(layoutInflater.inflate(R.layout.list_item_neighborhood, parent, false));
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        int itemType = getItemViewType(position);
        switch (itemType) {
            case TYPE_HOSPITAL:
                bindSemtItem((SemtVH) h, position);
                break;
        }
    }

    private void bindSemtItem(final SemtVH holder, int position) {
        final NeighborhoodBaseModel neighborhood = models.get(position);
        holder.txtSemtHospitalName.setText(neighborhood.kurum_adi);
        holder.btnSemtInfo.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onClick(View view) {
                ReservationModel currentModel = new ReservationModel();
                currentModel.hospital = new HospitalCapsBaseModel();
                currentModel.hospital.name = AuthUtils.getUserModel().hastaneAdiForSemt;
                currentModel.hospital.code = AuthUtils.getUserModel().hastaneKoduForSemt;
                // The neighborhood is stored in the user model before the listener and
                // AppointmentActivity run, so it is already set when they start.
                AuthUtils.getUserModel().semtAdiForSemt = neighborhood.kurum_adi;
                AuthUtils.getUserModel().semtKoduForSemt = neighborhood.kurum_kodu;
                onItemClickListener.onClick(neighborhood);
                // randevuSecimi equal to 2 passes 711 to AppointmentActivity; any other value
                // passes 712.
                if (AuthUtils.getUserModel().randevuSecimi == 2) {
                    AppointmentActivity.startInstance(host, 711);
                } else {
                    AppointmentActivity.startInstance(host, 712);
                }
            }
        });

        // Rows whose kurum_kodu is 0 have their info listener cleared during this bind.
        if (neighborhood.kurum_kodu != 0) {
            holder.btnSemtInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("RestrictedApi")
                public void onClick(View v) {
                    // Taps within 400 ms of the last accepted one are dropped, so a fast double
                    // tap opens one detail screen.
                    if (canClick()) {
                        Intent intent = new Intent(host, HospitalDetailActivity.class);
                        // The code travels as a string, e.g. kurum_kodu 1234 becomes "1234";
                        // extra_type is fixed at 511.
                        intent.putExtra("extra_hospital_id", String.valueOf(neighborhood.kurum_kodu));
                        intent.putExtra("extra_hospital_name", neighborhood.kurum_adi);
                        intent.putExtra("extra_type", 511);
                        // On Lollipop and later the name view is shared with the new screen under
                        // transition_text, and a result is requested with code 7161. Older
                        // versions start the screen without a result request.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) host,
                                    Pair.create((View) holder.txtSemtHospitalName,
                                            host.getString(R.string.transition_text)));
                            host.startActivityForResult(intent, 7161, options.toBundle());
                        } else {
                            host.startActivity(intent);
                        }

                    }
                }
            });
        } else {
            // Holders are recycled, so without this a code-0 row would keep the info listener of
            // the row bound to that holder before.
            holder.btnSemtInfo.setOnClickListener(null);
        }


    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public int getDataItemCount() {
        return models.size();
    }

    private boolean canClick() {
        // Example: the last accepted tap was at 10000 ms. A tap at 10300 is refused (300 < 400);
        // one at 10450 passes and becomes the new mark.
        if ((SystemClock.elapsedRealtime() - mLastClickTime) < 400) {
            return false;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        return TYPE_HOSPITAL;
    }

    static class LoadingVH extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingVH(View itemView) {
            super(itemView);
            // The item view itself must be a ProgressBar, since it is cast directly.
            this.progressBar = (ProgressBar) itemView;
        }
    }

    /**
     * The public fields are filled by the generated view binding, reached through ButterKnife.bind
     * in the constructor.
     */
    public static class SemtVH extends RecyclerView.ViewHolder {
        @BindView(R.id.txtSemtHospitalName)
        public TextView txtSemtHospitalName;
        @BindView(R.id.btnSemtInfo)
        public ImageView btnSemtInfo;

        public SemtVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
