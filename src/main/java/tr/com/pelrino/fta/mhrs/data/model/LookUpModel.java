/*
 * A lookup entry of id, value and gorunurluk decoded by Gson.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

public class LookUpModel {
    @SerializedName("lookUpId")
    public Integer lookUpId;

    @SerializedName("lookUpDeger")
    public String lookUpDeger;

    @SerializedName("gorunurluk")
    public String gorunurluk;

    /**
     * Anything that shows the object through toString displays lookUpDeger, or null if it is
     * unset.
     */
    @Override
    public String toString() {
        return lookUpDeger;
    }

    /**
     * The int id is boxed into the Integer field; with no no-arg constructor, Gson builds
     * instances without calling this one.
     */
    public LookUpModel(int lookUpId, String lookUpDeger) {
        this.lookUpId = lookUpId;
        this.lookUpDeger = lookUpDeger;
    }
}
