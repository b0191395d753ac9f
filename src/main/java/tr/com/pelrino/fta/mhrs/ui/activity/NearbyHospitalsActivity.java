/*
 * Shows hospitals near the device's current location both as a list and as map markers, with a
 * name search over the list. Once a location fix arrives, the adapter is built and the hospitals
 * are fetched; each result gets a LatLng and a normalised phone number before it fills the list
 * and, if the map is already loaded, the map. The map and the server response finish in either
 * order, so the isMapLoaded flag and the baseListItems list together decide which callback draws
 * the markers. Search edits go through a 300 ms timer and filter baseListItems into
 * searchItemList.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AppointmentCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.HospitalModel;
import tr.com.pelrino.fta.mhrs.ui.adapter.NearbyHospitalsAdapter;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.EmptyViewUtils;
import tr.com.pelrino.fta.mhrs.util.LocationHelper;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class NearbyHospitalsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;
    @BindView(R.id.viewSwitcher)
    ViewSwitcher viewSwitcher;

    private NearbyHospitalsAdapter adapter;

    private MenuItem mapMenuItem, listMenuItem, searchMenuItem;

    private SearchView searchView;
    /**
     * Unfiltered server result. It is the source for every search, is restored when a search is
     * cleared, and is the list the map markers are built from.
     */
    private List<HospitalModel> baseListItems = new ArrayList<>();
    /**
     * Scratch list that searchFor refills on each query; it is then copied into the adapter.
     */
    private List<HospitalModel> searchItemList = new ArrayList<>();

    private GoogleMap googleMap = null;
    /**
     * Set only after the map's first load callback, so load knows whether it must draw the markers
     * itself.
     */
    private boolean isMapLoaded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_hospitals);
        ButterKnife.bind(this);

        init();
    }

    /**
     * Map loading and location lookup are both asynchronous and independent. The adapter is
     * created only inside the location callback because it needs the location, so it stays null
     * until a fix arrives.
     */
    private void init() {
        CommonUtils.setupToolbar(this, toolbar);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                NearbyHospitalsActivity.this.googleMap = googleMap;
                // Markers wait for the load callback because setupMap uses newLatLngBounds with
                // padding, which needs a map that has already been laid out.
                NearbyHospitalsActivity.this.googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        // If the hospitals arrived first, they are drawn here; otherwise load
                        // draws them once isMapLoaded is true. Either way the second of the two
                        // events draws them, and only once.
                        if (!baseListItems.isEmpty()) {
                            setupMap(baseListItems);
                        }
                        isMapLoaded = true;
                    }
                });
            }
        });

        LocationHelper.with(this).getCurrentLocation(new LocationHelper.OnLocationObtained() {
            @Override
            public void onLocationObtained(Location location) {
                adapter = new NearbyHospitalsAdapter(NearbyHospitalsActivity.this, location);
                load(location);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
    }

    private void load(Location location) {
        // Sends the signed-in user's token with the current coordinates; the reply carries the
        // hospital list in responseResult.result.
        AppointmentCalls.getNearbyHospitals(this, AuthUtils.getUserModel().getToken(), location.getLatitude(), location.getLongitude(), new Callback<BaseAPIResponse<List<HospitalModel>>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<List<HospitalModel>>> call, Response<BaseAPIResponse<List<HospitalModel>>> response) {
                if (ApiResponseHandler.with(NearbyHospitalsActivity.this).isSuccessful(response)) {

                    baseListItems = response.body().responseResult.result;
                    for (HospitalModel model : baseListItems) {
                        // One LatLng is created per hospital and reused as that hospital's marker
                        // tag, so the info-window lookup can match by reference.
                        model.latLng = new LatLng(model.lat, model.lon);
                        if (!TextUtils.isEmpty(model.phone)) {
                            // A non-empty phone that lacks a leading zero gets one, so
                            // "2125550000" becomes "02125550000"; a number already starting with
                            // "0" is left as it is.
                            if (!model.phone.startsWith("0")) {
                                model.phone = "0" + model.phone;
                            }
                        }
                    }
                    adapter.addItems(baseListItems);
                    recyclerView.setAdapter(adapter);
                    // Map and search actions appear only after a successful load, since both
                    // depend on baseListItems.
                    mapMenuItem.setVisible(true);
                    searchMenuItem.setVisible(true);
                    if (isMapLoaded) {
                        setupMap(baseListItems);
                    }

                    // A successful but empty reply shows the no-nearby-hospital empty view instead
                    // of a blank list.
                    if (baseListItems != null && baseListItems.isEmpty()) {
                        showEmptyState();
                    }
                }
                // Hides the spinner whether or not the response was accepted; onFailure does the
                // same for transport errors.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<List<HospitalModel>>> call, Throwable t) {
                ApiResponseHandler.with(NearbyHospitalsActivity.this)
                        .parseThrowable(toolbar, t);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds one marker per hospital, moves the camera to fit them all with 48 dp of padding, and
     * opens the matching hospital's detail screen when a marker's info window is tapped. A null or
     * empty list leaves the map untouched.
     */
    private void setupMap(final List<HospitalModel> models) {

        if (models != null && !models.isEmpty()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (HospitalModel model : models) {
                builder.include(model.latLng);
                Marker marker = googleMap.addMarker(new MarkerOptions()
                        .position(model.latLng)
                        .title(model.name)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker1)));

                marker.setTag(model.latLng);
            }

            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), DeviceUtils.convertDipToPixels(this, 48));
            googleMap.animateCamera(cu);

            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    for (final HospitalModel model : models) {
                        // The reference comparison works because each tag is the very LatLng
                        // stored on its model, so two hospitals with equal coordinates still map
                        // to their own markers.
                        if (marker.getTag() == model.latLng) {
                            Intent intent = new Intent(NearbyHospitalsActivity.this, HospitalDetailActivity.class);
                            // The hospital is wrapped with Parcels under "extra_hospital" for
                            // HospitalDetailActivity.
                            intent.putExtra("extra_hospital", Parcels.wrap(model));
                            startActivity(intent);
                            break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_nearby_hospitals, menu);
        mapMenuItem = menu.findItem(R.id.action_map);
        listMenuItem = menu.findItem(R.id.action_list);
        searchMenuItem = menu.findItem(R.id.action_search);
        // Search stays hidden until load succeeds and makes it visible.
        searchMenuItem.setVisible(false);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(queryTextListener);
        // Closing the search view puts the full result list back in the adapter.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                adapter.clear();
                adapter.addItems(baseListItems);
                return false;
            }
        });
        return true;
    }


    /**
     * Submitting searches right away, even for one or two letters, and hides the keyboard. Typing
     * only restarts the debounce timer, and clearing the text restores the full list at once.
     */
    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            if (!TextUtils.isEmpty(query)) {
                searchFor(query);
                DeviceUtils.hideIme(toolbar);
            } else {
                adapter.clear();
                adapter.addItems(baseListItems);
                containerEmptyList.setVisibility(View.GONE);
            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (TextUtils.isEmpty(newText)) {
                adapter.clear();
                adapter.addItems(baseListItems);
                containerEmptyList.setVisibility(View.GONE);
            }

            // Each keystroke cancels the pending countdown and starts a new one, so only a pause
            // of 300 ms triggers a search.
            searchTimer.cancel();
            searchTimer.start();
            return true;
        }
    };

    /**
     * Single 300 ms countdown used as a debounce; only onFinish does work.
     */
    private CountDownTimer searchTimer = new CountDownTimer(300, 300) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            String query = searchView.getQuery().toString();
            if (!TextUtils.isEmpty(query)) {
                // Debounced searches need at least three characters: "ab" leaves the list
                // unchanged, while "abe" filters it.
                if (query.length() > 2) {
                    searchFor(query);
                }
            }
        }
    };

    private void searchFor(String query) {

        if (searchItemList != null) {
            searchItemList.clear();
        } else {
            searchItemList = new ArrayList<>();
        }

        for (HospitalModel model : baseListItems) {
            // Case-insensitive substring match on the hospital name, using the default locale's
            // lower-casing.
            if (model.name.toLowerCase().contains(query.toLowerCase())) {
                searchItemList.add(model);
            }
        }

        adapter.clear();
        adapter.addItems(searchItemList);
        // No match shows the search empty view; any match hides that view again.
        if (adapter.getItemCount() == 0) {
            EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.arama_sonucu, getString(R.string.no_search_result));
        } else {
            containerEmptyList.setVisibility(View.GONE);
        }
    }

    private void showEmptyState() {
        EmptyViewUtils.showEmptyView(containerEmptyList, R.drawable.hastane_yok, getString(R.string.no_nearby_hospital));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // ViewSwitcher child 0 is the list and child 1 is the map. Each action hides itself and
        // shows the other one, so only the opposite view is offered.
        if (item.getItemId() == R.id.action_map) {

            listMenuItem.setVisible(true);
            mapMenuItem.setVisible(false);
            viewSwitcher.setDisplayedChild(1);

        } else if (item.getItemId() == R.id.action_list) {

            listMenuItem.setVisible(false);
            mapMenuItem.setVisible(true);
            viewSwitcher.setDisplayedChild(0);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title is set on every resume, after the toolbar setup in init.
        getSupportActionBar().setTitle(R.string.title_nearby_hospitals);
    }
}
