/*
 * Gson target for one JSON string list; it is null, not empty, when the key is absent.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZorunluIletisimPolitikasiResponse {

    @SerializedName("dogrulamaHatirlatmaArray")
    public List<String> dogrulamaHatirlatmaArray;
}
