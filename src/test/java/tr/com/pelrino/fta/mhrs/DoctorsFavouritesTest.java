/*
 * Robolectric tests of the doctor search and of the favourites kept on the device, reading visible
 * text and finding rows through the Screens helpers inside the main screen's content frame. The
 * screen tests log in, switch drawer sections, star doctors and hospitals and check both the lists
 * and FavoriteUtils, opening started activities from their intents by hand. The last test calls
 * FavoriteUtils directly to check one entry per id and the flagging of a doctor list.
 */
package tr.com.pelrino.fta.mhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.com.pelrino.fta.mhrs.Screens.row;
import static tr.com.pelrino.fta.mhrs.Screens.shown;
import static tr.com.pelrino.fta.mhrs.Screens.tapDrawerItem;
import static tr.com.pelrino.fta.mhrs.Screens.withText;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;
import tr.com.pelrino.fta.mhrs.ui.activity.AppHourSelectionActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.DoctorDetailActivtiy;
import tr.com.pelrino.fta.mhrs.ui.activity.HospitalDetailActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.util.FavoriteUtils;

/** Finding a doctor and the favourites kept on the device (J37, J38). */
public class DoctorsFavouritesTest extends AppTest {

    @Test
    public void findADoctorViewAndBookWithThatDoctor() {
        // The logged-in main screen is opened from the intent that login builds.
        MainActivity main = open(login(TC, PASSWORD));
        SearchView query = openDoctors(main);
        View content = main.findViewById(R.id.contentFrame);
        query.setQuery("dahiliye", true);
        await(() -> withText(content, "Gökhan Polat") != null);
        // Each result row shows the name, hospital and clinic on separate lines, in that order.
        assertTrue(shown(content).contains("Gökhan Polat\nAnkara Atatürk Sanatoryum Eğitim ve Araştırma Hastanesi\n"
                + "İç Hastalıkları (Dahiliye)\n"));

        // The click goes to the row's container, which opens the doctor detail.
        row(withText(content, "Gökhan Polat")).findViewById(R.id.container).performClick();
        DoctorDetailActivtiy doctor = open(nextStarted());
        assertEquals("Ankara Atatürk Sanatoryum Eğitim ve Araştırma Hastanesi",
                ((TextView) doctor.findViewById(R.id.txtHospitalName)).getText().toString());
        shadowOf(doctor).clickMenuItem(R.id.action_fav);
        // Starring from the detail menu stores the doctor under the id checked here.
        assertTrue(FavoriteUtils.isDoctorFav(doctor, "14026066230"));

        doctor.findViewById(R.id.btnAppointment).performClick();
        // Booking from the doctor detail goes straight to the hours screen, with no wizard steps.
        AppHourSelectionActivity hours = open(nextStarted());
        await(() -> shown(hours.getWindow().getDecorView()).contains("Dahiliye Polikliniği 1 - Ana Bina Zemin Kat"));

        // The search box is still live in main after the other screens have opened.
        query.setQuery("zz", true);
        await(() -> shown(content).contains("Sonuç bulunamadı"));
    }

