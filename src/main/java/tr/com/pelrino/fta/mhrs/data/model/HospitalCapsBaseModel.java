/*
 * A hospital list item decoded from upper-case JSON keys. It carries a neighbor list and one
 * chosen neighbor, is both Serializable and @Parcel, and exposes code and name through getId and
 * getTitle.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class HospitalCapsBaseModel extends BaseListItem implements Serializable {
    @SerializedName("KURUM_TUR_KODU")
    public String kurumTurKodu;
    @SerializedName("KURUM_ADI")
    public String name;
    @SerializedName("KURUM_KODU")
    public String code;

    @SerializedName("semtPoliklinikleri")
    public List<NeighborhoodBaseModel> neighbors;

    /**
     * It has no SerializedName, so Gson maps it by its field name; the parcel wrapper writes it
     * ahead of every other field.
     */
    public NeighborhoodBaseModel selectedNeighbor;

    /**
     * Starts name and code as empty strings, so getTitle and getId return "" rather than null
     * until set; parcel reading overwrites both.
     */
    public HospitalCapsBaseModel() {
        name = "";
        code = "";

    }

    public HospitalCapsBaseModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getId() {
        return code;
    }

    @Override
    public boolean isSectionHeader() {
        return false;
    }
}
