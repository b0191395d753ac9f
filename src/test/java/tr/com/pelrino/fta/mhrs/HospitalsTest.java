/*
 * Exercises the global search, the nearby-hospitals list and map, and the hospital detail screen
 * under Robolectric, logging in first in every test and then checking shown text, map markers and
 * the intents each tap starts. Device position and GPS state are set before a screen opens, so the
 * nearby list and detail distances depend on that order. Favourites are stored through
 * FavoriteUtils by hospital code and outlive the activity, which is why a second detail screen for
 * the same code sees an earlier star. The private helpers at the end find a tab's view, build a
 * by-id detail intent, unwrap a parcelled hospital and read a TextView.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.com.pelrino.fta.mhrs.Screens.deviceAt;
import static tr.com.pelrino.fta.mhrs.Screens.fix;
import static tr.com.pelrino.fta.mhrs.Screens.gpsOn;
import static tr.com.pelrino.fta.mhrs.Screens.map;
import static tr.com.pelrino.fta.mhrs.Screens.row;
import static tr.com.pelrino.fta.mhrs.Screens.shown;
import static tr.com.pelrino.fta.mhrs.Screens.tapDrawerItem;
import static tr.com.pelrino.fta.mhrs.Screens.withText;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.RuntimeEnvironment;

import tr.com.pelrino.fta.mhrs.data.model.ClinicModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AppGeneralActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.DoctorDetailActivtiy;
import tr.com.pelrino.fta.mhrs.ui.activity.HospitalDetailActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.NearbyHospitalsActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.SearchActivity;
import tr.com.pelrino.fta.mhrs.ui.fragment.ClinicListFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.DoctorListFragment;
import tr.com.pelrino.fta.mhrs.ui.fragment.HospitalListFragment;
import tr.com.pelrino.fta.mhrs.util.FavoriteUtils;

/** Global search, nearby hospitals and the hospital detail (J16, J35, J36). */
public class HospitalsTest extends AppTest {

