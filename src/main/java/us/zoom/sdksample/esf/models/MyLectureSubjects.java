/*
 * Gson fills this from the teacher classes answer by JSON name. Any field missing from the answer
 * stays null, status included, so a missing status is null rather than false.
 */
package us.zoom.sdksample.esf.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of the teacher's classes, each with its sections and subjects.
 */
public class MyLectureSubjects {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("statuskey")
    @Expose
    private String statuskey;
    /**
     * This is null, not an empty list, when the answer has no classes field.
     */
    @SerializedName("classes")
    @Expose
    private List<SubjectClasses> classes;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getStatuskey() {
        return statuskey;
    }

    public List<SubjectClasses> getClasses() {
        return classes;
    }
}
