/*
 * Shows a doctor's agenda as a flat list that mixes day-title rows with polyclinic rows, where
 * each polyclinic row holds two five-column grids of hour slots. Items arrive through addItems,
 * and getItemViewType types them by class. bindPolyItem first trims the shared model in place: it
 * drops slots whose action code differs from familyTpe, then drops hours left with no slots. A
 * pick in either grid may pass through warning dialogs in updateSelection1; updateSelection then
 * resets the selection flags of every row and the outer listener is told. addItem sets the filter
 * code, but it does not refresh rows by itself.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.BaseListItem;
import tr.com.pelrino.fta.mhrs.data.model.DoctorHoursModel;
import tr.com.pelrino.fta.mhrs.data.model.StickyHeaderModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AppGeneralActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.AppointmentActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.OnSlotSelectedListener;

public class DoctorAgendaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_DAY_TITLE = 10;
    private static final int TYPE_POLYCLINIC = 11;
    private final OnSlotSelectedListener onSlotSelectedListener;
    private final LayoutInflater layoutInflater;
    private final BaseActivity host;
    private List<BaseListItem> baseListItems = new ArrayList<>();
    /**
     * Action code used to filter slots in bindPolyItem. Only 1, 103 and 104 trigger filtering; any
     * other value leaves the slots untouched. Defaults to 1.
     */
    private int familyTpe = 1;

    public DoctorAgendaAdapter(Activity activity, OnSlotSelectedListener onSlotSelectedListener) {
        // The cast means the adapter works only with a BaseActivity. host is used to build child
        // adapters, grid layouts and the warning dialogs.
        this.host = (BaseActivity) activity;
        this.onSlotSelectedListener = onSlotSelectedListener;
        this.layoutInflater = LayoutInflater.from(activity);

    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a polyclinic row counts as a day title, and bindHeaderItem then
        // casts it to StickyHeaderModel, so the list may hold only these two kinds.
        BaseListItem baseListItem = baseListItems.get(position);
        if (baseListItem instanceof DoctorHoursModel.HekimPoliklinikCetvelList) {
            return TYPE_POLYCLINIC;
        } else {
            return TYPE_DAY_TITLE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for an unknown view type, which getItemViewType never returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_DAY_TITLE:
                viewHolder = new HeaderVH(layoutInflater.inflate(R.layout.list_item_date_title, parent, false));
                break;
            case TYPE_POLYCLINIC:
                viewHolder = new PolyclinicVH(layoutInflater.inflate(R.layout.list_item_polyclinic, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is taken from the item at this position, so the casts below rely on the holder
        // having been created for that same type.
        switch (getItemViewType(position)) {
            case TYPE_DAY_TITLE:
                bindHeaderItem((HeaderVH) holder, position);
                break;
            case TYPE_POLYCLINIC:
                bindPolyItem((PolyclinicVH) holder, position);
                break;

        }
    }

    private void bindPolyItem(final PolyclinicVH holder, final int position) {
        final DoctorHoursModel.HekimPoliklinikCetvelList poly = (DoctorHoursModel.HekimPoliklinikCetvelList) baseListItems.get(position);
        // polyek reads the same item as poly, so both grids are fed the same hour list after
        // filtering.
        final DoctorHoursModel.HekimPoliklinikCetvelList polyek = (DoctorHoursModel.HekimPoliklinikCetvelList) baseListItems.get(position);
        // Filtering edits the model lists in place and keeps only slots whose aksiyonKodu equals
        // familyTpe, so removed slots do not return on a later bind, even if familyTpe changes.
        // Each pass walks an hour's slots from the end, so a removal never shifts a slot that has
        // not yet been checked. Example with familyTpe 103 and codes [1, 103, 1]: count 3 removes
        // the last slot, count 2 keeps 103 and count 1 removes the first, which leaves [103].
        if (familyTpe == 103) {
            for (int i = 0; poly.listSaatler.size() > i; i++) {
                int count = poly.listSaatler.get(i).listSlotlar.size();
                while (poly.listSaatler.get(i).listSlotlar.size() > 0 && count != 0) {
                    if (poly.listSaatler.get(i).listSlotlar.get(count - 1).aksiyonKodu != 103) {
                        poly.listSaatler.get(i).listSlotlar.remove(poly.listSaatler.get(i).listSlotlar.get(count - 1));
                    }
                    count--;
                }
            }

        } else if (familyTpe == 104) {
            for (int i = 0; poly.listSaatler.size() > i; i++) {
                int count = poly.listSaatler.get(i).listSlotlar.size();
                while (poly.listSaatler.get(i).listSlotlar.size() > 0 && count != 0) {
                    if (poly.listSaatler.get(i).listSlotlar.get(count - 1).aksiyonKodu != 104) {
                        poly.listSaatler.get(i).listSlotlar.remove(poly.listSaatler.get(i).listSlotlar.get(count - 1));
                    }
                    count--;
                }
            }
        } else if (familyTpe == 1) {
            // Same pass for code 1, the default, so without a call to addItem only code-1 slots
            // remain.
            for (int i = 0; poly.listSaatler.size() > i; i++) {
                int count = poly.listSaatler.get(i).listSlotlar.size();
                while (poly.listSaatler.get(i).listSlotlar.size() > 0 && count != 0) {
                    if (poly.listSaatler.get(i).listSlotlar.get(count - 1).aksiyonKodu != 1) {
                        poly.listSaatler.get(i).listSlotlar.remove(poly.listSaatler.get(i).listSlotlar.get(count - 1));
                    }
                    count--;
                }
            }

        }
        // This runs before empty hours are pruned, so hours with zero slots still count here. If
        // there are no hours, the name view is cleared.
        if (poly.listSaatler.size() != 0) {
            holder.txtPolyName.setText(poly.poliklinikDetayAdi);
        } else {
            holder.txtPolyName.setText("");
        }
        // Drops hours whose slot list is now empty, again walking from the end. For example, hours
        // holding 2, 0 and 3 slots become two hours holding 2 and 3 slots.
        int itemCount = poly.listSaatler.size();
        while (poly.listSaatler.size() > 0 && itemCount != 0) {
            if (poly.listSaatler.get(itemCount - 1).listSlotlar.size() == 0) {
                poly.listSaatler.remove(poly.listSaatler.get(itemCount - 1));
            }
            itemCount--;
        }
        // New child adapters are built on every bind, including each rebind caused by
        // notifyDataSetChanged in updateSelection.
        final DoctorHourAdapter doctorHourAdapter = new DoctorHourAdapter(host, new OnSlotSelectedListener() {
            @Override
            public void onSelect(DoctorHoursModel.ListSaatler listSaatler, DoctorHoursModel.ListSlotlar listSlotlar) {

                // With warnings present, the choice waits for the dialogs. With a null or empty
                // warning list it is committed at once: the slot is written to the reservation
                // model (AppointmentActivity's when it is non-null, otherwise
                // AppGeneralActivity's), the hour records the chosen slot, all selection flags are
                // reset and the outer listener is told.
                if (poly.uyariMesajiList != null) {
                    if (poly.uyariMesajiList.size() > 0) {
                        updateSelection1(listSaatler, listSlotlar, poly, true);
                    } else {
                        if (poly.kurumTurKodu == 98 || poly.uyariMesajiList.size() == 0) {
                            if (AppGeneralActivity.reservationModel != null || AppointmentActivity.reservationModel != null) {
                                (AppointmentActivity.reservationModel == null ? AppGeneralActivity.reservationModel : AppointmentActivity.reservationModel).slot = listSlotlar;
                            }
                            listSaatler.selectedHour = listSlotlar.slot;
                            updateSelection(listSaatler, listSlotlar);
                            onSlotSelectedListener.onSelect(listSaatler, listSlotlar);
                        }
                    }
                } else {
                    if (AppGeneralActivity.reservationModel != null || AppointmentActivity.reservationModel != null) {
                        (AppointmentActivity.reservationModel == null ? AppGeneralActivity.reservationModel : AppointmentActivity.reservationModel).slot = listSlotlar;
                    }
                    listSaatler.selectedHour = listSlotlar.slot;
                    updateSelection(listSaatler, listSlotlar);
                    onSlotSelectedListener.onSelect(listSaatler, listSlotlar);
                }

            }
        });


        // The extra grid uses the same selection flow as the main grid, and updateSelection clears
        // flags across all rows, so a pick in either grid clears selections in both.
        final DoctorHourEkAdapter doctorHourEkAdapter = new DoctorHourEkAdapter(host, new OnSlotSelectedListener() {
            @Override
            public void onSelect(DoctorHoursModel.ListSaatler listSaatler, DoctorHoursModel.ListSlotlar listSlotlar) {
                if (poly.uyariMesajiList != null) {
                    if (poly.uyariMesajiList.size() > 0) {
                        updateSelection1(listSaatler, listSlotlar, poly, true);
                    } else {
                        if (poly.kurumTurKodu == 98 || poly.uyariMesajiList.size() == 0) {
                            if (AppGeneralActivity.reservationModel != null || AppointmentActivity.reservationModel != null) {
                                (AppointmentActivity.reservationModel == null ? AppGeneralActivity.reservationModel : AppointmentActivity.reservationModel).slot = listSlotlar;
                            }
                            listSaatler.selectedHour = listSlotlar.slot;
                            updateSelection(listSaatler, listSlotlar);
                            onSlotSelectedListener.onSelect(listSaatler, listSlotlar);
                        }
                    }
                } else {
                    if (AppGeneralActivity.reservationModel != null || AppointmentActivity.reservationModel != null) {
                        (AppointmentActivity.reservationModel == null ? AppGeneralActivity.reservationModel : AppointmentActivity.reservationModel).slot = listSlotlar;
                    }
                    listSaatler.selectedHour = listSlotlar.slot;
                    updateSelection(listSaatler, listSlotlar);
                    onSlotSelectedListener.onSelect(listSaatler, listSlotlar);
                }
            }
        });


        // INVISIBLE alone would still reserve the view's space, so the height is also set to zero.
        holder.txtConstraint.setVisibility(View.INVISIBLE);
        holder.txtConstraint.setHeight(0);
        doctorHourAdapter.addItems(poly.listSaatler);
        doctorHourEkAdapter.addItems(polyek.listSaatler);
        // Both grids use five columns. An empty grid is made INVISIBLE, which keeps its space in
        // the row, and it keeps whatever adapter the recycled holder last had.
        if (doctorHourAdapter.getItemCount() > 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(host, 5);
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            holder.recyclerView.setAdapter(doctorHourAdapter);
            holder.recyclerView.setVisibility(View.VISIBLE);
        } else {
            holder.recyclerView.setVisibility(View.INVISIBLE);
        }

        if (doctorHourEkAdapter.getItemCount() > 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(host, 5);
            holder.recyclerViewEk.setLayoutManager(gridLayoutManager);
            holder.recyclerViewEk.setAdapter(doctorHourEkAdapter);
            holder.recyclerViewEk.setVisibility(View.VISIBLE);
        } else {
            holder.recyclerViewEk.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Shows the warning messages as chained dialogs, at most the first three. Does nothing when
     * showWarnDialog is false or the list is empty. Cancelling any of the dialogs leaves the
     * selection and the reservation untouched.
     */
    private void updateSelection1(final DoctorHoursModel.ListSaatler listSaatler, final DoctorHoursModel.ListSlotlar listSlotlar, final DoctorHoursModel.HekimPoliklinikCetvelList poly, boolean showWarnDialog) {
        if (showWarnDialog && poly.uyariMesajiList.size() > 0) {
            // Only the first message is shown here; each later one appears only after the dialog
            // before it is confirmed.
            String message = poly.uyariMesajiList.get(0);
            new MaterialDialog.Builder(host)
                    .title(R.string.dialog_title_info)
                    .content(message)
                    .positiveText(R.string.btn_continue)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // With a second message, that message is shown next; with only one
                            // message, confirming this dialog commits the selection.
                            if (poly.uyariMesajiList.size() > 1) {
                                if (poly.uyariMesajiList.get(1) != "" || poly.uyariMesajiList.get(1) != null) {
                                    new MaterialDialog.Builder(host)
                                            .title(R.string.dialog_title_info)
                                            .content(poly.uyariMesajiList.get(1))
                                            .positiveText(R.string.btn_continue)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    // With a third message, that message is shown next;
                                                    // otherwise confirming the second dialog commits the
                                                    // selection.
                                                    if (poly.uyariMesajiList.size() > 2) {
                                                        if (poly.uyariMesajiList.get(2) != "" || poly.uyariMesajiList.get(2) != null) {
                                                            new MaterialDialog.Builder(host)
                                                                    .title(R.string.dialog_title_info)
                                                                    .content(poly.uyariMesajiList.get(2))
                                                                    .positiveText(R.string.btn_continue)
                                                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                        @Override
                                                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                            // Confirming the third dialog commits the choice in
                                                                            // the same way as the no-warning path in
                                                                            // bindPolyItem.
                                                                            if (AppGeneralActivity.reservationModel != null || AppointmentActivity.reservationModel != null) {
                                                                                (AppointmentActivity.reservationModel == null ? AppGeneralActivity.reservationModel : AppointmentActivity.reservationModel).slot = listSlotlar;
                                                                            }
                                                                            listSaatler.selectedHour = listSlotlar.slot;
                                                                            updateSelection(listSaatler, listSlotlar);
                                                                            onSlotSelectedListener.onSelect(listSaatler, listSlotlar);
                                                                        }
                                                                    })
                                                                    .negativeText(R.string.cancel)
                                                                    .show();

                                                        }
                                                    } else {
                                                        if (AppGeneralActivity.reservationModel != null || AppointmentActivity.reservationModel != null) {
                                                            (AppointmentActivity.reservationModel == null ? AppGeneralActivity.reservationModel : AppointmentActivity.reservationModel).slot = listSlotlar;
                                                        }
                                                        listSaatler.selectedHour = listSlotlar.slot;
                                                        updateSelection(listSaatler, listSlotlar);
                                                        onSlotSelectedListener.onSelect(listSaatler, listSlotlar);
                                                    }
                                                }
                                            })
                                            .negativeText(R.string.cancel)
                                            .show();

                                }
                            } else {
                                if (AppGeneralActivity.reservationModel != null || AppointmentActivity.reservationModel != null) {
                                    (AppointmentActivity.reservationModel == null ? AppGeneralActivity.reservationModel : AppointmentActivity.reservationModel).slot = listSlotlar;
                                }
                                listSaatler.selectedHour = listSlotlar.slot;
                                updateSelection(listSaatler, listSlotlar);
                                onSlotSelectedListener.onSelect(listSaatler, listSlotlar);
                            }
                        }
                    })
                    .negativeText(R.string.cancel)
                    .show();
        }
    }

    /**
     * Clears isSelected on every hour and slot of every polyclinic row, then marks only the picked
     * pair, so at most one hour and one slot are selected across the whole list.
     * notifyDataSetChanged rebinds every row, which rebuilds the hour grids from the updated model
     * lists and reruns the slot filter on lists that are already filtered.
     */
    private void updateSelection(DoctorHoursModel.ListSaatler listSaatler, DoctorHoursModel.ListSlotlar listSlotlar) {
        for (BaseListItem item : baseListItems) {
            if (item instanceof DoctorHoursModel.HekimPoliklinikCetvelList) {
                DoctorHoursModel.HekimPoliklinikCetvelList model = (DoctorHoursModel.HekimPoliklinikCetvelList) item;
                for (DoctorHoursModel.ListSaatler saatler : model.listSaatler) {
                    saatler.isSelected = false;
                    for (DoctorHoursModel.ListSlotlar slotler : saatler.listSlotlar) {
                        slotler.isSelected = false;
                    }
                }
            }
        }
        listSlotlar.isSelected = true;
        listSaatler.isSelected = true;
        notifyDataSetChanged();
    }

    private void bindHeaderItem(final HeaderVH holder, final int position) {
        final StickyHeaderModel model = (StickyHeaderModel) baseListItems.get(position);
        holder.txtTitle.setText(model.title);
    }


    public int getDataItemCount() {
        return this.baseListItems.size();
    }

    /**
     * Appends after the current items and announces only the inserted range. For example, with 4
     * items and 3 new ones, positions 4 to 6 are reported.
     */
    public void addItems(List<BaseListItem> items) {
        // check already items size
        int oldItemSize = getDataItemCount();

        // add to big list
        baseListItems.addAll(items);

        // notify change
        notifyItemRangeInserted(oldItemSize, items.size());
    }

    /**
     * Only stores the filter code and rebinds no rows, so it affects only rows bound afterwards.
     * Call it before addItems to filter the first bind.
     */
    public void addItem(int familyTpe) {
        this.familyTpe = familyTpe;
    }

    @Override
    public int getItemCount() {
        return baseListItems.size();
    }

    /**
     * Removes all rows and redraws the list; familyTpe keeps its last value.
     */
    public void clear() {
        this.baseListItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    /**
     * Holds the day-title text view, which ButterKnife.bind fills from the list_item_date_title
     * row.
     */
    public static class HeaderVH extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        public TextView txtTitle;

        public HeaderVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row holder for a polyclinic: its name, a constraint label that bindPolyItem hides, and the
     * main and extra slot grids, all filled by ButterKnife.bind.
     */
    public static class PolyclinicVH extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;
        @BindView(R.id.recyclerViewEk)
        public RecyclerView recyclerViewEk;
        @BindView(R.id.txtPolyName)
        public TextView txtPolyName;
        @BindView(R.id.txtConstraint)
        public TextView txtConstraint;


        public PolyclinicVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
