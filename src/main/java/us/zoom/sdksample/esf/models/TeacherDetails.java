/*
 * Gson maps the teacher sign-in answer into a status, a message and a nested Teacher.
 * InitAuthSDKActivity parses the stored TEACHER_DETAIL back into this class to read the teacher's
 * ids, selected year and name.
 */
package us.zoom.sdksample.esf.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of the teacher sign-in's answer, stored whole as TEACHER_DETAIL.
 */
public class TeacherDetails {
    /**
     * This is null when the field is absent, so unboxing it would throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("details")
    @Expose
    private Teacher details;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Teacher getDetails() {
        return details;
    }

    public static class Teacher {
        @SerializedName("tea_token")
        @Expose
        private String tea_token;
        /**
         * teacher_id and teacher_school_id are sent back as teacher_id and school_id when the
         * teacher's classes are listed or deleted.
         */
        @SerializedName("teacher_id")
        @Expose
        private String teacherId;
        @SerializedName("teacher_school_id")
        @Expose
        private String teacherSchoolId;
        @SerializedName("branch_id")
        @Expose
        private String branch_id;
        /**
         * Sent as selected_year when the teacher's classes are listed.
         */
        @SerializedName("selected_year")
        @Expose
        private String selected_year;
        @SerializedName("zoom_email")
        @Expose
        private String zoom_email;
        /**
         * Shown as the home screen title and passed as the display name when the teacher starts a
         * class.
         */
        @SerializedName("teacher_name")
        @Expose
        private String teacher_name;

        public String getTea_token() {
            return tea_token;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getTeacherSchoolId() {
            return teacherSchoolId;
        }

        public String getBranch_id() {
            return branch_id;
        }

        public String getSelected_year() {
            return selected_year;
        }

        public String getZoom_email() {
            return zoom_email;
        }

        public String getTeacher_name() {
            return teacher_name;
        }
    }
}
