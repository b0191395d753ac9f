/*
 * Shows a growing list of hospital rows measured against one fixed location. Rows are appended
 * through addItems and all dropped through clear. On each bind, the row's distance is worked out
 * from that location and the hospital's coordinates, then written onto the model before the texts
 * are set. Each row's click listener captures that same model, so the detail screen gets the
 * freshly set distance.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.HospitalModel;
import tr.com.pelrino.fta.mhrs.ui.activity.HospitalDetailActivity;
import tr.com.pelrino.fta.mhrs.util.LocationHelper;

/**
 * Hospitals near the given location with their distance, address and phone. A row tap opens the
 * hospital detail with the whole model, so the detail shows it without another request.
 */
public class NearbyHospitalsAdapter extends RecyclerView.Adapter<NearbyHospitalsAdapter.HospitalVH> {

    private final Activity host;
    private final Location location;
    private final LayoutInflater layoutInflater;
    /**
     * Owned by the adapter. It starts empty, so getItemCount is 0 until addItems is called.
     */
    private List<HospitalModel> hospitalModelList = new ArrayList<>();

    public NearbyHospitalsAdapter(Activity host, Location location) {
        this.host = host;
        // Kept for the adapter's lifetime. Distances for a different position need a new adapter.
        this.location = location;
        this.layoutInflater = LayoutInflater.from(host);
    }

    @Override
    public HospitalVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HospitalVH(layoutInflater.inflate(R.layout.list_item_nearby_hospital, parent, false));
    }

    @Override
    public void onBindViewHolder(HospitalVH holder, int position) {
        final HospitalModel model = hospitalModelList.get(position);

        // The distance is kept on the model, so the detail screen shows it as well.
        model.distanceToUser = LocationHelper.getDistance(location, model.lat, model.lon);

        holder.txtHospitalName.setText(model.name);
        // The distance is formatted with String.valueOf and placed into the R.string.distance text
        // as it is.
        holder.txtDistance.setText(host.getString(R.string.distance, String.valueOf(model.distanceToUser)));
        // A null or empty address shows the no-address text instead of a blank field.
        if (!TextUtils.isEmpty(model.adres)) {
            holder.txtAddress.setText(model.adres);
        } else {
            holder.txtAddress.setText(R.string.no_address_found);
        }
        holder.txtPhone.setText(model.phone);

        // A new listener is set on every bind, so a recycled row opens the hospital it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(host, HospitalDetailActivity.class);
                intent.putExtra(HospitalDetailActivity.EXTRA_HOSPITAL_MODEL, Parcels.wrap(model));
                host.startActivity(intent);
            }
        });
    }

    /**
     * The items are copied, so the caller's list is not changed by clear().
     */
    public void addItems(List<HospitalModel> list) {
        // Taken before addAll. For example, 4 existing rows plus 3 new ones are reported as
        // inserted at positions 4 to 6.
        int start = hospitalModelList.size();
        hospitalModelList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        hospitalModelList.clear();
        // Every row is gone, so the whole set is reported as changed rather than as a range.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hospitalModelList.size();
    }

    public static class HospitalVH extends RecyclerView.ViewHolder {
        public TextView txtHospitalName;
        public TextView txtDistance;
        public TextView txtAddress;
        public TextView txtPhone;

        public HospitalVH(View itemView) {
            super(itemView);
            txtHospitalName = (TextView) itemView.findViewById(R.id.txtHospitalName);
            txtDistance = (TextView) itemView.findViewById(R.id.txtDistance);
            txtAddress = (TextView) itemView.findViewById(R.id.txtAddress);
            txtPhone = (TextView) itemView.findViewById(R.id.txtPhone);
        }
    }
}
