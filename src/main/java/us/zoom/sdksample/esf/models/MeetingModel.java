/*
 * Describes one meeting entry whose fields carry no serialization annotations. A mapper that binds
 * by field name needs JSON keys that match these snake_case names exactly, underscores included.
 * Only meeting_status has a setter, so after the object is built the other fields can be assigned
 * only by reflection-based binding or by the class itself.
 */
package us.zoom.sdksample.esf.models;

public class MeetingModel {

    private String authentication;
    private String class_title;
    private String created_at;
    /**
     * Begin, end, created and updated times are kept as the strings received, so ordering or
     * comparing them needs parsing by the caller.
     */
    private String date_begin;
    private String date_end;
    private String description;
    private String id;
    private String meeting_no;
    /**
     * A primitive int, so an absent meeting_status leaves 0. It is the only field with a setter,
     * and changing it in place is seen by every holder of this same object.
     */
    private int meeting_status;
    private String password;
    private String section_title;
    private String status;
    private String student_url;
    private String subject_title;
    private String teacher_id;
    private String teacher_name;
    private String teacher_url;
    private String topic;
    private String updated_at;

    public String getAuthentication() {
        return authentication;
    }

    public String getClass_title() {
        return class_title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDate_begin() {
        return date_begin;
    }

    public String getDate_end() {
        return date_end;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getMeeting_no() {
        return meeting_no;
    }

    public int getMeeting_status() {
        return meeting_status;
    }

    public String getPassword() {
        return password;
    }

    public String getSection_title() {
        return section_title;
    }

    public String getStatus() {
        return status;
    }

    public String getStudent_url() {
        return student_url;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getTeacher_url() {
        return teacher_url;
    }

    public String getTopic() {
        return topic;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setMeeting_status(int meeting_status) {
        this.meeting_status = meeting_status;
    }
}
