/*
 * Holds one JSON record that Gson binds through the key names in @SerializedName, pairing class
 * and section ids with their titles and a student_edit flag. Each field has a getter and a setter
 * that only read or replace it, with no checks.
 */
package us.zoom.sdksample.esf.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassTeacher {
    @SerializedName("class_title")
    @Expose
    private String classTitle;
    /**
     * The ids are strings kept exactly as received and never parsed, so any numeric comparison
     * needs conversion by the caller.
     */
    @SerializedName("section_class_id")
    @Expose
    private String sectionClassId;
    @SerializedName("section_id")
    @Expose
    private String sectionId;
    @SerializedName("section_title")
    @Expose
    private String sectionTitle;
    /**
     * A primitive, so a payload that omits student_edit or sends null for it leaves the flag false
     * rather than null.
     */
    @SerializedName("student_edit")
    @Expose
    private boolean student_edit;

    public String getClassTitle() {
        return classTitle;
    }

    public String getSectionClassId() {
        return sectionClassId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public boolean isStudent_edit() {
        return student_edit;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public void setSectionClassId(String sectionClassId) {
        this.sectionClassId = sectionClassId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setStudent_edit(boolean student_edit) {
        this.student_edit = student_edit;
    }
}
