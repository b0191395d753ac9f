/*
 * Lists clinic names as rows of text that all share one type, turning each "| " separator into a
 * line break. The adapter works directly on the list passed to its constructor, so addItems and
 * clear also change the caller's list, and each change redraws every row.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tr.com.pelrino.fta.mhrs.R;

public class DoctorClinicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CLINIC = 11;


    private final LayoutInflater layoutInflater;

    private List<String> clinicList = new ArrayList<>();

    /**
     * The initial empty ArrayList is replaced by the caller's list; if null is passed,
     * getItemCount throws.
     */
    public DoctorClinicAdapter(Activity activity, List<String> clinicList) {
        this.clinicList = clinicList;
        this.layoutInflater = LayoutInflater.from(activity);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_CLINIC:
                viewHolder = new ClinicVH(layoutInflater.inflate(R.layout.list_item_doctor_clinic, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_CLINIC:
                bindItem((ClinicVH) holder, position);
                break;

        }
    }

    private void bindItem(final ClinicVH holder, final int position) {
        // For example, "Clinic A| Floor 2" is shown on two lines, "Clinic A" and "Floor 2".
        holder.txtClinicName.setText(clinicList.get(position).replace("| ", "\n"));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so onCreateViewHolder always builds a ClinicVH and never
        // returns null.
        return TYPE_CLINIC;
    }

    public void addItems(List<String> items) {
        this.clinicList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return clinicList.size();
    }

    public void clear() {
        this.clinicList.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ClinicVH extends RecyclerView.ViewHolder {
        @BindView(R.id.txtClinicName)
        TextView txtClinicName;

        ClinicVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
