/*
 * Lists one hour's ListSlotlar entries as rows inside the slot-picking dialog and reports a tapped
 * row to the given OnItemClickListener. It keeps the caller's list itself, not a copy, and reads
 * it on every count and bind. The Activity passed in must be a BaseActivity, or the constructor's
 * cast throws ClassCastException.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.DoctorHoursModel;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;

public class DoctorMinuteDialogAdapter extends RecyclerView.Adapter{

    /**
     * The only view type; getItemViewType returns it for every position.
     */
    private static final int TYPE_HOUR = 11;
    private final BaseActivity host;
    private final LayoutInflater layoutInflater;
    private final OnItemClickListener<DoctorHoursModel.ListSlotlar> onItemClickListener;
    private List<DoctorHoursModel.ListSlotlar> slotList;

    public DoctorMinuteDialogAdapter(Activity activity, List<DoctorHoursModel.ListSlotlar> list, OnItemClickListener<DoctorHoursModel.ListSlotlar> menuClickListener){
        this.host = (BaseActivity) activity;
        this.slotList = list;
        this.onItemClickListener = menuClickListener;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HOUR:
                return new HourVH(layoutInflater.inflate(R.layout.list_item_dialog_hour, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HOUR:
                bindMenuVH((HourVH) holder, position);
                break;
            default:
        }
    }

    private void bindMenuVH(HourVH holder, int position) {
        final DoctorHoursModel.ListSlotlar slot = slotList.get(position);
        // ekmi slots show a range built from slot and slotBitis, so "A" and "B" give "A-B"; other
        // slots show slot alone.
        if(slot.ekmi)
            holder.txtTitle.setText(slot.slot+"-"+slot.slotBitis);
        else
            holder.txtTitle.setText(slot.slot);
        // Slots with randevuVarMi set are disabled, and a disabled container ignores clicks, so
        // the listener fires only for the other slots.
        holder.txtTitle.setEnabled(slot.randevuVarMi ? false : true);
        holder.container.setEnabled(slot.randevuVarMi ? false : true);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(slot);
            }
        });
        // Selected slots get the accent colour and others transparent; both cases are set because
        // holders are reused.
        if (slot.isSelected)
            holder.txtTitle.setBackgroundColor(ContextCompat.getColor(host, R.color.colorAccent));
        else
            holder.txtTitle.setBackgroundColor(ContextCompat.getColor(host, android.R.color.transparent));
        // Applied last, so an ekmi slot shows the orange colour even when it is selected.
        if(slot.ekmi) {
            holder.txtTitle.setBackgroundColor(ContextCompat.getColor(host, R.color.colorAccentOrange));
        }
    }

    @Override
    public int getItemCount() {
        return slotList.size();
    }


    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_HOUR;
    }

    /**
     * One slot row; ButterKnife.bind fills txtTitle and container from the row view when the
     * holder is created.
     */
    public static class HourVH extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        public TextView txtTitle;
        @BindView(R.id.container)
        public View container;

        public HourVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
