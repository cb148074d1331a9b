/*
 * Gson binds one subject entry onto six string fields, linking a subject id, code and two name
 * forms to a class id and a section id. Any key missing from the JSON leaves its field null.
 */
package us.zoom.sdksample.esf.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LectureSubjects {

    /**
     * The class and section ids are stored as received and are never checked against each other or
     * against subject_id. Setting one leaves the others unchanged.
     */
    @SerializedName("class_id")
    @Expose
    private String class_id;

    @SerializedName("section_id")
    @Expose
    private String section_id;

    @SerializedName("subject_id")
    @Expose
    private String subject_id;

    @SerializedName("subject_code")
    @Expose
    private String subject_code;

    /**
     * Full name and title are separate fields, so neither getter falls back to the other when one
     * is null.
     */
    @SerializedName("subject_full_name")
    @Expose
    private String subject_full_name;

    @SerializedName("subject_title")
    @Expose
    private String subject_title;


    public String getClass_id() {
        return class_id;
    }

    public String getSection_id() {
        return section_id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getSubject_code() {
        return subject_code;
    }

    public String getSubject_full_name() {
        return subject_full_name;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_code(String subject_code) {
        this.subject_code = subject_code;
    }

    public void setSubject_full_name(String subject_full_name) {
        this.subject_full_name = subject_full_name;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
    }
}
