/*
 * Shows appointment records as cards in a RecyclerView, each card half the screen width less 48dp,
 * with date and hour split from the appointment's date string, hospital and clinic names, a status
 * line and a small fixed map with a marker. Data enters only through addItems, which appends, and
 * leaves through clear. Tapping a card blurs the host's content view and opens the detail screen
 * for a result, passing the appointment as a Parcel. The constructor casts the host to
 * BaseActivity, so any other activity fails there.
 */
package tr.com.pelrino.fta.mhrs.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import org.parceler.Parcels;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.AppointmentModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AppDetailActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.widget.UpcomingAppointmentItem;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;

public class AppointmentHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The only view type; onCreateViewHolder returns null for any other value.
     */
    private final static int TYPE_APPOINTMENT = 11;
    private final BaseActivity host;


    /**
     * Positions index this list directly, so binding and getItemViewType depend on it matching
     * getItemCount.
     */
    private List<AppointmentModel> appointmentModelList = new ArrayList<>();
    private int itemWidth;


    public AppointmentHomeAdapter(Activity host) {

        this.host = (BaseActivity) host;
        // Computed once here; for example a 1080px-wide screen at density 3 gives (1080 - 144) / 2
        // = 468px per card.
        this.itemWidth = (DeviceUtils.getDeviceWidth(host) - DeviceUtils.convertDipToPixels(host, 48)) / 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_APPOINTMENT: {
                UpcomingAppointmentItem listItemView = new UpcomingAppointmentItem(host);
                // The map's create step runs once per new card with no saved state, before binding
                // calls the resume step.
                listItemView.mapViewOnCreate(null);
                return new AppointmentVH(listItemView);
            }
            default: {
                return null;
            }

        }
    }


    @Override
    public int getItemViewType(int position) {
        // Since getItemCount equals the data count, -1 occurs only for a position outside the
        // list.
        if (position < getDataItemCount() && getDataItemCount() > 0) {
            return TYPE_APPOINTMENT;
        }
        return -1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {

            case TYPE_APPOINTMENT: {
                bindUpcomingAppointment((AppointmentVH) holder, position);
            }
        }
    }


    private void bindUpcomingAppointment(final AppointmentHomeAdapter.AppointmentVH holder, int position) {
        final AppointmentModel appointment = appointmentModelList.get(position);

        holder.upcomingItem.containerCard.getLayoutParams().width = itemWidth;

        // The date field is expected as a date and a time separated by a space; a value without a
        // space makes the index-1 splits below throw.
        String date = appointment.date.split(" ")[0];
        holder.upcomingItem.txtDate.setText(date);


        // ekmi equal to 1 marks an extra appointment, shown with a label and a start-end hour
        // range taken from date and tarihBitis.
        if (appointment.ekmi == 1) {
            holder.upcomingItem.txtEkRandevu.setText("* " + host.getString(R.string.ek_randevu));
            // setHeight(0) in the other branch pins both minimum and maximum height, so a recycled
            // card must have both reset before it shows the label again.
            holder.upcomingItem.txtEkRandevu.setMinHeight(0);
            holder.upcomingItem.txtEkRandevu.setMaxHeight(Integer.MAX_VALUE);
            holder.upcomingItem.txtEkRandevu.setVisibility(View.VISIBLE);
            String appointmentStartDate = appointment.date.split(" ")[1];
            String appointmentEndDate = appointment.tarihBitis.split(" ")[1];
            holder.upcomingItem.txtHour.setText(appointmentStartDate + "-" + appointmentEndDate);
        } else {
            holder.upcomingItem.txtEkRandevu.setVisibility(View.INVISIBLE);
            // Collapsing to zero height keeps the hidden label from taking space.
            holder.upcomingItem.txtEkRandevu.setHeight(0);

            String hour = appointment.date.split(" ")[1];
            holder.upcomingItem.txtHour.setText(hour);
        }

        holder.upcomingItem.txtHospitalName.setText(appointment.hospitalName);
        holder.upcomingItem.txtSectionName.setText(appointment.clinicName);


        // Every branch sets the map's visibility, because a recycled card keeps what its previous
        // appointment left; a zero on either coordinate is treated like a missing one.
        if (appointment.lat == null || appointment.lon == null){
            holder.upcomingItem.mapView.setVisibility(View.INVISIBLE);
        } else {

            if (appointment.lat != 0 && appointment.lon != 0){
                // The map is resumed before asking for it, so the callback can arrive.
                holder.mapViewListItemViewOnResume();
                holder.upcomingItem.mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        // Coordinates are checked again inside the callback, which runs later than
                        // the bind.
                        if (appointment.lat == null || appointment.lon == null) {
                            holder.upcomingItem.mapView.setVisibility(View.GONE);
                        } else {
                            LatLng latLng = new LatLng(appointment.lat, appointment.lon);
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 10);
                            // A recycled card reuses its map, so clearing drops the previous
                            // appointment's marker before the new one is added at zoom 10.
                            googleMap.clear();
                            googleMap.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker1))
                                    .position(latLng));

                            googleMap.animateCamera(cameraUpdate);
                            holder.upcomingItem.mapView.setVisibility(View.VISIBLE);
                            // Gestures are off so the small map stays a static preview inside the
                            // clickable card.
                            googleMap.getUiSettings().setAllGesturesEnabled(false);
                        }

                    }
                });
            } else {
                holder.upcomingItem.mapView.setVisibility(View.INVISIBLE);
            }
        }

        // A status of "iptal" always shows the cancelled text; otherwise infoString is shown
        // unless it is empty (line removed) or the appointment is "Normal" and cancelable (line
        // hidden but keeps its space).
        if (TextUtils.equals("iptal", appointment.randevuDurumu)) {
            holder.upcomingItem.txtStatus.setText(R.string.main_status_cancelled);
            holder.upcomingItem.txtStatus.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(appointment.infoString)) {

                if (TextUtils.equals("Normal", appointment.randevuDurumu) && appointment.isCancelable) {
                    holder.upcomingItem.txtStatus.setVisibility(View.INVISIBLE);
                } else {
                    holder.upcomingItem.txtStatus.setText(appointment.infoString);
                    holder.upcomingItem.txtStatus.setVisibility(View.VISIBLE);
                }
            } else {

                holder.upcomingItem.txtStatus.setVisibility(View.GONE);
            }
        }

        holder.upcomingItem.appointmentCard.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onClick(View view) {

                // Blurs the activity's root content view asynchronously with radius 25 and
                // sampling 2, animated over 500 ms, behind the detail screen.
                Blurry.with(host)
                        .radius(25)
                        .async()
                        .animate(500)
                        .sampling(2)
                        .onto((ViewGroup) host.findViewById(android.R.id.content));


                Intent intent = new Intent(host, AppDetailActivity.class);
                intent.putExtra("extra_appointment", Parcels.wrap(appointment));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // From Lollipop on, the hour text is shared with the detail screen under the
                    // transition name from resources.
                    ActivityOptions options = ActivityOptions
                            .makeSceneTransitionAnimation(host, Pair.create(holder.upcomingItem.txtHour, host.getString(R.string.transition_text)));
                    // The host's onActivityResult receives request code 51221 whether or not the
                    // transition is used.
                    host.startActivityForResult(intent, 51221, options.toBundle());

                } else {
                    host.startActivityForResult(intent, 51221);
                }
            }
        });


    }

    public int getDataItemCount() {
        return appointmentModelList.size();
    }

    /**
     * Appends rather than replaces; calling it twice with the same list shows each appointment
     * twice.
     */
    public void addItems(List<AppointmentModel> newAppointmentModelList) {
        this.appointmentModelList.addAll(newAppointmentModelList);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return appointmentModelList.size();
    }

    public void clear() {
        appointmentModelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they change when items shift.
        return position;
    }

    static class AppointmentVH extends RecyclerView.ViewHolder {

        UpcomingAppointmentItem upcomingItem;

        public AppointmentVH(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only builds holders around
            // UpcomingAppointmentItem views.
            upcomingItem = (UpcomingAppointmentItem) itemView;
        }

        public void mapViewListItemViewOnResume() {
            if (upcomingItem != null) {
                upcomingItem.mapViewOnResume();
            }
        }
    }
}
