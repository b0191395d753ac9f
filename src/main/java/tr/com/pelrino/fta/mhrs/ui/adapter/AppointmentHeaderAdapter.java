/*
 * Shows BaseListItem entries as title rows, each with a start icon chosen by the item's class.
 * Rows are addressed by index: addItem fills, replaces or appends one slot and notifies only that
 * row, while addItems, clear and removeAtIndex change the list in bulk or by position. Clicks pass
 * through the canClick rate limit and reach the listener as the row's current adapter position.
 * getItems exposes the list itself.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.app.Activity;
import android.os.SystemClock;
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
import tr.com.pelrino.fta.mhrs.data.model.BaseListItem;
import tr.com.pelrino.fta.mhrs.data.model.ClinicModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;

public class AppointmentHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the only view type, returned for every position.
     */
    private static final int TYPE_SELECTION = 11;
    private final LayoutInflater layoutInflater;
    private long mLastClickTime;
    private List<BaseListItem> appointmentModels = new ArrayList<>();
    /**
     * Receives the row's current position, not the item itself.
     */
    private OnItemClickListener<Integer> onItemClickListener;

    public AppointmentHeaderAdapter(Activity hostIn, OnItemClickListener<Integer> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        layoutInflater = LayoutInflater.from(hostIn);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SELECTION:
                return new SelectionVH(layoutInflater.inflate(R.layout.list_item_selection, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_SELECTION:
                bindItem((SelectionVH) holder, position);
                break;
        }
    }

    /**
     * Rows for HospitalCapsBaseModel, ClinicModel and DoctorModel get a start icon. Other item
     * types keep whatever compound drawable the recycled view already had.
     */
    private void bindItem(final SelectionVH holder, final int position) {
        BaseListItem item = appointmentModels.get(position);

        holder.txtTitle.setText(item.getTitle());
        if (item instanceof HospitalCapsBaseModel) {
            holder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hastane_y, 0, 0, 0);
        } else if (item instanceof ClinicModel) {
            holder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bolum_y, 0, 0, 0);
        } else if (item instanceof DoctorModel) {
            holder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hekim_y2, 0, 0, 0);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClick()) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows the row after inserts or removals shift it.
                    onItemClickListener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public void addItems(List<BaseListItem> list) {
        appointmentModels.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Writes item into slot position. On an empty list the item is added at 0 whatever position
     * says. Below the list size it replaces the existing item, and at the size it is appended.
     * Example with three items: position 1 replaces and notifies a change at 1, while position 3
     * appends and notifies an insert at 3. A position past the size makes add throw, and the catch
     * only logs it.
     */
    public void addItem(BaseListItem item, int position, boolean refresh) {
        try {
            if (appointmentModels != null) {
                // This is computed before the list changes, so on an empty list any position
                // counts as an insert: position 2 adds the item at 0 and notifies an insert at 0.
                boolean inserted = position >= appointmentModels.size();
                if (appointmentModels.size() == 0) {
                    appointmentModels.add(item);
                } else if (position < appointmentModels.size()) {
                    appointmentModels.set(position, item);
                } else {
                    appointmentModels.add(position, item);
                }
                if (refresh) {
                    // An inserted item is always the last one.
                    if (inserted) notifyItemInserted(appointmentModels.size() - 1);
                    else notifyItemChanged(position);
                }
            }
        } catch (Exception e) {
            DebugUtils.LogException(e);
        }
    }

    // Ignores clicks that come within 400 ms of the last accepted one
    private boolean canClick() {
        // elapsedRealtime is used so wall-clock changes do not affect the gap. mLastClickTime
        // starts at 0, so the first click passes once the device has been up 400 ms.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 400) {
            return false;
        }

        mLastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    @Override
    public int getItemCount() {
        return appointmentModels.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when rows move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_SELECTION;
    }

    public void clear() {
        appointmentModels.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, not a copy, so changes made through it send no RecyclerView
     * notification.
     */
    public List<BaseListItem> getItems() {
        return this.appointmentModels;
    }

    /**
     * position must lie within the list, or remove throws before any notification is sent.
     */
    public void removeAtIndex(int position) {
        appointmentModels.remove(position);
        notifyItemRemoved(position);
    }

    static class SelectionVH extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView txtTitle;

        SelectionVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
