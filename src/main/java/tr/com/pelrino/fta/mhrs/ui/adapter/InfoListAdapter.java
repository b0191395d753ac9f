/*
 * Shows a mixed list of header rows and appointment cards, taking each row's kind from the isTitle
 * flag of its CakismaModel. The adapter's own list feeds getItemViewType, onCreateViewHolder
 * inflates one layout per kind, and onBindViewHolder routes each row to bindHeaderItem or
 * bindListVH. bindListVH rewrites the model's date strings into display form and then shows, hides
 * or collapses card rows according to isChange and ekmi. Accept and cancel taps are reported to
 * the AppointmentInfoListener, and so is a remove that leaves no appointment.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.CakismaModel;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.callback.AppointmentInfoListener;
import tr.com.pelrino.fta.mhrs.util.DebugUtils;

public class InfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the distinctness of the two codes matters, since onCreateViewHolder receives them back
     * as viewType.
     */
    private static final int TYPE_TITLE = 12;
    private static final int TYPE_LIST_ITEM = 11;

    /**
     * Backing list for every position; getItems returns this same instance.
     */
    private List<CakismaModel> cakismaModelList = new ArrayList<>();
    private final AppointmentInfoListener onItemClickListener;
    private final BaseActivity host;
    private final LayoutInflater layoutInflater;
    private SimpleDateFormat inputDateFormat, outputDateFormat;

    public static class AppointmentVH extends RecyclerView.ViewHolder {
        @BindView(R.id.txtHospitalName) public TextView txtHospitalName;
        @BindView(R.id.txtDate) public TextView txtDate;
        @BindView(R.id.txtOldDate) public TextView txtOldDate;
        @BindView(R.id.txtDoctorName) public TextView txtDoctorName;
        @BindView(R.id.txtPolyclinicName) public TextView txtPolyclinicName;
        @BindView(R.id.txtClinicName) public TextView txtClinicName;
        @BindView(R.id.newLocTitle) public TextView newLocTitle;
        @BindView(R.id.oldLocTitle) public TextView oldLocTitle;
        @BindView(R.id.newTimeTitle) public TextView newTimeTitle;
        @BindView(R.id.oldTimeTitle) public TextView oldTimeTitle;
        @BindView(R.id.txtNewPolyclinicLoc) public TextView txtNewPolyclinicLoc;
        @BindView(R.id.txtAppointmentType) public TextView txtAppointmentType;
        @BindView(R.id.txtEkRandevu) public TextView txtEkRandevu;

        @BindView(R.id.btnAccept) public View btnAccept;
        @BindView(R.id.btnCancel) public View btnCancel;

        public AppointmentVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class HeaderVH extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle) public TextView txtTitle;

        public HeaderVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public InfoListAdapter(Activity activity, AppointmentInfoListener onItemClickListener) {
        // The cast requires a BaseActivity; any other Activity throws ClassCastException here.
        this.host = (BaseActivity) activity;
        this.onItemClickListener = onItemClickListener;

        layoutInflater = LayoutInflater.from(activity);
        // The parts join into yyyy-MM-dd HH:mm:ss.S, and strings in any other shape make parse
        // throw inside bindListVH.
        inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" + ".S", new Locale(activity.getString(R.string.language_code)));
        // The output has one hyphen, between the date and the time, and bindListVH relies on that
        // when it splits on the hyphen.
        outputDateFormat = new SimpleDateFormat("dd MMMM yyyy - HH:mm", new Locale(activity.getString(R.string.language_code)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_LIST_ITEM:
                return new InfoListAdapter.AppointmentVH(layoutInflater.inflate(R.layout.list_item_appointment_info, parent, false));

            case TYPE_TITLE:
                return new InfoListAdapter.HeaderVH(layoutInflater.inflate(R.layout.list_item_info_title, parent, false));
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Title rows map to TYPE_TITLE and all others to TYPE_LIST_ITEM; onBindViewHolder calls
        // this again to choose its cast.
        return cakismaModelList.get(position).isTitle ? TYPE_TITLE : TYPE_LIST_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_LIST_ITEM:
                bindListVH((InfoListAdapter.AppointmentVH) holder, position);
                break;

            case TYPE_TITLE:
                // Errors from a header bind are logged, not thrown; bindListVH has no such
                // wrapper.
                try {
                    bindHeaderItem((InfoListAdapter.HeaderVH) holder, position);
                } catch (Exception e) {
                    DebugUtils.LogException(e);
                }
        }
    }

    private void bindHeaderItem(final InfoListAdapter.HeaderVH vh, final int position) {
        vh.txtTitle.setText(cakismaModelList.get(position).title);
    }

    /**
     * Undoes an earlier setHeight on a recycled view so it wraps its content again.
     */
    private static void restoreHeight(TextView view) {
        view.setMinHeight(0);
        view.setMaxHeight(Integer.MAX_VALUE);
    }

    private void bindListVH(final InfoListAdapter.AppointmentVH vh, final int position) {
        final CakismaModel model = cakismaModelList.get(position);

        try {
            // The model's raw start string is overwritten with its display form. If any parse here
            // throws, the rest of this block is skipped and the error is only logged.
            model.randevuBaslangicZamani = outputDateFormat.format(inputDateFormat.parse(model.randevuBaslangicZamani));
            vh.txtDate.setText(model.randevuBaslangicZamani);

            // Only the time is kept: "<date> - 10:00" splits into "<date> " and " 10:00", and
            // element 1 is stored with its leading space.
            model.randevuBitisZamani = outputDateFormat.format(inputDateFormat.parse(model.randevuBitisZamani)).split("-")[1];

            if (model.randevuEskiZamani != null) {
                model.randevuEskiZamani = outputDateFormat.format(inputDateFormat.parse(model.randevuEskiZamani));
                vh.txtOldDate.setText(model.randevuEskiZamani);
            }

        } catch (Exception e) {
            DebugUtils.LogException(e);
        }

        // Only a single space counts as no institution name, and in that case the row is collapsed
        // to zero height instead of being hidden.
        if (!model.kurumAdi.equals(" ")) {
            vh.txtHospitalName.setText(model.kurumAdi);
            vh.txtHospitalName.setVisibility(View.VISIBLE);
            restoreHeight(vh.txtHospitalName);
        }
        else
            vh.txtHospitalName.setHeight(0);

        vh.txtAppointmentType.setText("* " + model.randevuTuru);
        vh.txtPolyclinicName.setText(model.klinikAdi);
        vh.txtDoctorName.setText(model.hekimAdSoyad);

        // "E" in any letter case picks the erkek_dr2 icon, and any other non-null value picks
        // kadin_dr2. A null value makes no drawable call.
        if(model.hekimCinsiyet != null)
            if (model.hekimCinsiyet.equalsIgnoreCase("E"))
                vh.txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.erkek_dr2, 0, 0, 0);
            else vh.txtDoctorName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kadin_dr2, 0, 0, 0);

        // Extra appointments rebuild the date row. With a start of "<date> - 09:30" and an end of
        // " 10:00", the row reads the date, the start time, a hyphen and the end time. The extra
        // label replaces the type label, and the else branch swaps them back.
        if (model.ekmi == 1) {
            String [] splits = model.randevuBaslangicZamani.split("-");
            String randevuBaslangicZamani = splits[0];
            String randevuBitisZamani = splits[1];

            vh.txtEkRandevu.setText("* " + host.getString(R.string.ek_randevu));
            vh.txtEkRandevu.setVisibility(View.VISIBLE);
            restoreHeight(vh.txtEkRandevu);
            vh.txtAppointmentType.setVisibility(View.INVISIBLE);
            vh.txtAppointmentType.setHeight(0);
            vh.txtDate.setText(randevuBaslangicZamani + " " + randevuBitisZamani + "-" + model.randevuBitisZamani);
        }
        else{
            vh.txtEkRandevu.setVisibility(View.INVISIBLE);
            vh.txtEkRandevu.setHeight(0);
            vh.txtAppointmentType.setVisibility(View.VISIBLE);
            restoreHeight(vh.txtAppointmentType);
            vh.txtDate.setText(model.randevuBaslangicZamani);
        }

        // Heights collapsed by an earlier bind of this recycled holder are restored first, so the
        // checks below start from visible rows.
        if (model.isChange) {
            vh.btnAccept.setVisibility(View.VISIBLE);
            vh.newLocTitle.setVisibility(View.VISIBLE);
            vh.oldLocTitle.setVisibility(View.VISIBLE);
            restoreHeight(vh.oldLocTitle);
            vh.txtPolyclinicName.setVisibility(View.VISIBLE);
            restoreHeight(vh.txtPolyclinicName);
            restoreHeight(vh.txtOldDate);
            restoreHeight(vh.oldTimeTitle);

            if (model.yeniiLokasyonAdi != null) {
                vh.txtNewPolyclinicLoc.setText(model.yeniiLokasyonAdi);
                vh.txtNewPolyclinicLoc.setVisibility(View.VISIBLE);
                vh.newLocTitle.setVisibility(View.VISIBLE);
            }

            // The old location overwrites the clinic name written earlier. When there is no new
            // location, this label becomes appointment_name in a fixed colour, and the
            // new-location rows are hidden and collapsed.
            if (model.eskiLokasyonAdi != null) {
                vh.txtPolyclinicName.setText(model.eskiLokasyonAdi);
                vh.txtPolyclinicName.setVisibility(View.VISIBLE);
                vh.oldLocTitle.setVisibility(View.VISIBLE);

                if (model.yeniiLokasyonAdi == null) {
                    vh.oldLocTitle.setText(R.string.appointment_name);
                    vh.oldLocTitle.setTextColor(Color.parseColor("#2ea1a7"));
                    vh.txtNewPolyclinicLoc.setVisibility(View.INVISIBLE);
                    vh.newLocTitle.setVisibility(View.INVISIBLE);
                    vh.newLocTitle.setHeight(0);
                    vh.txtNewPolyclinicLoc.setHeight(0);
                }
            }
            if (model.randevuEskiZamani != null) {
                vh.txtOldDate.setText(model.randevuEskiZamani);
                vh.txtOldDate.setVisibility(View.VISIBLE);
                vh.oldTimeTitle.setVisibility(View.VISIBLE);
            }

            // A change that has a start time but no old time collapses the old-time rows and
            // relabels the new-time title as appointment_time.
            if (model.randevuBaslangicZamani != null && model.randevuEskiZamani == null) {
                vh.newTimeTitle.setText(R.string.appointment_time);
                vh.oldTimeTitle.setHeight(0);
                vh.txtOldDate.setHeight(0);
            }

            if (model.klinikAdi != null) {
                vh.txtClinicName.setText(model.klinikAdi);
                vh.txtClinicName.setVisibility(View.VISIBLE);
            }
        }
        else {
            // Non-change cards show the sub-clinic under the appointment_name label and collapse
            // every old-value row. Accept is set to GONE so it takes no space, while cancel stays
            // visible.
            vh.txtClinicName.setVisibility(View.VISIBLE);
            vh.txtClinicName.setText(model.klinikAdi);

            vh.oldLocTitle.setVisibility(View.INVISIBLE);
            vh.oldLocTitle.setHeight(0);
            vh.txtNewPolyclinicLoc.setVisibility(View.VISIBLE);
            vh.txtNewPolyclinicLoc.setText(model.altKlinikAdi);
            vh.newLocTitle.setVisibility(View.VISIBLE);
            vh.newLocTitle.setText(R.string.appointment_name);
            vh.newLocTitle.setTextColor(Color.parseColor("#2ea1a7"));
            vh.btnAccept.setVisibility(View.GONE);
            vh.newTimeTitle.setText(R.string.appointment_time);
            vh.txtOldDate.setVisibility(View.INVISIBLE);
            vh.txtOldDate.setHeight(0);
            vh.oldTimeTitle.setVisibility(View.INVISIBLE);
            vh.oldTimeTitle.setHeight(0);
            vh.txtPolyclinicName.setVisibility(View.INVISIBLE);
            vh.txtPolyclinicName.setHeight(0);
        }

        // Listeners are replaced on every bind and capture this bind's model, so a recycled holder
        // reports the model it now shows.
        vh.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.acceptAppointment(model);
            }
        });

        vh.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.cancelAppointment(model);
            }
        });
    }

    public void addItems(List<CakismaModel> list) {
        cakismaModelList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Finds the row by reference identity, not by equals. The object must be in the list;
     * otherwise pos ends at the list size and remove throws IndexOutOfBoundsException.
     */
    public void remove(CakismaModel object) {
        int pos = 0;

        for (CakismaModel item : cakismaModelList) {
            if (item == object)
                break;
            pos++;
        }

        cakismaModelList.remove(pos);

        // Only this row animates out, and the rows after it shift up by one.
        notifyItemRemoved(pos);

        // When only header rows remain, or no rows at all, the listener gets noItemLeft; the
        // headers themselves stay in the list.
        boolean canHideTitles = true;

        for (CakismaModel item : cakismaModelList)
            if (!item.isTitle) {
                canHideTitles = false;
                break;
            }

        if (canHideTitles){
            onItemClickListener.noItemLeft();
        }
    }

    @Override
    public int getItemCount() {
        return cakismaModelList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts when earlier rows are removed.
        return position;
    }

    public List<CakismaModel> getItems() {
        return cakismaModelList;
    }
}