    /**
     * Opens search from the main screen's search card and checks the three result tabs: the empty
     * hint, a short query that clears them, a longer query's matches, and which screen and extra
     * each kind of row starts.
     */
    @Test
    public void searchFindsClinicsHospitalsAndDoctors() {
        MainActivity main = open(login(TC, PASSWORD));
        main.findViewById(R.id.searchCard).performClick();
        SearchActivity search = open(nextStarted());
        SearchView query = search.findViewById(R.id.searchView);
        // The tabs are separate framework fragments inside one activity, so each is looked up by
        // class and its text is read on its own.
        View clinics = tab(search, ClinicListFragment.class);
        View hospitals = tab(search, HospitalListFragment.class);
        View doctors = tab(search, DoctorListFragment.class);
        assertTrue(shown(doctors).contains("Aramak için yazmaya başlayın"));

        // two letters are too few: the tabs are only cleared
        query.setQuery("ka", true);
        // Joining the three texts lets one assertion show that every tab is empty, including the
        // doctors tab that held the hint just before.
        assertEquals("", shown(clinics) + shown(hospitals) + shown(doctors));

        query.setQuery("kardiyo", true);
        // Results arrive asynchronously, so all three tabs are polled together; the hospitals tab
        // has no match for this query and shows its empty-result line instead of staying blank.
        await(() -> shown(clinics).contains("Kardiyoloji") && shown(hospitals).contains("Sonuç bulunamadı")
                && shown(doctors).contains("Tolga Yalçın"));
        // A doctor row shows name, hospital and clinic on separate lines, so the newlines belong
        // to the expected text.
        assertTrue(shown(doctors).contains("Elif Koç\nAnkara Bilkent Şehir Hastanesi\nKardiyoloji"));

        row(withText(clinics, "Kardiyoloji")).performClick();
        Intent booking = nextStarted();
        assertEquals(AppGeneralActivity.class.getName(), booking.getComponent().getClassName());
        // The clinic row books through AppGeneralActivity with the whole ClinicModel parcelled
        // under "extra_clinic"; its code must survive the Parceler round trip.
        assertEquals("5", ((ClinicModel) Parcels.unwrap(booking.getParcelableExtra("extra_clinic"))).code);

        // The doctor row reacts to clicks on its inner container view, so the click goes there and
        // not to the row itself.
        row(withText(doctors, "Tolga Yalçın")).findViewById(R.id.container).performClick();
        Intent doctor = nextStarted();
        assertEquals(DoctorDetailActivtiy.class.getName(), doctor.getComponent().getClassName());
        assertEquals("16346942140", ((DoctorModel) Parcels.unwrap(doctor.getParcelableExtra("extra_doctor"))).getId());

        query.setQuery("bilkent", true);
        await(() -> withText(hospitals, "Ankara Bilkent Şehir Hastanesi") != null);
        row(withText(hospitals, "Ankara Bilkent Şehir Hastanesi")).performClick();
        Intent detail = nextStarted();
        assertEquals(HospitalDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A hospital row from search passes the id as a plain string under "extra_hospital_id".
        assertEquals("976101", detail.getStringExtra("extra_hospital_id"));
    }

    /**
     * Places the device, opens nearby hospitals from the drawer and checks the list format, the
     * map with its markers and info-window tap, filtering by name, the empty result, and that
     * clearing the filter restores the list.
     */
    @Test
    public void nearbyHospitalsShowListAndMapAndFilterByName() throws Exception {
        deviceAt(39.92, 32.85);
        MainActivity main = open(login(TC, PASSWORD));
        tapDrawerItem(main, R.string.nav_title_nearby_hospitals);
        View content = main.findViewById(R.id.contentFrame);
        await(() -> shown(content).contains("Kızılay Semt Polikliniği"));
        // Each row is name, distance in whole km, address and phone; at this device position the
        // first row reads 0 km and the second 2 km.
        assertTrue(shown(content).startsWith("Kızılay Semt Polikliniği\n0 km\nKızılay Mah. Atatürk Bulvarı No:120 Çankaya/Ankara\n"
                + "03124181010\nUlus Semt Polikliniği\n2 km\n"));

        // The options menu is captured once and reused: the map action switches the ViewSwitcher
        // to child 1 and makes the list action visible.
        Menu menu = shadowOf(main).getOptionsMenu();
        shadowOf(main).clickMenuItem(R.id.action_map);
        assertEquals(1, ((ViewSwitcher) main.findViewById(R.id.viewSwitcher)).getDisplayedChild());
        assertTrue(menu.findItem(R.id.action_list).isVisible());
        // map is given the MapView's getMapAsync and yields the GoogleMap the screen receives, so
        // markers can be inspected.
        GoogleMap map = map(((MapView) main.findViewById(R.id.map))::getMapAsync);
        await(() -> map.getMarkers().size() == 5);
        // Marker order follows the list: index 1 is the hospital in the second row.
        assertEquals("Ulus Semt Polikliniği", map.getMarkers().get(1).getTitle());
        // The listener the screen registered is read from the map's private field and called with
        // marker 1, just as a tap on that marker's info window would call it.
        Field infoWindow = GoogleMap.class.getDeclaredField("onInfoWindowClickListener");
        infoWindow.setAccessible(true);
        ((GoogleMap.OnInfoWindowClickListener) infoWindow.get(map)).onInfoWindowClick(map.getMarkers().get(1));
        // The started intent carries the whole hospital under "extra_hospital", so the name is
        // checked after unwrapping.
        assertEquals("Ulus Semt Polikliniği", hospitalIn(nextStarted()).name);

        shadowOf(main).clickMenuItem(R.id.action_list);
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // With submit false the query only fires a text change, so the list filters without a
        // submit; the wait ends once the city hospital is gone while the matching polyclinic
        // remains.
        search.setQuery("semt", false);
        await(() -> !shown(content).contains("Ankara Etlik Şehir Hastanesi"));
        assertTrue(shown(content).contains("Ulus Semt Polikliniği"));
        search.setQuery("yok", true);
        // A query matching nothing leaves only the empty-result line, so the whole content must
        // equal it.
        await(() -> shown(content).equals("Sonuç bulunamadı\n"));

        search.setQuery("", false);
        // An empty query restores the full list, including the hospital that the filter had
        // removed.
        await(() -> withText(content, "Ankara Etlik Şehir Hastanesi") != null);
        row(withText(content, "Ankara Etlik Şehir Hastanesi")).performClick();
        HospitalModel etlik = hospitalIn(nextStarted());
        // A list row hands over its whole model, so phone and distanceToUser are read from the
        // parcel; here distanceToUser is 7.
        assertEquals("03127970000", etlik.phone);
        assertEquals(7, etlik.distanceToUser);
    }

    /**
     * With GPS off, opening nearby hospitals first asks for fine location; a grant while GPS is
     * still off leads to the location-settings dialog, and a later position with no nearby
     * hospital shows the none-found message.
     */
    @Test
    public void nearbyHospitalsAskForLocationAndSayWhenNoneIsNear() {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = open(login(TC, PASSWORD));
        tapDrawerItem(main, R.string.nav_title_nearby_hospitals);
        // The permission request may come after the drawer tap returns, so the test waits until
        // Robolectric records it before reading its permissions and request code.
        await(() -> shadowOf(main).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // granted while the GPS is off: the user is sent to the location settings
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant is applied to the application first and then delivered to the activity with
        // the recorded request code, the way the system reports a grant.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        MaterialDialog gpsOff = (MaterialDialog) latestDialog();
        assertEquals("Konum servisleri kapalı. Yakındaki hastaneleri görmek için konumu açınız.", gpsOff.getContentView().getText().toString());
        gpsOff.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());

        // A second position for which the nearby list comes back empty; the drawer item is tapped
        // again to reload with it.
        deviceAt(37.31, 40.74);
        tapDrawerItem(main, R.string.nav_title_nearby_hospitals);
        View content = main.findViewById(R.id.contentFrame);
        await(() -> shown(content).contains("Yakınınızda hastane bulunamadı"));
    }

    /**
     * Starts NearbyHospitalsActivity on its own, with GPS on but no last fix, and checks that a
     * location pushed afterwards fills the list, the map and the toolbar search.
     */
    @Test
    public void nearbyHospitalsActivityWorksWhenStarted() {
        LocationManager locationManager = gpsOn();
        MainActivity main = open(login(TC, PASSWORD));
        NearbyHospitalsActivity nearby = open(new Intent(main, NearbyHospitalsActivity.class));
        // no last fix: the next fresh one is used
        shadowOf(locationManager).simulateLocation(fix(41.0, 29.05));
        View list = nearby.findViewById(R.id.viewSwitcher);
        await(() -> shown(list).contains("Moda Semt Polikliniği"));
        // The first row is checked apart from the awaited one: both hospitals are 2 km away, so
        // this fixes which of them comes first.
        assertTrue(shown(list).startsWith("Göztepe Prof. Dr. Süleyman Yalçın Şehir Hastanesi\n2 km\n"));
        // This activity hosts a SupportMapFragment, so the map comes from the support fragment
        // manager rather than a MapView.
        GoogleMap map = map(((SupportMapFragment) nearby.getSupportFragmentManager().findFragmentById(R.id.map))::getMapAsync);
        await(() -> map.getMarkers().size() == 4);

        // The activity has its own Toolbar, so the search view is taken from that toolbar's menu
        // and not from an options menu as on the main screen.
        Menu menu = ((Toolbar) nearby.findViewById(R.id.toolbar)).getMenu();
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("moda", true);
        // After filtering exactly one row remains, so its full four-line text is compared.
        await(() -> shown(list).equals("Moda Semt Polikliniği\n2 km\nCaferağa Mah. Moda Cad. No:64 Kadıköy/İstanbul\n02163301212\n"));
    }

    /**
     * Opens the detail by id and checks loaded fields, the single map marker and zoom, the call
     * button, adding and removing a favourite, and booking.
     */
    @Test
    public void hospitalDetailCallsFavouritesAndBooks() {
        deviceAt(39.92, 32.85);
        // CALL_PHONE is granted up front; the phone button is then expected to start ACTION_CALL
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        login(TC, PASSWORD);
        HospitalDetailActivity detail = open(detailIntent("976101", "Ankara Bilkent Şehir Hastanesi"));
        // The intent holds only id and name, so distance arrives once loading ends; the address
        // and phone are read after this wait.
        await(() -> text(detail, R.id.txtDistance).equals("8 km"));
        assertEquals("Üniversiteler Mah. 1604. Cad. No:9 Çankaya/Ankara", text(detail, R.id.txtAddress));
        assertEquals("3125526000", text(detail, R.id.txtPhone));
        GoogleMap map = map(((SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.map))::getMapAsync);
        await(() -> map.getMarkers().size() == 1);
        // Only latitude is compared, with a 1e-9 tolerance, and the camera must sit at exactly
        // zoom 17.
        assertEquals(new LatLng(39.8868, 32.7556).latitude, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(17, map.getCameraPosition().zoom, 0);

        detail.findViewById(R.id.btnPhone).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled URI is the shown phone text behind a tel: scheme.
        assertEquals("tel:3125526000", call.getDataString());

        // Adding a favourite needs no confirmation, but the second click only asks; the favourite
        // goes away only after the positive button.
        shadowOf(detail).clickMenuItem(R.id.action_fav);
        assertTrue(FavoriteUtils.isHospitalFav(detail, "976101"));
        shadowOf(detail).clickMenuItem(R.id.action_fav);
        MaterialDialog confirm = (MaterialDialog) latestDialog();
        assertEquals("Favorilerden çıkarmak istediğinize emin misiniz?", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(FavoriteUtils.isHospitalFav(detail, "976101"));

        detail.findViewById(R.id.btnAppointment).performClick();
        Intent booking = nextStarted();
        assertEquals(AppGeneralActivity.class.getName(), booking.getComponent().getClassName());
        // Booking from detail parcels the hospital under "extra_hospital", the same key the nearby
        // list uses.
        assertEquals("Ankara Bilkent Şehir Hastanesi", hospitalIn(booking).name);
    }

    /**
     * An unknown id produces an error dialog while the name from the intent stays shown; a
     * hospital handed over as a parcel opens without loading, and its favourite carries over to a
     * new detail screen.
     */
    @Test
    public void hospitalDetailReportsAnUnknownHospitalAndKeepsTheStarOfANearbyOne() {
        login(TC, PASSWORD);
        HospitalDetailActivity unknown = open(detailIntent("999", "Bilinmeyen Hastane"));
        await(() -> latestDialog() != null && latestDialog().isShowing());
        // The error text is searched across the dialog's whole decor view rather than through a
        // typed dialog accessor.
        assertTrue(shown(latestDialog().getWindow().getDecorView()).contains("Kurum bulunamadı."));
        assertEquals("Bilinmeyen Hastane", text(unknown, R.id.txtHospitalName));
        latestDialog().dismiss();

        // a hospital handed over whole, as the nearby list does: no request, and its star is its own
        HospitalModel ulus = new HospitalModel();
        // The model is built by hand with a code, name and distance but no address or phone, so
        // the screen must show the distance as "2 km" and the address placeholder.
        ulus.code = "976112";
        ulus.name = "Ulus Semt Polikliniği";
        ulus.distanceToUser = 2;
        Intent nearby = new Intent(RuntimeEnvironment.getApplication(), HospitalDetailActivity.class)
                .putExtra("extra_hospital", Parcels.wrap(ulus));
        HospitalDetailActivity detail = open(nearby);
        assertEquals("2 km", text(detail, R.id.txtDistance));
        assertEquals("Adres bilgisi bulunamadı", text(detail, R.id.txtAddress));
        shadowOf(detail).clickMenuItem(R.id.action_fav);
        assertTrue(FavoriteUtils.isHospitalFav(detail, "976112"));

        // A new activity for the same parcel must see the saved favourite: its first click
        // therefore opens the removal confirmation, and the positive button clears it.
        HospitalDetailActivity again = open(nearby);
        shadowOf(again).clickMenuItem(R.id.action_fav);
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(FavoriteUtils.isHospitalFav(again, "976112"));
    }

    /**
     * Returns the view of the first framework fragment that is an instance of the given class; if
     * none is attached it fails with the class's simple name.
     */
    private static View tab(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getFragmentManager().getFragments())
            if (type.isInstance(fragment)) return fragment.getView();
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * Builds the by-id launch of the detail screen: code, name and an extra_type of 511, with no
     * parcelled model, so the screen has to fetch the rest.
     */
    private static Intent detailIntent(String code, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), HospitalDetailActivity.class)
                .putExtra("extra_hospital_id", code)
                .putExtra("extra_hospital_name", name)
                .putExtra("extra_type", 511);
    }

    /**
     * Reads the Parceler-wrapped HospitalModel under "extra_hospital", the key used by the nearby
     * list, the map info window and booking.
     */
    private static HospitalModel hospitalIn(Intent intent) {
        return Parcels.unwrap(intent.getParcelableExtra("extra_hospital"));
    }

    /**
     * Casts the view to TextView, so the id must name a TextView or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
