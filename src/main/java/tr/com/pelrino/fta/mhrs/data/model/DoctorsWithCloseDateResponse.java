/*
 * Gson target for a response holding three lists of DoctorModel and one string. The first list's
 * JSON key is spelled kurumHekimLeri, so the annotation must keep that spelling.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DoctorsWithCloseDateResponse {
    @SerializedName("kurumHekimLeri")
    public ArrayList<DoctorModel> kurumHekimleri;

    @SerializedName("alternatifKurumHekimleri")
    public ArrayList<DoctorModel> alternatifKurumHekimleri;

    @SerializedName("semtPoliklinikHekimleri")
    public ArrayList<DoctorModel> semtPoliklinikHekimleri;

    @SerializedName("ENERKEN")
    public String prior;
}
