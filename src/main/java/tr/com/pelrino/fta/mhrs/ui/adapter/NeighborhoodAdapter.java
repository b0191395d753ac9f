/*
 * Shows a list of NeighborhoodModel as RecyclerView rows and reports which row is tapped.
 * onCreateViewHolder inflates list_item_neighborhood, and the view holder looks up its two views
 * once per inflated row. onBindViewHolder puts the model's name into the row, hides the info
 * button, and sets a click handler that passes that row's model to the listener. getItemCount and
 * every bind read the list reference given to the constructor, so the adapter and the caller share
 * that list.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.NeighborhoodModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;

/**
 * One row per neighbourhood polyclinic, showing kurum_adi. The list is kept by reference: the
 * caller filters it in place and then calls notifyDataSetChanged.
 */
public class NeighborhoodAdapter extends RecyclerView.Adapter<NeighborhoodAdapter.NeighborhoodVH> {

    private final LayoutInflater layoutInflater;
    /**
     * Read on every count and bind, never copied. A position past its current end makes get throw.
     */
    private final List<NeighborhoodModel> models;
    private final OnItemClickListener<NeighborhoodModel> onItemClickListener;

    public NeighborhoodAdapter(Activity activity, List<NeighborhoodModel> models,
                               OnItemClickListener<NeighborhoodModel> onItemClickListener) {
        this.layoutInflater = LayoutInflater.from(activity);
        this.models = models;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public NeighborhoodVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NeighborhoodVH(layoutInflater.inflate(R.layout.list_item_neighborhood, parent, false));
    }

    @Override
    public void onBindViewHolder(NeighborhoodVH holder, int position) {
        // The local is final so the click handler below captures the model bound now. The handler
        // is replaced on every rebind, so a recycled row reports its current model, not one it
        // showed earlier.
        final NeighborhoodModel model = models.get(position);
        holder.txtSemtHospitalName.setText(model.kurum_adi);
        // The row layout is shared with SemtListAdapter; its info button has no use here.
        holder.btnSemtInfo.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onItemClickListener is called without a null check, so the constructor must be
                // given a non-null listener.
                onItemClickListener.onClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public static class NeighborhoodVH extends RecyclerView.ViewHolder {
        public TextView txtSemtHospitalName;
        public ImageView btnSemtInfo;

        /**
         * Both lookups run once per inflated row. The casts require txtSemtHospitalName to be a
         * TextView and btnSemtInfo an ImageView in the layout; otherwise a ClassCastException is
         * thrown here.
         */
        public NeighborhoodVH(View itemView) {
            super(itemView);
            txtSemtHospitalName = (TextView) itemView.findViewById(R.id.txtSemtHospitalName);
            btnSemtInfo = (ImageView) itemView.findViewById(R.id.btnSemtInfo);
        }
    }
}
