package us.zoom.sdksample.esf.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of one section entry.
 */
public class LectureSections {

    /**
     * The field sections_id holds the JSON key section_id, and getSections_id() returns it.
     */
    @SerializedName("section_id")
    @Expose
    private String sections_id;

    @SerializedName("section_title")
    @Expose
    private String section_title;

    public String getSection_title() {
        return section_title;
    }

    public String getSections_id() {
        return sections_id;
    }

    public void setSection_title(String section_title) {
        this.section_title = section_title;
    }

    public void setSections_id(String sections_id) {
        this.sections_id = sections_id;
    }
}
