/*
 * Shows a list of GeneralDoctorModel entries in a RecyclerView, with each row drawn from the
 * hospital row layout. Every position reports the same view type, so onCreateViewHolder inflates a
 * HospitalVH and onBindViewHolder passes it to bindHospitalItem, which reads the model at that
 * position. Row taps go to the optional listener given at construction.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.GeneralDoctorModel;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;

/**
 * Adapter for the general doctor list
 */
public class GeneralDoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private static final int TYPE_HOSPITAL = 10;

    private final BaseActivity host;
    private List<GeneralDoctorModel> models;
    private final OnItemClickListener<GeneralDoctorModel> onItemClickListener;
    private final LayoutInflater layoutInflater;

    private long mLastClickTime;

    /**
     * The activity must be a BaseActivity, or the cast throws ClassCastException. This form leaves
     * the click listener null, so row taps do nothing.
     */
    public GeneralDoctorAdapter(Activity activity, List<GeneralDoctorModel> models) {
        this.host = (BaseActivity) activity;
        this.models = models;
        this.onItemClickListener = null;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    public GeneralDoctorAdapter(Activity activity, List<GeneralDoctorModel> models, OnItemClickListener<GeneralDoctorModel> onItemClickListener) {
        this.host = (BaseActivity) activity;
        this.models = models;
        this.onItemClickListener = onItemClickListener;

        this.layoutInflater = LayoutInflater.from(activity);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HOSPITAL:
                final View hosView = layoutInflater.inflate(R.layout.list_item_hospital, parent, false);
                return new HospitalVH(hosView);
        }
        // Reached only for a view type other than TYPE_HOSPITAL, which getItemViewType never
        // returns.
        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HOSPITAL) {
            bindHospitalItem((HospitalVH) holder, position);
        }

    }

    private void bindHospitalItem(final HospitalVH holder, final int position) {
        // The model is captured on each bind, so when a holder is recycled, its new click listener
        // replaces the old one and refers to the row it now shows.
        final GeneralDoctorModel model = models.get(position);

        holder.txtHospitalName.setText(model.ad + " " + model.soyad);

        // The info view is hidden on every bind, so no row in this list shows it.
        holder.btnInfo.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(model);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Gives the same count as getItemCount, since every row is a data row.
     */
    public int getDataItemCount() {
        return models.size();
    }

    // Ignores clicks that come within 400 ms of the previous accepted one
    private boolean canClick() {
        // Example: a click accepted at 1000 ms followed by one at 1300 ms gives 300 < 400, so the
        // second is rejected and mLastClickTime stays at 1000. A click at 1400 ms is accepted and
        // becomes the new reference.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 400) {
            return false;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return true;
    }


    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id follows the position rather than the model
        // shown there.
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
            // The whole item view is cast to ProgressBar, so the view passed in must be a
            // ProgressBar or the cast throws.
            progressBar = (ProgressBar) itemView;
        }
    }

    public static class HospitalVH extends RecyclerView.ViewHolder {

        @BindView(R.id.txtHospitalName)
        public TextView txtHospitalName;
        @BindView(R.id.btnInfo) public View btnInfo;

        public HospitalVH(View itemView) {
            super(itemView);
            // Fills txtHospitalName and btnInfo from itemView, so both are set before any bind
            // reads them.
            ButterKnife.bind(this, itemView);
        }

    }
}
