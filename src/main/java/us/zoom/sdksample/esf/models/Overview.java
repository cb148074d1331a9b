/*
 * Holds one attendance summary for a class section and its teacher. Gson fills it from snake_case
 * JSON keys through the @SerializedName mappings, and plain getters and setters read or replace
 * each value. There is no logic, so every value stays exactly as it arrived in the payload.
 */
package us.zoom.sdksample.esf.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Overview {
    @SerializedName("class_title")
    @Expose
    private String classTitle;
    @SerializedName("section_id")
    @Expose
    private String sectionId;
    @SerializedName("section_title")
    @Expose
    private String sectionTitle;
    @SerializedName("teacher_first_name")
    @Expose
    private String teacherFirstName;
    @SerializedName("teacher_id")
    @Expose
    private String teacherId;
    @SerializedName("teacher_last_name")
    @Expose
    private String teacherLastName;
    /**
     * The absent and present totals are kept as strings, so callers must parse them before doing
     * arithmetic. A key missing from the JSON leaves the field null rather than zero, so parsing
     * should guard against null.
     */
    @SerializedName("total_absent")
    @Expose
    private String totalAbsent;
    @SerializedName("total_present")
    @Expose
    private String totalPresent;

    public String getClassTitle() {
        return classTitle;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getTeacherFirstName() {
        return teacherFirstName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherLastName() {
        return teacherLastName;
    }

    public String getTotalAbsent() {
        return totalAbsent;
    }

    public String getTotalPresent() {
        return totalPresent;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setTeacherFirstName(String teacherFirstName) {
        this.teacherFirstName = teacherFirstName;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherLastName(String teacherLastName) {
        this.teacherLastName = teacherLastName;
    }

    public void setTotalAbsent(String totalAbsent) {
        this.totalAbsent = totalAbsent;
    }

    public void setTotalPresent(String totalPresent) {
        this.totalPresent = totalPresent;
    }
}
