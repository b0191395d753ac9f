/*
 * Shows the non-ekmi ListSaatler entries as cells, each a fifth of the device width. addItems
 * filters incoming entries into hoursListNormal and appends its contents to hoursList, which every
 * position reads. Tapping an enabled cell opens a dialog that lists that entry's listSlotlar
 * through DoctorMinuteDialogAdapter. Picking a slot passes the hour and the slot to the
 * OnSlotSelectedListener and closes the dialog.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.DoctorHoursModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnItemClickListener;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnSlotSelectedListener;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;

public class DoctorHourAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType returns this for every position, so only the TYPE_HOUR branches run.
     */
    private static final int TYPE_HOUR = 13;
    private int itemWidth;
    private List<DoctorHoursModel.ListSaatler> hoursList;
    /**
     * Collects the entries passed to addItems, with ekmi entries removed; its contents are
     * appended to hoursList.
     */
    private List<DoctorHoursModel.ListSaatler> hoursListNormal;
    private Activity host;
    private OnSlotSelectedListener onSlotSelectedListener;

    public DoctorHourAdapter(Activity host, OnSlotSelectedListener onSlotSelectedListener) {
        this.host = host;
        this.onSlotSelectedListener = onSlotSelectedListener;
        hoursList = new ArrayList<>();
        hoursListNormal = new ArrayList<>();
        // Integer division: a width of 1080 and a width of 1083 both give cells 216 wide.
        itemWidth = DeviceUtils.getDeviceWidth(host) / 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HOUR:
                return new AchievementVH(LayoutInflater.from(host).inflate(R.layout.list_item_hour, parent, false));
            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HOUR:
                bindAchievement((AchievementVH) holder, position);
                break;
            default:
        }
    }

    private void bindAchievement(final AchievementVH holder, int position) {
        final DoctorHoursModel.ListSaatler hour = getItem(position);
        holder.container.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Every bind replaces the listener with a new one that captures this position's hour, so a
        // recycled holder opens the right slots.
        holder.txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new RecyclerView and dialog; the layout manager, divider and
                // slot adapter are attached after show().
                final RecyclerView dialogContentRecycler = new RecyclerView(host);
                final MaterialDialog materialDialog = new MaterialDialog.Builder(host)
                        .customView(dialogContentRecycler, false)
                        .title(R.string.dialog_title_select_hour)
                        .negativeText(R.string.cancel)
                        .show();

                dialogContentRecycler.setLayoutManager(new LinearLayoutManager(host));
                dialogContentRecycler.addItemDecoration(new DividerItemDecoration(host, LinearLayoutManager.VERTICAL));
                dialogContentRecycler.setAdapter(new DoctorMinuteDialogAdapter(host, hour.listSlotlar, new OnItemClickListener<DoctorHoursModel.ListSlotlar>() {
                    @Override
                    public void onClick(DoctorHoursModel.ListSlotlar model) {
                        // Reports the captured hour with the chosen slot, then dismisses, so one
                        // pick closes the dialog.
                        onSlotSelectedListener.onSelect(hour, model);
                        materialDialog.dismiss();
                    }
                }));
            }
        });
        // Both branches set background and text because holders are reused: selected hours show
        // selectedHour on orange, others show saat on white.
        if (hour.isSelected) {
            holder.txtTitle.setBackgroundResource(R.drawable.rectangle_rounded_orange_var);
            holder.txtTitle.setText(hour.selectedHour);
        }
        else {
            holder.txtTitle.setBackgroundResource(R.drawable.rectangle_rounded_white_var);
            holder.txtTitle.setText(hour.saat);
        }

        // A disabled txtTitle ignores clicks, so hours with randevuAlanabilirMi false cannot open
        // the slot dialog.
        if (hour.randevuAlanabilirMi) {
            holder.txtTitle.setEnabled(true);
            holder.container.setClickable(true);
        } else {
            holder.txtTitle.setEnabled(false);
            holder.container.setClickable(false);
        }

        // Runs after the selection block so it can override it: an unselected ekmi hour keeps saat
        // as its text but gets the orange_ek background.
        if(hour.ekmi) {
            if(hour.isSelected) {
                holder.txtTitle.setBackgroundResource(R.drawable.rectangle_rounded_orange_var);
                holder.txtTitle.setText(hour.selectedHour);
            }
            else {
                holder.txtTitle.setBackgroundResource(R.drawable.rectangle_rounded_orange_ek_var);
            }
        }
    }

    /**
     * Appends hours to hoursListNormal, drops its ekmi entries, appends what remains to hoursList
     * and redraws the whole list.
     */
    public void addItems(List<DoctorHoursModel.ListSaatler> hours) {
        hoursListNormal.addAll(hours);
        int castId = hoursListNormal.size();
        if(hoursListNormal.size() > 0) {
            // Walking from the end keeps unvisited indices from shifting: for [A(ekmi), B,
            // C(ekmi)], i = 3 removes C, i = 2 keeps B, i = 1 removes A, leaving [B].
            for (int i = castId; i!=0; i--) {
                if(hoursListNormal.get(i - 1).ekmi)
                    hoursListNormal.remove(i - 1);
            }
        }
        hoursList.addAll(hoursListNormal);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hoursList.size();
    }

    private DoctorHoursModel.ListSaatler getItem(int position) {
        return hoursList.get(position);
    }

    public boolean isEmpty() {
        return hoursList.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_HOUR;
    }

    static class AchievementVH extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        public TextView txtTitle;
        @BindView(R.id.container)
        public View container;

        AchievementVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
