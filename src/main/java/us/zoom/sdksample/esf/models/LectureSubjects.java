package us.zoom.sdksample.esf.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of one subject entry. All ids are kept as text, so a JSON number 5 arrives as "5".
 */
public class LectureSubjects {

    @SerializedName("class_id")
    @Expose
    private String class_id;

    @SerializedName("section_id")
    @Expose
    private String section_id;

    /**
     * This field reads the key subject_id, not section_id, so getSections_id() returns the subject
     * id. The section id comes from getSection_id().
     */
    @SerializedName("subject_id")
    @Expose
    private String sections_id;

    @SerializedName("subject_code")
    @Expose
    private String subject_code;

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

    public String getSections_id() {
        return sections_id;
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

    public void setSections_id(String sections_id) {
        this.sections_id = sections_id;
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
