/*
 * Gson binds the section_id and section_title keys onto two string fields. Each stays null when
 * its key is absent, and the setters replace values without checks.
 */
package us.zoom.sdksample.esf.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LectureSections {

    @SerializedName("section_id")
    @Expose
    private String section_id;

    @SerializedName("section_title")
    @Expose
    private String section_title;

    public String getSection_title() {
        return section_title;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_title(String section_title) {
        this.section_title = section_title;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }
}
