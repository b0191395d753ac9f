/*
 * Shows hospitals near the device's current location as a list and as map markers, with a search
 * that filters the list by name. Once LocationHelper supplies a location, the adapter is built and
 * load fetches nearby hospitals with the user's token; the response fills baseListItems, which the
 * list, the map and every search read. The map may finish loading before or after the response, so
 * whichever finishes last draws the markers, using isMapLoaded and a non-empty baseListItems as
 * the signals. Typing is debounced through a 300 ms timer, and the options menu switches a
 * ViewSwitcher between the list (child 0) and the map (child 1).
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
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
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.HospitalDetailActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.NearbyHospitalsAdapter;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.EmptyViewUtils;
import tr.com.pelrino.fta.mhrs.util.LocationHelper;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class NearbyHospitalsFragment extends BaseFragment {
    private BaseActivity host;
    private MenuItem mapMenuItem;
    private MenuItem listMenuItem;
    private NearbyHospitalsAdapter adapter;
    /**
     * Full result of the last successful load; replaced, not merged, by each response, and put
     * back into the adapter whenever the search is cleared.
     */
    private List<HospitalModel> baseListItems = new ArrayList<>();
    /**
     * Reused buffer for matches, emptied at the start of every search.
     */
    private List<HospitalModel> searchItemList = new ArrayList<>();
    /**
     * Set in onMapReady, before the loaded callback can set isMapLoaded, so it is non-null
     * whenever setupMap runs.
     */
    private GoogleMap googleMap = null;
    private MenuItem searchMenuItem;
    private SearchView searchView;
    /**
     * Set after onMapLoaded has drawn any markers; load reads it to draw the markers itself when
     * the response arrives later.
     */
    private boolean isMapLoaded = false;
    private Unbinder unbinder;

    @BindView(R.id.viewSwitcher)
    ViewSwitcher viewSwitcher;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.containerEmptyList)
    View containerEmptyList;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nearby_hospitals, container, false);
        // Binding comes before init because init uses the bound map and recyclerView.
        unbinder = ButterKnife.bind(this, root);
        host = (BaseActivity) getActivity();
        init(savedInstanceState);
        return root;
    }

    private void init(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Initialised before the map is created so that the camera and bitmap factories used in
        // setupMap are ready.
        MapsInitializer.initialize(host);
        map.onCreate(savedInstanceState);
        map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap googleMap) {
                NearbyHospitalsFragment.this.googleMap = googleMap;
                NearbyHospitalsFragment.this.googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        // If the hospitals arrived first, their markers are drawn here; otherwise
                        // load draws them.
                        if (!baseListItems.isEmpty()) {
                            setupMap(baseListItems);
                        }
                        isMapLoaded = true;
                    }
                });
            }
        });

        LocationHelper.with(host).getCurrentLocation(new LocationHelper.OnLocationObtained() {
            @Override
            public void onLocationObtained(Location location) {
                // The adapter is built with the obtained location, so it exists only after a
                // location has arrived.
                adapter = new NearbyHospitalsAdapter(host, location);
                load(location);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(host));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(host, DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
    }

    private void load(Location location) {
        AppointmentCalls.getNearbyHospitals(host, AuthUtils.getUserModel().getToken(), location.getLatitude(), location.getLongitude(), new Callback<BaseAPIResponse<List<HospitalModel>>>() {
            @Override
            public void onResponse(Call<BaseAPIResponse<List<HospitalModel>>> call, Response<BaseAPIResponse<List<HospitalModel>>> response) {
                // recyclerView is null once the view has been unbound, so a response that arrives
                // after that changes nothing apart from the progress bar check below.
                if (ApiResponseHandler.with(host).isSuccessful(response) && recyclerView != null) {
                    baseListItems = response.body().responseResult.result;

                    for (HospitalModel hospital : baseListItems) {
                        // One LatLng instance per hospital serves as both the marker position and
                        // the marker tag, which lets the info window click find the hospital by
                        // identity.
                        hospital.latLng = new LatLng(hospital.lat, hospital.lon);

                        // Numbers gain a leading zero, so "3121234567" becomes "03121234567";
                        // empty numbers and those already starting with "0" are left as they are.
                        if (!TextUtils.isEmpty(hospital.phone) && !hospital.phone.startsWith("0"))
                            hospital.phone = "0" + hospital.phone;
                    }

                    adapter.addItems(baseListItems);
                    recyclerView.setAdapter(adapter);

                    // The search item stays hidden from menu creation until this first successful
                    // load.
                    mapMenuItem.setVisible(true);
                    searchMenuItem.setVisible(true);

                    if (isMapLoaded) {
                        setupMap(baseListItems);
                    }

                    // An empty result keeps the adapter attached with no rows and shows the
                    // no-nearby-hospital empty view.
                    if (baseListItems != null && baseListItems.isEmpty()) {
                        showEmptyState();
                    }
                }

                // The progress bar is hidden after every response, whether or not it was
                // successful.
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<BaseAPIResponse<List<HospitalModel>>> call, Throwable throwable) {
                // The failure is passed to ApiResponseHandler together with recyclerView as the
                // view to report against.
                ApiResponseHandler.with(host).parseThrowable(recyclerView, throwable);
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void setupMap(final List<HospitalModel> hospitals) {
        // LatLngBounds.Builder.build throws when no point has been included, so an empty list
        // leaves the map untouched.
        if (hospitals == null || hospitals.isEmpty())
            return;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (HospitalModel hospital : hospitals) {
            builder.include(hospital.latLng);
            googleMap.addMarker(new MarkerOptions().position(hospital.latLng).title(hospital.name).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker1))).setTag(hospital.latLng);
        }

        // The camera fits every hospital marker with 48 dp of padding, converted to pixels for the
        // device.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), DeviceUtils.convertDipToPixels(host, 48));
        googleMap.animateCamera(cu);

        // Setting the listener replaces any earlier one; it searches the list passed to this call.
        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                for (HospitalModel hospital : hospitals) {
                    // Compares references, not coordinates; it matches because each tag is the
                    // very LatLng object stored in hospital.latLng.
                    if (marker.getTag() == hospital.latLng) {
                        Intent hintent = new Intent(host, HospitalDetailActivity.class);
                        // The chosen hospital goes to the detail screen wrapped by Parceler under
                        // the key "extra_hospital".
                        hintent.putExtra("extra_hospital", Parcels.wrap(hospital));
                        startActivity(hintent);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_nearby_hospitals, menu);
        mapMenuItem = menu.findItem(R.id.action_map);
        listMenuItem = menu.findItem(R.id.action_list);
        searchMenuItem = menu.findItem(R.id.action_search);
        searchMenuItem.setVisible(false);
        final SearchManager searchManager = (SearchManager) host.getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(host.getComponentName()));
        searchView.setOnQueryTextListener(queryTextListener);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search puts the full list back; returning false keeps SearchView's
                // own close behaviour.
                adapter.clear();
                adapter.addItems(baseListItems);
                return false;
            }
        });
    }

    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting searches at once with no minimum length, while an empty query restores
            // the full list and hides the empty view.
            if (!TextUtils.isEmpty(query)) {
                searchFor(query);
            } else {
                adapter.clear();
                adapter.addItems(baseListItems);
                containerEmptyList.setVisibility(View.GONE);
            }

            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Emptied text restores the full list immediately, without waiting for the timer.
            if (TextUtils.isEmpty(newText)) {
                adapter.clear();
                adapter.addItems(baseListItems);
                containerEmptyList.setVisibility(View.GONE);
            }

            // Cancelling before starting restarts the 300 ms window, so a search runs only after
            // typing pauses that long.
            searchTimer.cancel();
            searchTimer.start();
            return true;
        }
    };

    /**
     * One 300 ms countdown whose tick interval equals its length, so only onFinish does any work.
     */
    private CountDownTimer searchTimer = new CountDownTimer(300, 300) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            String query = searchView.getQuery().toString();
            // Debounced searches need at least three characters: "cit" searches, "ci" does not;
            // submitting has no such limit.
            if (!TextUtils.isEmpty(query) && query.length() > 2) {
                searchFor(query);
            }
        }
    };

    private void searchFor(String query) {
        if (searchItemList != null)
            searchItemList.clear();
        else
            searchItemList = new ArrayList<>();

        for (HospitalModel model : baseListItems) {
            // Case-insensitive substring match on the name: "city" matches "Central City
            // Hospital".
            if (model.name.toLowerCase().contains(query.toLowerCase())) {
                searchItemList.add(model);
            }
        }

        adapter.clear();
        adapter.addItems(searchItemList);

        // With no matches the empty view shows the no-search-result message; otherwise it is
        // hidden.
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
        // Only one of the map and list items is visible at a time, offering the view not currently
        // shown; child 1 is the map and child 0 the list.
        if (item.getItemId() == R.id.action_map) {
            listMenuItem.setVisible(true);
            mapMenuItem.setVisible(false);
            viewSwitcher.setDisplayedChild(1);
        } else if (item.getItemId() == R.id.action_list) {
            listMenuItem.setVisible(false);
            mapMenuItem.setVisible(true);
            viewSwitcher.setDisplayedChild(0);
        }

        // Other items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action bar title is set again on every resume.
        host.getSupportActionBar().setTitle(R.string.title_nearby_hospitals);

        if (map != null) {
            map.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelled first so that a pending search does not run against views that unbind is about
        // to clear.
        searchTimer.cancel();
        if (map != null) {
            map.onDestroy();
        }
        super.onDestroyView();
        // After this every bound view field is null, which the response callbacks and lifecycle
        // methods check before use.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (map != null) {
            map.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (map != null) {
            map.onPause();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (map != null) {
            map.onLowMemory();
        }
    }
}
