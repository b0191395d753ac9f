/*
 * Inflates the list_item_appointment layout into this frame and exposes its child views as public
 * fields for callers to fill in. The map view inside does not follow the host lifecycle on its
 * own, so the mapViewOn* methods forward each callback and must be called in step with the host,
 * starting with mapViewOnCreate. Each forwarder does nothing when the layout has no view with id
 * mapView.
 */
package tr.com.pelrino.fta.mhrs.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

import tr.com.pelrino.fta.mhrs.R;

public class UpcomingAppointmentItem extends FrameLayout {

    public TextView txtDate,txtHour,lblHospitalName,txtHospitalName,txtStatus,txtEkRandevu,txtSectionName;
    public View appointmentCard,containerCard;
    public MapView mapView;

    public UpcomingAppointmentItem(Context context) {
        // Delegates with null attributes so both constructors share the inflation below.
        this(context, null);
    }

    public UpcomingAppointmentItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With a non-null root, inflate attaches the children to this frame and returns the root,
        // so rootViewGroup is this view.
        ViewGroup rootViewGroup = (ViewGroup) inflater.inflate(R.layout.list_item_appointment, this);
        txtDate = (TextView) rootViewGroup.findViewById(R.id.txtDate);
        txtHour = (TextView) rootViewGroup.findViewById(R.id.txtHour);
        lblHospitalName = (TextView) rootViewGroup.findViewById(R.id.lblHospitalName);
        txtHospitalName = (TextView) rootViewGroup.findViewById(R.id.txtHospitalName);
        txtStatus = (TextView) rootViewGroup.findViewById(R.id.txtStatus);
        txtEkRandevu = (TextView) rootViewGroup.findViewById(R.id.txtEkRandevu);
        txtSectionName = (TextView) rootViewGroup.findViewById(R.id.txtSectionName);
        appointmentCard = rootViewGroup.findViewById(R.id.appointmentCard);
        containerCard = rootViewGroup.findViewById(R.id.containerCard);
        // findViewById returns null when the id is absent, which is why every forwarder below
        // checks mapView.
        mapView=(MapView)rootViewGroup.findViewById(R.id.mapView);
    }

    /**
     * The bundle should be the one handed to the host's onCreate, so the map can restore its own
     * state.
     */
    public void mapViewOnCreate(Bundle savedInstanceState){
        if(mapView!=null)mapView.onCreate(savedInstanceState);
    }

    public void mapViewOnResume(){
        if(mapView!=null)mapView.onResume();
    }

    public void mapViewOnPause(){
        if(mapView!=null)mapView.onPause();
    }

    public void mapViewOnDestroy(){
        if(mapView!=null)mapView.onDestroy();
    }

    public void mapViewOnLowMemory(){
        if(mapView!=null)mapView.onLowMemory();
    }

    public void mapViewOnSaveInstanceState(Bundle outState){
        if(mapView!=null)mapView.onSaveInstanceState(outState);
    }
}
