/*
 * A plain holder: Gson fills its public fields from the JSON keys named in SerializedName, and
 * EpostaListModel$$Parcelable writes and reads those same three fields.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@SuppressWarnings("ALL")
@Parcel
public class EpostaListModel {
    @SerializedName("epostaListe")
    public List<EpostaListeDetayModel> epostaListe;

    @SerializedName("epostaEkleyeBilirMi")
    public String epostaEkleyeBilirMi;

    @SerializedName("epostaBilgilendirmeTitle")
    public String epostaBilgilendirmeTitle;
}
