/*
 * Gson target for one announcement record: an int duyuruId and four String fields, each filled
 * from the JSON key of the same name and kept as raw text.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

public class AnnouncementModel {

    @SerializedName("duyuruId")
    public int duyuruId;

    @SerializedName("duyuruBaslik")
    public String duyuruBaslik;

    @SerializedName("duyuruAciklama")
    public String duyuruAciklama;

    @SerializedName("duyuruBaslangicTarihi")
    public String duyuruBaslangicTarihi;

    @SerializedName("duyuruBitisTarihi")
    public String duyuruBitisTarihi;
}
