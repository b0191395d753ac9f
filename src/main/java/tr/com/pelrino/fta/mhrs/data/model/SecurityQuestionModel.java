package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

public class SecurityQuestionModel {

    /**
     * 999 is the server's "write your own question" entry; 9999 is the local placeholder.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("soru")
    public String soru;

    public SecurityQuestionModel(int id, String soru) {
        this.id = id;
        this.soru = soru;
    }

    /**
     * Returns the question text, which is what the spinner shows.
     */
    @Override
    public String toString() {
        return soru;
    }
}