    @Test
    public void favouritesListTheStarredHospitalsAndDoctors() {
        // The controller is kept so the screen can later be paused and resumed, which reloads the
        // list.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, login(TC, PASSWORD)).setup();
        MainActivity main = screen.get();
        View content = main.findViewById(R.id.contentFrame);
        tapDrawerItem(main, R.string.nav_title_favorites);
        // With nothing starred, both the hospital and the doctor parts show their empty messages.
        await(() -> shown(content).contains("Favori hastaneniz bulunmamaktadır\n"));
        assertTrue(shown(content).contains("Favori hekiminiz bulunmamaktadır\n"));

        // a doctor starred in the doctor search, a hospital starred on its detail
        openDoctors(main).setQuery("elif", true);
        await(() -> withText(content, "Elif Koç") != null);
        // The star button in a search row adds the doctor without opening the detail.
        row(withText(content, "Elif Koç")).findViewById(R.id.btnFavorite).performClick();
        HospitalDetailActivity etlik = open(new Intent(main, HospitalDetailActivity.class)
                .putExtra("extra_hospital_id", "976102").putExtra("extra_type", 511));
        // The menu is used only after the hospital's name has loaded.
        await(() -> ((TextView) etlik.findViewById(R.id.txtHospitalName)).getText().length() > 0);
        shadowOf(etlik).clickMenuItem(R.id.action_fav);

        tapDrawerItem(main, R.string.nav_title_favorites);
        // The missing search view shows that the favourites list has replaced the doctor search.
        await(() -> content.findViewById(R.id.searchView) == null && withText(content, "Elif Koç") != null
                && withText(content, "Ankara Etlik Şehir Hastanesi") != null);
        row(withText(content, "Elif Koç")).findViewById(R.id.container).performClick();
        assertEquals(DoctorDetailActivtiy.class.getName(), nextStarted().getComponent().getClassName());
        row(withText(content, "Elif Koç")).findViewById(R.id.btnFavorite).performClick();
        // Unstarring in the favourites list removes the doctor from the store at once.
        assertTrue(FavoriteUtils.getFavDocs(main).isEmpty());

        // A hospital row opens the hospital detail with the same hospital id.
        row(withText(content, "Ankara Etlik Şehir Hastanesi")).performClick();
        Intent hospital = nextStarted();
        assertEquals(HospitalDetailActivity.class.getName(), hospital.getComponent().getClassName());
        assertEquals("976102", hospital.getStringExtra("extra_hospital_id"));

        // back on the list, the unstarred doctor is gone
        screen.pause().resume();
        await(() -> withText(content, "Elif Koç") == null);
        assertTrue(shown(content).contains("Favori hekiminiz bulunmamaktadır\n"));

        // starred again, the doctor shows without the message
        FavoriteUtils.addFavDoc(main, new DoctorModel("Elif Koç", "20107136426"));
        screen.pause().resume();
        await(() -> shown(content).contains("Elif Koç"));
        assertFalse(shown(content).contains("Favori hekiminiz bulunmamaktadır\n"));
    }

    @Test
    public void favouritesKeepOneEntryPerIdAndFlagTheDoctorsOfAList() {
        Context app = RuntimeEnvironment.getApplication();
        FavoriteUtils.addFavHospital(app, new HospitalCapsBaseModel("976101", "Bilkent"));
        FavoriteUtils.addFavHospital(app, new HospitalCapsBaseModel("976101", "Ankara Bilkent Şehir Hastanesi"));
        FavoriteUtils.addFavHospital(app, new HospitalCapsBaseModel("976102", "Ankara Etlik Şehir Hastanesi"));
        // Adding a hospital whose id is already stored keeps a single entry.
        assertEquals(2, FavoriteUtils.getFavHospitals(app).size());
        // The entry keeps its first place but takes the later name.
        assertEquals("Ankara Bilkent Şehir Hastanesi", FavoriteUtils.getFavHospitals(app).get(0).name);
        FavoriteUtils.removeFavHosptal(app, "976101");
        assertFalse(FavoriteUtils.isHospitalFav(app, "976101"));
        assertTrue(FavoriteUtils.isHospitalFav(app, "976102"));

        FavoriteUtils.addFavDoc(app, new DoctorModel("Elif Koç", "20107136426"));
        List<DoctorModel> found = Arrays.asList(new DoctorModel("Mustafa Öztürk", "67539892278"),
                new DoctorModel("Elif Koç", "20107136426"));
        // Every model in the list is flagged in place according to whether its id is stored.
        FavoriteUtils.processDocList(app, found);
        assertFalse(found.get(0).isFavorite);
        assertTrue(found.get(1).isFavorite);
        FavoriteUtils.removeFavDoctor(app, "20107136426");
        assertTrue(FavoriteUtils.getFavDocs(app).isEmpty());
    }

    /** Opens the doctor search from the drawer and returns its query box. */
    private static SearchView openDoctors(MainActivity main) {
        tapDrawerItem(main, R.string.nav_title_doctors);
        View content = main.findViewById(R.id.contentFrame);
        // The search view is waited for because the section loads after the drawer tap.
        await(() -> content.findViewById(R.id.searchView) != null);
        return content.findViewById(R.id.searchView);
    }
}
