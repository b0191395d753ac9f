/*
 * City entry that Gson fills from the ilAdi, ilId and gecti keys and that a list shows through the
 * BaseListItem overrides: its name as title, its code as id, and never as a section header.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class CityModel extends BaseListItem implements Serializable {

    @SerializedName("ilAdi")
    public String cityName;

    @SerializedName("ilId")
    public String cityCode;

    @SerializedName("gecti")
    public Boolean gecti;

    /**
     * Starts as false with either constructor.
     */
    public boolean isFavorite = false;

    public CityModel() { }

    public CityModel(String cityCode, String cityName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    @Override
    public String getTitle() {
        return cityName;
    }

    @Override
    public String getId() {
        return cityCode;
    }

    @Override
    public boolean isSectionHeader() {
        return false;
    }
}
