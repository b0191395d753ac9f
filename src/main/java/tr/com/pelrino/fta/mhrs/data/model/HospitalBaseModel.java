/*
 * A hospital list item: the JSON keys kurumKodu and kurumAdi land in code and name, which getId
 * and getTitle return, and it never reports itself as a section header.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

public class HospitalBaseModel extends BaseListItem {
    @SerializedName("kurumKodu")
    public String code;
    @SerializedName("kurumAdi")
    public String name;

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
