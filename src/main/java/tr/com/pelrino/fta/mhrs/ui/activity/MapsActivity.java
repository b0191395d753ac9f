/*
 * Shows a single location on a map, in a screen of its own. onCreate inflates the layout and calls
 * init(), which sets the toolbar title from the "title" extra, reads a LatLng from the
 * EXTRA_LATLON extra and asks the map fragment for its map asynchronously. When onMapReady fires,
 * it places a custom marker at that point and animates the camera onto it, so latLng has to be
 * stored in init() before the callback arrives.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;

public class MapsActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Intent extra keys that a caller sets when starting this screen: the toolbar title string and
     * the LatLng to show.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_LATLON = "latlon";

    private GoogleMap mMap;
    private LatLng latLng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        init();
    }

    private void init() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CommonUtils.setupToolbar(this, toolbar);
        // The literal "title" is the same key as EXTRA_TITLE.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        latLng = getIntent().getParcelableExtra(EXTRA_LATLON);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync returns at once and calls onMapReady later on the main thread, by which time
        // latLng has been read.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker1)));

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(17)
                .build();
        // animateCamera moves the view over to the new position gradually, instead of jumping
        // there.
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
}
