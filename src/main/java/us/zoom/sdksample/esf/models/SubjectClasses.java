/*
 * Gson fills this from one element of the classes array in MyLectureSubjects, with the sections
 * and subjects that belong to that class. Any field missing from the JSON stays null.
 */
package us.zoom.sdksample.esf.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of one class that a teacher teaches: its sections and its subjects.
 */
public class SubjectClasses {
    /**
     * The id is kept as a String, so Gson reads a numeric JSON id as its text.
     */
    @SerializedName("class_id")
    @Expose
    private String class_id;
    @SerializedName("class_title")
    @Expose
    private String class_title;
    @SerializedName("sections")
    @Expose
    private List<LectureSections> sections;
    @SerializedName("subjects")
    @Expose
    private List<LectureSubjects> subjects;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_title() {
        return class_title;
    }

    public List<LectureSections> getSections() {
        return sections;
    }

    public List<LectureSubjects> getSubjects() {
        return subjects;
    }
}
