/*
 * Clinic entry that Gson fills from the klinikAdi and klinikKodu keys and that a list shows by
 * name, keyed by code; the parcel reader builds it with the no-argument constructor.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ClinicModel extends BaseListItem {

    @SerializedName("klinikAdi")
    public String name;

    @SerializedName("klinikKodu")
    public String code;

    public ClinicModel() { }

    public ClinicModel(String code, String name) {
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
