/*
 * District entry filled by Gson from ilceAdi, ilceId and ilId, shown in a list by name and keyed
 * by code; unlike in CityModel, cityCode here is an int.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

public class DistrictModel extends BaseListItem {

    @SerializedName("ilceAdi")
    public String name;

    @SerializedName("ilceId")
    public String code;

    @SerializedName("ilId")
    public int cityCode;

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
