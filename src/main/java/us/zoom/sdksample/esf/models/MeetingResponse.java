/*
 * Wraps a list of MeetingModel entries together with status, message, code and server-time fields,
 * all read through getters. getData returns the held list reference, not a copy.
 */
package us.zoom.sdksample.esf.models;

import java.util.List;

public class MeetingResponse {

    private String current_time;
    private List<MeetingModel> data;
    private String message;
    /**
     * Null when the key is absent, so check it before unboxing.
     */
    private Boolean status;
    private String status_code;
    private String statuskey;

    public String getCurrent_time() {
        return current_time;
    }

    public List<MeetingModel> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatuskey() {
        return statuskey;
    }
}
