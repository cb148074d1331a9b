/*
 * Carries the full response of a parent login request as Gson parses it. It holds a status flag, a
 * numeric status code and a message, alongside nested Details, Overview and Student entries and
 * several scalar settings. Each field maps to a snake_case JSON key through @SerializedName and is
 * read or replaced through its matching getter and setter, with no checks or conversions in
 * between. Nested objects and strings come back null when their key is absent from the payload.
 */
package us.zoom.sdksample.esf.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This model class created to hold the
 * complete data of parent logins
 */
public class ParentDetail {
    @SerializedName("details")
    @Expose
    private Details details;
    @SerializedName("document_path")
    @Expose
    private String documentPath;
    @SerializedName("login")
    @Expose
    private String login;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("overview")
    @Expose
    private Overview overview;
    /**
     * This is a boxed Boolean, so a missing status key yields null. Using it directly as an if
     * condition would unbox it and throw NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * This stays null until a students array is present in the JSON, so callers that iterate the
     * list need a null check first.
     */
    @SerializedName("students")
    @Expose
    private List<Student> students = null;
    /**
     * This primitive starts at 0, so an absent status_code cannot be told apart from a real 0.
     * Gson keeps the initializer because the class has a usable no-argument constructor.
     */
    @SerializedName("status_code")
    @Expose
    private int statusCode = 0;
    /**
     * Both primitive time fields stay 0 when their key is missing, unlike busSec below, which
     * stays null.
     */
    @SerializedName("evening_middle_time")
    @Expose
    private int evening_middle_time;
    @SerializedName("morning_middle_time")
    @Expose
    private int morning_middle_time;
    /**
     * This is a boxed Integer. Assigning getBusSec() to an int after bus_sec was absent throws
     * NullPointerException on unboxing.
     */
    @SerializedName("bus_sec")
    @Expose
    private Integer busSec;
    @SerializedName("acdm_year")
    @Expose
    private String acdm_year;
    @SerializedName("device_key")
    @Expose
    private String device_key;


    public String getAcdm_year() {
        return acdm_year;
    }

    public Integer getBusSec() {
        return busSec;
    }

    public Details getDetails() {
        return details;
    }

    public String getDevice_key() {
        return device_key;
    }

    public String getDocumentPath() {
        return documentPath;
    }

    public int getEvening_middle_time() {
        return evening_middle_time;
    }

    public String getLogin() {
        return login;
    }

    public String getMessage() {
        return message;
    }

    public int getMorning_middle_time() {
        return morning_middle_time;
    }

    public Overview getOverview() {
        return overview;
    }

    public Boolean getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * This returns the stored list itself rather than a copy, so changes the caller makes to it
     * alter this object's state.
     */
    public List<Student> getStudents() {
        return students;
    }

    public void setAcdm_year(String acdm_year) {
        this.acdm_year = acdm_year;
    }

    public void setBusSec(Integer busSec) {
        this.busSec = busSec;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public void setDevice_key(String device_key) {
        this.device_key = device_key;
    }

    public void setDocumentPath(String documentPath) {
        this.documentPath = documentPath;
    }

    public void setEvening_middle_time(int evening_middle_time) {
        this.evening_middle_time = evening_middle_time;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMorning_middle_time(int morning_middle_time) {
        this.morning_middle_time = morning_middle_time;
    }

    public void setOverview(Overview overview) {
        this.overview = overview;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStudents(List<Student> students) {
        this.students = students;
    }
}
