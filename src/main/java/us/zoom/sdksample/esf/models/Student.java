package us.zoom.sdksample.esf.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of one entry of the sign-in's students list.
 */
public class Student {
    @SerializedName("main_acdm_yr")
    @Expose
    private String main_acdm_yr;

    public String getMain_acdm_yr() {
        return main_acdm_yr;
    }
}
