/*
 * Shows hospitals in a RecyclerView, with an optional progress footer as the last row while
 * isLoading is true. Callers append pages with addItems and switch the footer with
 * dataStartedLoading and dataFinishedLoading, and getItemViewType splits positions into hospital
 * rows and the footer. Each hospital row changes behavior with the host activity: in
 * SearchActivity or MainActivity a tap opens HospitalDetailActivity, elsewhere it goes to the
 * supplied listener. The neighbor button opens the neighbor polyclinic list. The info button opens
 * hospital details for ids other than "0", with a 400 ms debounce.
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
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.HospitalDetailActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.SearchActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.SemtPoliklinikListActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class HospitalsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types; any position at or past the data count gets the loading type.
     */
    private static final int TYPE_LOADING = 14;
    private static final int TYPE_HOSPITAL = 10;

    private final BaseActivity host;
    private final LayoutInflater layoutInflater;
    private final OnItemClickListener<HospitalCapsBaseModel> onItemClickListener;

    /**
     * Starts true, so a new adapter already reports one footer row before any data arrives.
     */
    public boolean isLoading = true;
    private List<HospitalCapsBaseModel> hospitalModelList = new ArrayList<>();
    private long mLastClickTime;
    /**
     * Set in the constructors from the host type; when true the info button stays hidden.
     */
    public boolean isParentSearchActivity;
    private boolean isNeighborsActive = false;

    /**
     * The host must be a BaseActivity or the cast throws; with this constructor isNeighborsActive
     * stays false, so neighbor buttons are never shown.
     */
    public HospitalsAdapter(Activity host) {
        this.host = (BaseActivity) host;
        this.onItemClickListener = null;
        this.layoutInflater = LayoutInflater.from(host);
        isParentSearchActivity = host instanceof SearchActivity || host instanceof MainActivity;
    }

    public HospitalsAdapter(Activity host, boolean isNeighborsActive, OnItemClickListener<HospitalCapsBaseModel> onItemClickListener) {
        this.host = (BaseActivity) host;
        this.onItemClickListener = onItemClickListener;
        this.isNeighborsActive = isNeighborsActive;
        this.layoutInflater = LayoutInflater.from(host);
        isParentSearchActivity = host instanceof SearchActivity || host instanceof MainActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HOSPITAL:
                return new HospitalVH(layoutInflater.inflate(R.layout.list_item_hospital, parent, false));
            case TYPE_LOADING:
                return new LoadingVH(layoutInflater.inflate(R.layout.list_item_progress, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_HOSPITAL:
                bindHospitalItem((HospitalVH) holder, position);
                break;
            case TYPE_LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;
                // The spinner shows only when the footer follows at least one hospital and loading
                // is on; an empty list while loading has the footer at position 0, so it stays
                // invisible.
                loadingVH.progressBar.setVisibility(holder.getAdapterPosition() > 0 && isLoading ? View.VISIBLE : View.INVISIBLE);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 hospitals, positions 0 to 2 are hospital rows and position 3 is the footer.
        if (position < getDataItemCount() && getDataItemCount() > 0) {
            return TYPE_HOSPITAL;
        } else {
            return TYPE_LOADING;
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void bindHospitalItem(HospitalVH holder, int position) {
        // Final so the click listeners created below can use this row's model.
        final HospitalCapsBaseModel model = hospitalModelList.get(position);

        holder.txtHospitalName.setText(model.name);

        if (isParentSearchActivity) {
            holder.btnInfo.setVisibility(View.GONE);
        } else {
            holder.btnInfo.setVisibility(View.VISIBLE);
        }

        // Row tap: search and main hosts open the detail screen, other hosts clear the model's
        // selectedNeighbor and pass it to the listener; this path has no debounce.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onClick(View view) {
                if ((host instanceof SearchActivity) || (host instanceof MainActivity)) {
                    Intent intent = new Intent(host, HospitalDetailActivity.class);
                    intent.putExtra("extra_hospital_id", model.getId());
                    intent.putExtra("extra_hospital_name", model.getTitle());
                    intent.putExtra("extra_type", 511);
                    // From Lollipop on, the name text is a shared-element transition and the
                    // result is requested with code 7161; older versions start the screen without
                    // a result.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(host, Pair.create(holder.txtHospitalName, host.getString(R.string.transition_text)));
                        host.startActivityForResult(intent, 7161, options.toBundle());
                    } else {
                        host.startActivity(intent);
                    }
                } else {
                    model.selectedNeighbor=null;
                    onItemClickListener.onClick(model);
                }
            }
        });

        // The button shows only when the model has neighbors, the adapter was built with
        // isNeighborsActive and the host is neither SearchActivity nor MainActivity; with 3
        // neighbors the label is the policlinics string formatted with "3".
        if (model.neighbors == null || model.neighbors.size() == 0 || !isNeighborsActive) {
            holder.btnNeighbor.setVisibility(View.GONE);
        } else {
            if ((host instanceof SearchActivity) || (host instanceof MainActivity)) {
                holder.btnNeighbor.setVisibility(View.GONE);
            } else {
                holder.btnNeighbor.setVisibility(View.VISIBLE);
                holder.btnNeighbor.setText(host.getString(R.string.policlinics, String.valueOf(model.neighbors.size())));
            }
        }

        // Semt poliklinik listesini açan buton
        holder.btnNeighbor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the hospital's name and code into the user model from AuthUtils before
                // the neighbor screen starts; the neighbor list itself goes wrapped by Parceler
                // under extra_hospital.
                AuthUtils.getUserModel().hastaneAdiForSemt=model.name;
                AuthUtils.getUserModel().hastaneKoduForSemt=model.code;

                final Intent intent = new Intent(host, SemtPoliklinikListActivity.class);
                intent.putExtra("extra_hospital", Parcels.wrap(model.neighbors));
                host.startActivity(intent);
            }
        });

        // Id'si 0 olan durumlarda butonu göstermeyeceğim
        if (model.getId().equals("0")) {
            holder.btnInfo.setVisibility(View.GONE);
        } else {
            holder.btnInfo.setVisibility(View.VISIBLE);
        }

        // This check sets the final info visibility: id "0" hides it, and any other id shows it
        // only when the host is not a search parent.
        if (model.getId().equals("0")) {
            holder.btnInfo.setVisibility(View.GONE);
        } else {
            holder.btnInfo.setVisibility(isParentSearchActivity ? View.GONE : View.VISIBLE);
        }

        // Bilgi butonu ile hastane detayı açılır
        if (!model.getId().equals("0")) {
            holder.btnInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("RestrictedApi")
                public void onClick(View view) {
                    // Taps within 400 ms of the last accepted one are dropped.
                    if (!canClick())
                        return;
                    Intent intent = new Intent(host, HospitalDetailActivity.class);
                    intent.putExtra("extra_hospital_id", model.getId());
                    intent.putExtra("extra_hospital_name", model.getTitle());
                    intent.putExtra("extra_type", 511);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ActivityOptions options =
                                ActivityOptions
                                        .makeSceneTransitionAnimation(host, Pair.create(holder.txtHospitalName, host.getString(R.string.transition_text)));
                        host.startActivityForResult(intent, 7161, options.toBundle());
                    } else {
                        host.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * New rows start at the old data count, so with 5 hospitals adding 3 notifies an insertion at
     * 5 of size 3 and the footer moves past them.
     */
    public void addItems(List<HospitalCapsBaseModel> hospitalModelList) {
        int endIndex = getDataItemCount();
        this.hospitalModelList.addAll(hospitalModelList);
        notifyItemRangeInserted(endIndex, hospitalModelList.size());
    }

    @Override
    public int getItemCount() {
        // The footer adds one row only while loading.
        return hospitalModelList.size() + (isLoading ? 1 : 0);
    }

    public int getDataItemCount() {
        return hospitalModelList.size();
    }

    private int getLoadingMoreItemPosition() {
        // The footer is always the last row; -1 means no footer.
        return isLoading ? getItemCount() - 1 : -1;
    }

    @Override
    public long getItemId(int position) {
        // Hospital rows use their position as id and the footer uses -1.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_LOADING:
                return -1;
            default:
                return position;
        }
    }

    /**
     * Does nothing if already loading; the flag is set before the position is read, so with 4
     * hospitals the footer is inserted at 4.
     */
    public void dataStartedLoading() {
        if (isLoading)
            return;
        isLoading = true;
        notifyItemInserted(getLoadingMoreItemPosition());
    }

    public void dataFinishedLoading() {
        if (!isLoading)
            return;
        // The position is read before the flag is cleared, because afterwards
        // getLoadingMoreItemPosition returns -1.
        int loadingPos = getLoadingMoreItemPosition();
        isLoading = false;
        notifyItemRemoved(loadingPos);
    }

    /**
     * Leaves isLoading as it is, so a footer row stays if loading was on.
     */
    public void clear() {
        this.hospitalModelList.clear();
        notifyDataSetChanged();
    }

    /**
     * The whole inflated item view is cast to ProgressBar, so the progress layout's root must be
     * one.
     */
    static class LoadingVH extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingVH(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView;
        }
    }

    /**
     * elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so the 400 ms
     * window cannot be skewed by the user changing the time.
     */
    private boolean canClick() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 400) {
            return false;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    public static final String HOSPITAL_MODEL = "hospital_model";

    public static class HospitalVH extends RecyclerView.ViewHolder {
        @BindView(R.id.btnInfo)
        public View btnInfo;

        @BindView(R.id.btnNeighbor)
        public Button btnNeighbor;

        @BindView(R.id.txtHospitalName)
        public TextView txtHospitalName;

        public HospitalVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
