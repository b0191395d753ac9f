/*
 * Shows one hospital's details, a map marker, the distance to the user and a favourite toggle,
 * then either returns the hospital to the caller or opens appointment booking. init takes the
 * hospital either from a parcelled model extra, shown at once in reservation mode, or from an id
 * whose details load() fetches, with the mode taken from EXTRA_TYPE. The map and the network
 * answer can arrive in either order, so each path checks for the other before drawing. The phone
 * button goes through the permissions dispatcher, which calls back into callPhone or into the
 * rationale and denial handlers.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.ApiResponseHandler;
import tr.com.pelrino.fta.mhrs.data.call.AppointmentCalls;
import tr.com.pelrino.fta.mhrs.data.model.BaseAPIResponse;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalDetailModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalModel;
import tr.com.pelrino.fta.mhrs.util.CommonUtils;
import tr.com.pelrino.fta.mhrs.util.DeviceUtils;
import tr.com.pelrino.fta.mhrs.util.FavoriteUtils;
import tr.com.pelrino.fta.mhrs.util.LocationHelper;
import tr.com.pelrino.fta.mhrs.util.SnackbarUtils;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

@RuntimePermissions
public class HospitalDetailActivity extends BaseActivity {

    public static final String EXTRA_HOSPITAL_ID = "extra_hospital_id";
    public static final String EXTRA_TYPE = "extra_type";
    /**
     * These are tags for detailType. TYPE_RESERVATION opens the booking screen, and TYPE_SELECT
     * hands the hospital back to the caller as an activity result.
     */
    public static final int TYPE_RESERVATION = 511;
    public static final int TYPE_SELECT = 516;
    public static final String EXTRA_HOSPITAL_MODEL = "extra_hospital";
    public static final String EXTRA_HOSPITAL_NAME = "extra_hospital_name";
    public static final String EXTRA_NEARBY = "extra_nearby";

    /**
     * Used both to fetch details and as the favourites key. In the model path it is replaced by
     * the model's own id.
     */
    private String hospitalId;
    private HospitalModel hospitalModel;
    private Context context;
    private int detailType;
    /**
     * Set only in onMapLoaded. load() reads it to decide whether it can draw the map itself or
     * must leave that to the map callback.
     */
    private boolean isMapLoaded = false;
    /**
     * Stays null until onMapReady runs. setupMap dereferences it, and both callers reach setupMap
     * only after the map has loaded.
     */
    private GoogleMap googleMap;
    /**
     * Read from FavoriteUtils when the menu is created, then flipped locally by the add and remove
     * actions.
     */
    private boolean isFavorited;
    private MenuItem favMenu;
    /**
     * Not used on this screen; it is only passed on to the booking screen.
     */
    private boolean isFromNearby;

    @BindView(R.id.btnAppointment)
    Button btnAppointment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.txtHospitalName)
    TextView txtHospitalName;
    @BindView(R.id.txtDistance)
    TextView txtDistance;
    @BindView(R.id.txtAddress)
    TextView txtAddress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_detail);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    private void init() {
        isFromNearby = getIntent().getBooleanExtra(EXTRA_NEARBY, false);
        CommonUtils.setupToolbar(this, toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The default result is cancelled, so backing out tells a waiting caller that nothing was
        // chosen. Only select mode in makeAppointment replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        hospitalId = getIntent().getStringExtra(EXTRA_HOSPITAL_ID);
        if (getIntent().hasExtra(EXTRA_HOSPITAL_MODEL)) {
            // Model path: the id comes from the model, the mode is fixed to reservation, and the
            // views are filled without a network call. The map is drawn later only if this model
            // already carries latLng.
            hospitalModel = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_HOSPITAL_MODEL));
            hospitalId = hospitalModel.getId();
            detailType = TYPE_RESERVATION;
            setupData(hospitalModel);
        } else {
            // Id path: only the name extra is shown until load() answers. A missing EXTRA_TYPE
            // falls back to TYPE_SELECT, and the button is relabelled to match.
            txtHospitalName.setText(getIntent().getStringExtra(EXTRA_HOSPITAL_NAME));
            detailType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_SELECT);
            btnAppointment.setText(R.string.select);
            load();
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                HospitalDetailActivity.this.googleMap = googleMap;
                HospitalDetailActivity.this.googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        // Draws only if a model with coordinates is already present. Otherwise
                        // load() draws once its answer arrives, because it sees isMapLoaded as
                        // true.
                        isMapLoaded = true;
                        if (hospitalModel != null && hospitalModel.latLng != null) {
                            setupMap(hospitalModel.latLng, hospitalModel.lat, hospitalModel.lon);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the hospital with the signed-in user's token. The record comes from kurumBilgisi
     * inside the response result.
     */
    private void load() {
        AppointmentCalls.getHospitalDetail(this, AuthUtils.getUserModel().getToken()
                , hospitalId, new Callback<BaseAPIResponse<HospitalDetailModel>>() {
                    @Override
                    public void onResponse(Call<BaseAPIResponse<HospitalDetailModel>> call, Response<BaseAPIResponse<HospitalDetailModel>> response) {
                        if (ApiResponseHandler.with(context).isSuccessful(response)) {
                            hospitalModel = response.body().responseResult.result.kurumBilgisi;
                            if (hospitalModel != null) {
                                // A non-null name is taken as a full record. In that case the
                                // coordinates are turned into latLng, the map is drawn if it has
                                // already loaded, and the views are filled.
                                if (hospitalModel.name != null) {
                                    hospitalModel.latLng =
                                            new LatLng(hospitalModel.lat, hospitalModel.lon);

                                    hospitalModel.lat = response.body().responseResult.result.kurumBilgisi.lat;
                                    hospitalModel.lon = response.body().responseResult.result.kurumBilgisi.lon;


                                    if (isMapLoaded) {
                                        setupMap(hospitalModel.latLng, hospitalModel.lat, hospitalModel.lon);
                                    }
                                    setupData(hospitalModel);
                                } else {
                                    // Without a name, the model takes the name and province fields
                                    // from the outer result. This branch does not refresh the
                                    // views or draw the map.
                                    hospitalModel.name = response.body().responseResult.result.kurumAdi;
                                    hospitalModel.ilAdi = response.body().responseResult.result.kurumIlAdi;
                                    hospitalModel.ilKodu = response.body().responseResult.result.kurumIlKodu;
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseAPIResponse<HospitalDetailModel>> call, Throwable t) {
                        // Transport failures are reported through ApiResponseHandler, anchored to
                        // the toolbar.
                        ApiResponseHandler.with(context).parseThrowable(toolbar, t);
                    }
                });
    }

    /**
     * Fills the text views from the model. An empty address shows a fixed message instead.
     */
    private void setupData(final HospitalModel hospitalModel) {
        txtHospitalName.setText(hospitalModel.name);
        txtPhone.setText(hospitalModel.phone);
        if (!TextUtils.isEmpty(hospitalModel.adres)) {
            txtAddress.setText(hospitalModel.adres);
        } else {
            txtAddress.setText(R.string.no_address_found);
        }
        // A distance of 0 is treated as unknown. The current location is then requested, and the
        // distance is computed asynchronously. It is written back into the model so later calls
        // skip the lookup. For example, a stored 2.5 is formatted into R.string.distance as the
        // text "2.5".
        if (hospitalModel.distanceToUser != 0) {
            txtDistance.setText(getString(R.string.distance, String.valueOf(hospitalModel.distanceToUser)));
        } else {
            LocationHelper.with(this).getCurrentLocation(new LocationHelper.OnLocationObtained() {
                @Override
                public void onLocationObtained(Location location) {
                    hospitalModel.distanceToUser = LocationHelper.getDistance(location, hospitalModel.lat, hospitalModel.lon);
                    txtDistance.setText(getString(R.string.distance, String.valueOf(hospitalModel.distanceToUser)));
                }
            });
        }
    }

    /**
     * A zero in either coordinate counts as missing.
     */
    private void setupMap(LatLng latLng, Double lat, Double lon) {
        if (lat != 0d && lon != 0d) {
            // With coordinates, the method adds the custom marker and animates to zoom 17 on that
            // point.
            googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.harita_point)));
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng)
                    .zoom(17)
                    .build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            // Without coordinates, the camera moves to this fixed point at zoom 4, and no marker
            // is added.
            LatLng nothingFound = new LatLng(39.385839, 34.896638);
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(nothingFound)
                    .zoom(4)
                    .build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fav, menu);
        favMenu = menu.findItem(R.id.action_fav);
        // Favourite state is looked up by hospitalId. The filled icon is set only for a favourite;
        // otherwise the menu resource's default icon stays.
        isFavorited = FavoriteUtils.isHospitalFav(this, hospitalId);
        if (isFavorited) {
            favMenu.setIcon(R.drawable.fav_select);
        }
        favMenu.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_fav) {
            // Removing a favourite asks for confirmation first. Adding one happens at once, with
            // no dialog.
            if (isFavorited) {
                new MaterialDialog.Builder(this)
                        .content(R.string.dialog_content_remove_fav)
                        .positiveText(R.string.okay)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                FavoriteUtils.removeFavHosptal(context, hospitalId);
                                favMenu.setIcon(R.drawable.fav_d_select);
                                isFavorited = false;
                            }
                        })
                        .negativeText(R.string.no)
                        .cancelable(true)
                        .show();
            } else {
                // Adding needs a loaded model. A tap before load() fills hospitalModel does
                // nothing.
                if (hospitalModel != null) {
                    // Only the id and the title are stored as the favourite entry.
                    FavoriteUtils.addFavHospital(context, new HospitalCapsBaseModel(hospitalModel.getId(), hospitalModel.getTitle()));
                    if (favMenu != null) {
                        favMenu.setIcon(R.drawable.fav_select);
                    }
                    isFavorited = true;
                }

            }
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btnAppointment)
    void makeAppointment() {
        // Select mode returns just the code and name, wrapped under EXTRA_HOSPITAL_MODEL, and then
        // closes. The caller reads them in its activity result.
        if (detailType == TYPE_SELECT) {
            Intent intent = new Intent();
            HospitalCapsBaseModel hm = new HospitalCapsBaseModel();
            hm.code = String.valueOf(hospitalModel.code);
            hm.name = String.valueOf(hospitalModel.name);
            intent.putExtra(EXTRA_HOSPITAL_MODEL, Parcels.wrap(hm));
            setResult(Activity.RESULT_OK, intent);
            closeActivity();
        } else if (detailType == TYPE_RESERVATION) {
            // Reservation mode passes the full model and the nearby flag to AppGeneralActivity.
            // This screen stays open.
            Intent intent = new Intent(this, AppGeneralActivity.class);
            intent.putExtra(EXTRA_HOSPITAL_MODEL, Parcels.wrap(hospitalModel));
            intent.putExtra(EXTRA_NEARBY, isFromNearby);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btnPhone)
    void onPhoneClick() {
        // The dispatcher decides whether to call at once, show a rationale or ask the system, and
        // ends in callPhone only when the permission is held.
        HospitalDetailActivityPermissionsDispatcher.requestCallPhonePermission(HospitalDetailActivity.this);
    }

    /**
     * The lint check is suppressed because this is reached only via the dispatcher, which calls it
     * once CALL_PHONE is held or granted.
     */
    @SuppressLint("MissingPermission")
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void callPhone() {
        // The null check covers a tap made before load() has produced a model.
        if (hospitalModel != null) {
            DeviceUtils.callNumber(this, hospitalModel.phone);
        }
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    void showCallPhoneRationale(PermissionRequest request) {
        // The request is passed along so that the snackbar can proceed with asking or cancel.
        SnackbarUtils.showPhoneCallRationale(toolbar, request);
    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void onCallPhoneNeverAskAgain() {
        // Reached when the system will no longer show the prompt, so the user is only told the
        // permission is needed.
        SnackbarUtils.showNeedPhonePermission(toolbar);
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void onCallPhoneDenied() {
        // Reached on a plain denial, including a rationale that was cancelled.
        SnackbarUtils.showCanEditInSettings(toolbar);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can call the phone or run the right denial
        // handler. Codes other than its own are ignored.
        HospitalDetailActivityPermissionsDispatcher.handleCallPhonePermissionResult(this, requestCode, grantResults);
    }

}
