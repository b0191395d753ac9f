/*
 * Holds an institution code and name, filled from the JSON keys KURUM_KODU and KURUM_ADI and
 * parcelable through Parceler.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class NeighborhoodBaseModel {

    @SerializedName("KURUM_ADI")
    public String kurum_adi;
    @SerializedName("KURUM_KODU")
    public long kurum_kodu;

    /**
     * Returns the numeric code as decimal text; for example, kurum_kodu 1234 gives "1234".
     */
    public String getCode() {
        return String.valueOf(kurum_kodu);
    }

    public NeighborhoodBaseModel(){
    }

    /**
     * The text form is just the name, or null if it was never set.
     */
    @Override
    public String toString() {
        return kurum_adi;
    }
}
