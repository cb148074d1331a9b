/*
 * Gson fills the is_confirm, message, status and statuskey keys by reflection. With getters only,
 * other classes can read the parsed values but not replace them.
 */
package us.zoom.sdksample.esf.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoutRes {

    @Expose
    @SerializedName("is_confirm")
    private String is_confirm;

    @Expose
    @SerializedName("message")
    private String message;


    /**
     * A Boolean wrapper, so a missing status key yields null, and unboxing that null throws a
     * NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("statuskey")
    private String statuskey;

    public String getIs_confirm() {
        return is_confirm;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatuskey() {
        return statuskey;
    }
}
