/*
 * A holder of seven string fields. Gson fills them by the keys named in SerializedName, and
 * EpostaListeDetayModel$$Parcelable copies them to and from a Parcel in a fixed order.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@SuppressWarnings("ALL")
@Parcel
public class EpostaListeDetayModel {
    @SerializedName("durum")
    public String durum;

    @SerializedName("tipAciklama")
    public String tipAciklama;

    @SerializedName("epostaId")
    public String epostaId;

    @SerializedName("duzenlenemezMesaji")
    public String duzenlenemezMesaji;

    @SerializedName("tip")
    public String tip;

    @SerializedName("eposta")
    public String eposta;

    @SerializedName("birincilEposta")
    public String birincilEposta;
}
