/*
 * Holds a list of strings that Gson fills from the gizlilikPolitikasiArray key of a JSON response.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class GizlilikUyelikSozlesmesiResponse {

    @SerializedName("gizlilikPolitikasiArray")
    public List<String> gizlilikPolitikasiArray;

}
