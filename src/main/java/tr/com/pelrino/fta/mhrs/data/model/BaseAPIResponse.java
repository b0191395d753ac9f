/*
 * Generic Gson envelope for API replies. The typed payload sits under response.result beside a
 * successful flag, with lists of error, warning and info strings and a params map of loosely typed
 * values alongside.
 */
package tr.com.pelrino.fta.mhrs.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Base API response
 */

public class BaseAPIResponse<T> {
    @SerializedName("response")
    public Body<T> responseResult;
    @SerializedName("errorList")
    public List<String> errorList;
    @SerializedName("warningList")
    public List<String> warningList;
    @SerializedName("infoList")
    public List<String> infoList;
    @SerializedName("params")
    public Map<String, Object> params;


    public class Body<T> {
        @SerializedName("result")
        public T result;
        @SerializedName("successful")
        public boolean successful;
    }
}
