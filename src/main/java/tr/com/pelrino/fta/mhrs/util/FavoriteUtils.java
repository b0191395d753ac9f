/*
 * Keeps three small persisted lists, each stored as one Java-serialized List in the app's private
 * files directory: notes keyed by hrn, favourite doctors keyed by getId(), and favourite hospitals
 * keyed by getId(). Every mutator uses the same read-modify-write order: it loads the whole list
 * with the matching get method, changes it in memory, then overwrites the file with the matching
 * save method. Add methods replace an entry with the same key in place and otherwise append, so a
 * key appears at most once while only these methods write. Read failures give an empty result
 * instead of an exception.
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

import tr.com.pelrino.fta.mhrs.data.model.AppNoteModel;
import tr.com.pelrino.fta.mhrs.data.model.DoctorModel;
import tr.com.pelrino.fta.mhrs.data.model.HospitalCapsBaseModel;

public class FavoriteUtils {
    /**
     * Name of the notes file inside getFilesDir(); the whole list is rewritten on every change.
     */
    private final static String FILENAME_NOTE_LIST = "notes.srl";

    /**
     * Upserts a note. The index counter tracks the position so that a note whose hrn matches is
     * replaced in the same slot and saved at once; TextUtils.equals treats two nulls as equal
     * here. Otherwise the note is appended. Example: with stored hrns [A, B], adding B gives [A,
     * B'] and adding C gives [A, B, C].
     */
    public static void addNote(Context context, AppNoteModel note) {
        List<AppNoteModel> numList = getNotes(context);
        int index = 0;
        for (AppNoteModel nm : numList) {
            if (TextUtils.equals(nm.hrn, note.hrn)) {
                numList.set(index, note);
                saveNotes(context, numList);
                return;
            }
            index++;
        }
        numList.add(note);
        saveNotes(context, numList);
    }

    /**
     * Removes the first note with a matching hrn. The loop breaks right after remove, so the
     * iterator never advances over the changed list, and the file is rewritten only when something
     * was removed.
     */
    public static void removeNote(Context context, String hrn) {
        List<AppNoteModel> numList = getNotes(context);
        for (AppNoteModel nm : numList) {
            if (TextUtils.equals(nm.hrn, hrn)) {
                numList.remove(nm);
                saveNotes(context, numList);
                break;
            }
        }

    }

    /**
     * Unlike addNote, a stored note with a null hrn never counts as a match, so a null hrn
     * argument returns false.
     */
    public static boolean isNoteAdded(Context context, String hrn) {
        List<AppNoteModel> numList = getNotes(context);
        for (AppNoteModel nm : numList) {
            if (nm.hrn != null && TextUtils.equals(nm.hrn, hrn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the file directly instead of through getNotes and returns the first note whose
     * non-null hrn equals the argument. With no file, no match or a read error it returns a new
     * empty AppNoteModel rather than null, so null cannot signal absence.
     */
    public static AppNoteModel getNote(Context context, String hrn) {
        AppNoteModel note = new AppNoteModel();

        try {
            // new File(dir, "") plus separator plus name builds the same path string that every
            // get and save in this class uses.
            File numberFile = new File(new File(context.getFilesDir(), "") + File.separator + FILENAME_NOTE_LIST);
            if (numberFile.exists()) {
                try (FileInputStream fis = new FileInputStream(numberFile); ObjectInputStream ois = new ObjectInputStream(fis)) {
                List<AppNoteModel> numList = (List<AppNoteModel>) ois.readObject();

                if (numList != null && !numList.isEmpty()) {
                    for (AppNoteModel n : numList) {
                        if (n.hrn != null) {
                            if (n.hrn.equals(hrn)) {
                                note = n;
                                break;
                            }
                        }
                    }
                }
                }
            }
        } catch (ClassNotFoundException | IOException e) {
            DebugUtils.LogException(e);
        }
        return note;
    }

    /**
     * Loads the full note list. A missing file, a stored null, or an IOException or
     * ClassNotFoundException all produce a new empty ArrayList, so callers never receive null.
     */
    public static List<AppNoteModel> getNotes(Context context) {
        List<AppNoteModel> numList = new ArrayList<>();

        try {
            File numberFile = new File(new File(context.getFilesDir(), "") + File.separator + FILENAME_NOTE_LIST);
            if (numberFile.exists()) {
                try (FileInputStream fis = new FileInputStream(numberFile); ObjectInputStream ois = new ObjectInputStream(fis)) {
                numList = (List<AppNoteModel>) ois.readObject();
                if (numList == null) {
                    numList = new ArrayList<>();
                }
                }
            }
        } catch (ClassNotFoundException | IOException e) {
            // The error is logged, and the list is reset so that no partly assigned value is
            // returned.
            DebugUtils.LogException(e);
            numList = new ArrayList<>();
        }

        return numList;
    }

    /**
     * Opening the FileOutputStream truncates the file, so the stored list is always replaced as a
     * whole and never merged. IO errors are logged, not thrown.
     */
    public static void saveNotes(Context context, List<AppNoteModel> notes) {
        try (FileOutputStream fos = new FileOutputStream(new File(context.getFilesDir(), "") + File.separator + FILENAME_NOTE_LIST); ObjectOutput out = new ObjectOutputStream(fos)) {
            out.writeObject(notes);
        } catch (IOException e) {
            DebugUtils.LogException(e);
        }
    }


    /**
     * File that holds the favourite doctors list.
     */
    private final static String FILENAME_FAV_DOC_LIST = "fav_docs.srl";

    /**
     * Same upsert as addNote, but matching calls getId().equals, so every stored doctor must have
     * a non-null id.
     */
    public static void addFavDoc(Context context, DoctorModel model) {
        List<DoctorModel> favDocList = getFavDocs(context);
        int index = 0;
        for (DoctorModel nm : favDocList) {
            if (nm.getId().equals(model.getId())) {
                favDocList.set(index, model);
                saveFavDocs(context, favDocList);
                return;
            }
            index++;
        }
        favDocList.add(model);
        saveFavDocs(context, favDocList);
    }

    /**
     * Removes the first doctor with the given id. Unlike removeNote, it rewrites the file even
     * when nothing matched.
     */
    public static void removeFavDoctor(Context context, String docId) {
        List<DoctorModel> favDocList = getFavDocs(context);
        for (DoctorModel nm : favDocList) {
            if (nm.getId().equals(docId)) {
                favDocList.remove(nm);
                break;
            }
        }
        saveFavDocs(context, favDocList);
    }

    /**
     * Loads and scans the whole file on every call, so checking n doctors costs n file reads;
     * processDocList handles the batch case with a single read.
     */
    public static boolean isDoctorFav(Context context, String docId) {
        List<DoctorModel> numList = getFavDocs(context);
        for (DoctorModel nm : numList) {
            if (nm.getId().equals(docId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads favourite doctors. Any exception, including a failed cast or an IO error, yields an
     * empty list and is not logged.
     */
    public static List<DoctorModel> getFavDocs(Context context) {
        List<DoctorModel> docList = new ArrayList<>();

        try {

            File numberFile = new File(new File(context.getFilesDir(), "") + File.separator + FILENAME_FAV_DOC_LIST);
            if (numberFile.exists()) {
                try (FileInputStream fis = new FileInputStream(numberFile); ObjectInputStream ois = new ObjectInputStream(fis)) {
                docList = (List<DoctorModel>) ois.readObject();
                if (docList == null) {
                    docList = new ArrayList<>();
                }
                // Everything in this file is a favourite by definition, so the flag is restored on
                // each loaded object.
                for (DoctorModel doc : docList) {
                    doc.isFavorite = true;
                }
                }
            }
        } catch (Exception e) {
            docList = new ArrayList<>();
        }

        return docList;
    }

    /**
     * Overwrites the doctors file as a whole; IO errors are ignored.
     */
    public static void saveFavDocs(Context context, List<DoctorModel> docList) {
        try (FileOutputStream fos = new FileOutputStream(new File(context.getFilesDir(), "") + File.separator + FILENAME_FAV_DOC_LIST); ObjectOutput out = new ObjectOutputStream(fos)) {
            out.writeObject(docList);
        } catch (IOException e) {
        }
    }

    /**
     * File that holds the favourite hospitals, stored as HospitalCapsBaseModel objects.
     */
    private final static String FILENAME_FAV_HOSPITAL_LIST = "fav_hospital.srl";

    /**
     * Upserts by getId() exactly like addFavDoc, so stored hospitals must have non-null ids.
     */
    public static void addFavHospital(Context context, HospitalCapsBaseModel hospitalCapsModel) {
        List<HospitalCapsBaseModel> favHospitals = getFavHospitals(context);
        int index = 0;
        for (HospitalCapsBaseModel nm : favHospitals) {
            if (nm.getId().equals(hospitalCapsModel.getId())) {
                favHospitals.set(index, hospitalCapsModel);
                saveFavHospitals(context, favHospitals);
                return;
            }
            index++;
        }
        favHospitals.add(hospitalCapsModel);
        saveFavHospitals(context, favHospitals);
    }

    /**
     * Removes the first hospital with the given id and always rewrites the file.
     */
    public static void removeFavHosptal(Context context, String hospitalId) {
        List<HospitalCapsBaseModel> favHospitals = getFavHospitals(context);
        for (HospitalCapsBaseModel nm : favHospitals) {
            if (nm.getId().equals(hospitalId)) {
                favHospitals.remove(nm);
                break;
            }
        }
        saveFavHospitals(context, favHospitals);
    }

    /**
     * docId is compared with each stored hospital's getId(); one full file read per call.
     */
    public static boolean isHospitalFav(Context context, String docId) {
        List<HospitalCapsBaseModel> numList = getFavHospitals(context);
        for (HospitalCapsBaseModel nm : numList) {
            if (nm.getId().equals(docId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike getFavDocs, this sets no favourite flag on the loaded hospitals. Failures yield an
     * empty list without logging.
     */
    public static List<HospitalCapsBaseModel> getFavHospitals(Context context) {
        List<HospitalCapsBaseModel> numList = new ArrayList<>();

        try {
            File numberFile = new File(new File(context.getFilesDir(), "") + File.separator + FILENAME_FAV_HOSPITAL_LIST);
            if (numberFile.exists()) {
                try (FileInputStream fis = new FileInputStream(numberFile); ObjectInputStream ois = new ObjectInputStream(fis)) {
                numList = (List<HospitalCapsBaseModel>) ois.readObject();
                if (numList == null) {
                    numList = new ArrayList<>();
                }
                }
            }
        } catch (Exception e) {
            numList = new ArrayList<>();
        }

        return numList;
    }

    public static void saveFavHospitals(Context context, List<HospitalCapsBaseModel> hospitals) {
        try (FileOutputStream fos = new FileOutputStream(new File(context.getFilesDir(), "") + File.separator + FILENAME_FAV_HOSPITAL_LIST); ObjectOutput out = new ObjectOutputStream(fos)) {
            out.writeObject(hospitals);
        } catch (IOException e) {
        }
    }

    /**
     * Sets isFavorite to true on each entry of doctorList whose id matches a stored favourite,
     * changing the caller's objects in place. It never clears the flag, so an entry that is
     * already flagged stays flagged. Example: favourite ids [7] and list ids [3, 7, 7] flag both 7
     * entries. Cost is favourites times list size comparisons after one file read.
     */
    public static void processDocList(Context context, List<DoctorModel> doctorList) {
        List<DoctorModel> favList = getFavDocs(context);
        for (DoctorModel model : favList) {
            for (DoctorModel doc : doctorList) {
                if (model.getId().equals(doc.getId())) {
                    doc.isFavorite = true;
                }
            }
        }
    }
}
