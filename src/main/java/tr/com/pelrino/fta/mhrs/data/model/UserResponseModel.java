/*
 * Gson target wrapping a UserInfoModel together with two boolean flags and three string lists.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserResponseModel {

    /**
     * Filled from the JSON key "hastaBilgileri", so renaming the Java field does not change what
     * Gson reads.
     */
    @SerializedName("hastaBilgileri")
    public UserInfoModel user;

    @SerializedName("cepTelDogrulandi")
    public boolean cepTelDogrulandi;

    @SerializedName("ePostaDogrulandi")
    public boolean ePostaDogrulandi;

    @SerializedName("errorList")
    public List<String> errorList;

    @SerializedName("warningList")
    public List<String> warningList;

    @SerializedName("infoList")
    public List<String> infoList;
}
