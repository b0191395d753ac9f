/*
 * Marks appointments with status taken from the logged-in user's model, and keeps a short list of
 * favourite cities in a serialized file in the app's files directory. processAppointmentList reads
 * three change lists from AuthUtils.getUserModel() and matches them to appointments by HRN. The
 * favourite-city methods share one file: addFavCity rewrites it with the chosen city first,
 * getFavCities, hasSelectedCity and getFavCity read it, and removeCity overwrites it with an empty
 * list. Read errors give null or a blank CityModel instead of an exception.
 */
package tr.com.pelrino.fta.mhrs.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.AppointmentModel;
import tr.com.pelrino.fta.mhrs.data.model.CakismaModel;
import tr.com.pelrino.fta.mhrs.data.model.CityModel;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class AppointmentUtils {

    private static final String FILENAME_FAV_CITIES_YENI = "fav_cities_yeni.srl";

    /**
     * Changes the given appointments in place. The lists are checked in a fixed order (doctor
     * conflict, then location change, then appointment change), and only the first match decides
     * the fields. TextUtils.equals treats two nulls as equal, so an entry and an appointment that
     * both lack an HRN match. A null list is skipped.
     */
    public static void processAppointmentList(Context cxt, List<AppointmentModel> appointmentList) {
        List<CakismaModel> cakismaAppointList = AuthUtils.getUserModel().cakismaModelList;
        List<CakismaModel> changedLocationList = AuthUtils.getUserModel().lokasyonDegisikligiList;
        List<CakismaModel> changedAppointmentList = AuthUtils.getUserModel().randevuDegisikligiList;

        // A match in one list skips the remaining checks for that appointment
        appointments:
        for (AppointmentModel appointment : appointmentList) {

            if (cakismaAppointList != null) {
                for (CakismaModel cakismaApps : cakismaAppointList) {
                    if (TextUtils.equals(cakismaApps.HRN, appointment.hrn)) {
                        appointment.infoString = cxt.getString(R.string.doc_wont_do);
                        appointment.isCancelledByDoctor = true;
                        continue appointments;
                    }
                }
            }

            if (changedLocationList != null) {
                for (CakismaModel changedApps : changedLocationList) {
                    if (TextUtils.equals(changedApps.HRN, appointment.hrn)) {
                        appointment.isChange = true;
                        appointment.infoString = cxt.getString(R.string.app_location_changed);
                        appointment.eskiLokasyonAdi = changedApps.eskiLokasyonAdi;
                        appointment.yeniiLokasyonAdi = changedApps.yeniiLokasyonAdi;
                        continue appointments;
                    }
                }
            }

            // In this last list, break has the same effect as continue appointments because
            // nothing follows. The old time and new location are copied only when not null, so the
            // appointment keeps its own values otherwise, while the old location name is copied
            // even when it is null.
            if (changedAppointmentList != null) {
                for (CakismaModel changedApps : changedAppointmentList) {
                    if (TextUtils.equals(changedApps.HRN, appointment.hrn)) {
                        appointment.isChange = true;
                        appointment.infoString = cxt.getString(R.string.app_chang_changed);
                        appointment.eskiLokasyonAdi = changedApps.eskiLokasyonAdi;
                        if (changedApps.randevuEskiZamani != null) {
                            appointment.randevuEskiZamani = changedApps.randevuEskiZamani;
                        }
                        if (changedApps.yeniiLokasyonAdi != null) {
                            appointment.yeniiLokasyonAdi = changedApps.yeniiLokasyonAdi;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Matching is by cityCode; a match moves the stored entry to the front and does not replace it
     * with the passed model. A new city is inserted first, then the whole list is written back.
     */
    public static void addFavCity(Context cxt, CityModel cityModel) {
        List<CityModel> oldCityList = getFavCities(cxt);
        if (oldCityList == null) {
            oldCityList = new ArrayList<>();
        }

        boolean isFoundBefore = false;
        try {
            if (!oldCityList.isEmpty()) {
                for (CityModel city : oldCityList) {
                    if (city.cityCode.equals(cityModel.cityCode)) {
                        oldCityList.remove(city);
                        oldCityList.add(0, city);
                        isFoundBefore = true;
                    }
                }
            }
        } catch (Exception e) {
        }

        if (!isFoundBefore) {
            // A new city is put first and the last is dropped only when more than 5 are stored, so
            // the list caps at 6. For example, 6 stays 6 and 5 grows to 6, with the new one first.
            if ((oldCityList.size() > 5)) {
                oldCityList.remove(oldCityList.size() - 1);
                oldCityList.add(0, cityModel);
            } else {
                oldCityList.add(0, cityModel);
            }
        }

        // Write failures are ignored, so the file may keep its previous list.
        try {
            File file = new File(cxt.getFilesDir(), "");

            try (FileOutputStream fileOut = new FileOutputStream(file + File.separator + FILENAME_FAV_CITIES_YENI);
                 ObjectOutput out = new ObjectOutputStream(fileOut)) {
                out.writeObject(oldCityList);
            }
        } catch (IOException e) {
        }
    }

    /**
     * Returns null, not an empty list, when the file is missing or any read or cast error occurs;
     * callers such as addFavCity and hasSelectedCity check for null.
     */
    public static List<CityModel> getFavCities(Context context) {
        List<CityModel> favCities = null;
        try {
            File file = new File(context.getFilesDir(), "");

            try (FileInputStream fileIn = new FileInputStream(file + File.separator + FILENAME_FAV_CITIES_YENI);
                 ObjectInputStream objectInputStream = new ObjectInputStream(fileIn)) {
                favCities = (List<CityModel>) objectInputStream.readObject();
            }
        } catch (Exception e) {
        }
        return favCities;
    }

    /**
     * Clears the favourites by writing a new empty list, but only when a list could be read; if
     * there is no readable file, nothing is written.
     */
    public static void removeCity(Context cxt) {
        List<CityModel> oldCityList = getFavCities(cxt);
        if (oldCityList != null) {
            List<CityModel> newList = new ArrayList<>();
            try {
                File file = new File(cxt.getFilesDir(), "");

                try (FileOutputStream fileOut = new FileOutputStream(file + File.separator + FILENAME_FAV_CITIES_YENI);
                     ObjectOutput out = new ObjectOutputStream(fileOut)) {
                    out.writeObject(newList);
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * True only when the file holds at least one readable city.
     */
    public static boolean hasSelectedCity(Context context) {
        List<CityModel> favCities = getFavCities(context);
        return favCities != null && !favCities.isEmpty();
    }

    /**
     * Returns the first entry, which addFavCity keeps as the most recently chosen city; a missing,
     * empty or unreadable file gives a new blank CityModel, never null.
     */
    public static CityModel getFavCity(Context context) {
        CityModel cityModel = new CityModel();
        try {
            File file = new File(context.getFilesDir(), "");

            try (FileInputStream fileIn = new FileInputStream(file + File.separator + FILENAME_FAV_CITIES_YENI);
                 ObjectInputStream objectInputStream = new ObjectInputStream(fileIn)) {
                List<CityModel> cityList = (List<CityModel>) objectInputStream.readObject();
                if (cityList != null && !cityList.isEmpty()) {
                    cityModel = cityList.get(0);
                }
            }
        } catch (Exception e) {
        }
        return cityModel;
    }
}
