/*
 * Walks view trees depth first, in child order, to collect shown texts, find a view by its text,
 * find the row a view sits in and find the drawer's list. It also hands tests a GoogleMap and a
 * GPS location set up through Robolectric shadows. The drawer tap binds each adapter position into
 * a fresh view holder instead of reading laid-out children, so items off screen can be matched
 * too. The location helpers build on each other: deviceAt calls gpsOn, which grants fine location
 * and enables GPS before the last fix is set.
 */
package tr.com.pelrino.fta.mhrs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;

import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.adapter.NavDrawerAdapter;

/** Reads and taps what the screens of the hospital, doctor and favourite jobs show. */
final class Screens {

    private Screens() {
    }

    /** The texts of the shown text views under root, one a line. */
    static String shown(View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so the walk stops at a
        // hidden view and drops its whole subtree.
        if (!view.isShown()) return;
        // Empty texts are skipped, so text views without text add no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** The shown view with this text, or null. */
    static TextView withText(View view, String text) {
        // The first match in depth-first order wins. Unlike collect, this search still descends
        // into hidden groups, but a match must itself be shown.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The list row that holds the view. */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Taps the drawer item with this title, as the user does. */
    @SuppressWarnings("unchecked")
    static void tapDrawerItem(MainActivity main, int title) {
        // The menu list is found by its NavDrawerAdapter, not by its id.
        RecyclerView menu = drawerList(main.getWindow().getDecorView());
        RecyclerView.Adapter adapter = menu.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A holder is created and bound for every position, and its item view must be a
            // TextView. The first title that matches is clicked.
            RecyclerView.ViewHolder item = adapter.createViewHolder(menu, adapter.getItemViewType(i));
            adapter.bindViewHolder(item, i);
            if (((TextView) item.itemView).getText().toString().equals(main.getString(title))) {
                item.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no drawer item " + main.getString(title));
    }

    private static RecyclerView drawerList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof NavDrawerAdapter)
            return (RecyclerView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = drawerList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** The map that a MapView or SupportMapFragment hands over. */
    static GoogleMap map(Consumer<OnMapReadyCallback> getMapAsync) {
        // A one-slot array lets the callback lambda store the map, and the wait polls until the
        // callback has run.
        GoogleMap[] map = new GoogleMap[1];
        getMapAsync.accept(googleMap -> map[0] = googleMap);
        AppTest.await(() -> map[0] != null);
        return map[0];
    }

    /** The device's location manager, with GPS on and fine location granted. */
    static LocationManager gpsOn() {
        // Permission is granted on the application's shadow, and GPS is enabled on the location
        // manager's shadow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return locationManager;
    }

    /** GPS on, fine location granted, and the device's last fix here. */
    static void deviceAt(double lat, double lon) {
        shadowOf(gpsOn()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(lat, lon));
    }

    static Location fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // The fix is stamped with the current wall-clock time.
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
