/*
 * Adds the il and ilce names and codes, address, phone, semtMi and coordinates decoded from JSON;
 * @Parcel lets HospitalModel$$Parcelable copy these along with the inherited fields.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class HospitalModel extends HospitalBaseModel {
    @SerializedName("ilAdi")
    public String ilAdi;
    @SerializedName("ilKodu")
    public String ilKodu;
    @SerializedName("ilceAdi")
    public String ilceAdi;
    @SerializedName("ilceKodu")
    public String ilceKodu;
    /**
     * Coordinates arrive as enlem and boylam; a missing key leaves 0.0.
     */
    @SerializedName("enlem")
    public double lat;
    @SerializedName("boylam")
    public double lon;
    @SerializedName("adres")
    public String adres;
    @SerializedName("telefon")
    public String phone;
    @SerializedName("semtMi")
    public String semtMi;

    /**
     * Neither field has a SerializedName, so Gson uses the field names; both are still parcelled.
     */
    public LatLng latLng;
    public int distanceToUser;


}
