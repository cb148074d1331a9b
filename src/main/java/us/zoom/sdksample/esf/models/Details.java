/*
 * Holds one student record that Gson binds from JSON: each field names its JSON key in
 * @SerializedName and carries @Expose, so it still takes part when Gson is set to honour only
 * exposed fields. Every value is a String copied as received, including those named as ids, dates
 * or flags, so an absent key leaves null and nothing is parsed, trimmed or checked. Each field has
 * a plain getter and setter that only read or replace it. Fields do not depend on one another, so
 * updating one never updates a related one.
 */
package us.zoom.sdksample.esf.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Equality is object identity, since equals and hashCode are not overridden: two records with the
 * same studentId are unequal, and a HashSet keeps both.
 */
public class Details {
    @SerializedName("student_id")
    @Expose
    private String studentId;
    @SerializedName("student_username")
    @Expose
    private String studentUsername;
    @SerializedName("student_first_name")
    @Expose
    private String studentFirstName;
    @SerializedName("student_password")
    @Expose
    private String studentPassword;
    @SerializedName("student_standard")
    @Expose
    private String studentStandard;
    @SerializedName("student_religion")
    @Expose
    private String studentReligion;
    @SerializedName("student_category")
    @Expose
    private String studentCategory;
    @SerializedName("student_civil_number")
    @Expose
    private String studentCivilNumber;
    @SerializedName("student_register_no")
    @Expose
    private String studentRegisterNo;
    /**
     * Bound to addmission_no exactly as written, so a payload that spells the key any other way
     * leaves this field null.
     */
    @SerializedName("addmission_no")
    @Expose
    private String addmissionNo;
    @SerializedName("student_gender")
    @Expose
    private String studentGender;
    @SerializedName("student_email")
    @Expose
    private String studentEmail;
    /**
     * The two contact fields and the two address fields are independent. getStudentContact never
     * falls back to studentContact2, and getStudentAddress never falls back to studentAddress2.
     */
    @SerializedName("student_contact")
    @Expose
    private String studentContact;
    @SerializedName("student_gcc")
    @Expose
    private String studentGcc;
    @SerializedName("student_contact2")
    @Expose
    private String studentContact2;
    @SerializedName("student_address")
    @Expose
    private String studentAddress;
    @SerializedName("student_address2")
    @Expose
    private String studentAddress2;
    /**
     * Register, join and update dates are raw strings in whatever format the payload uses. Sorting
     * them as text gives date order only if that format is fixed-width with the largest unit
     * first.
     */
    @SerializedName("student_register_date")
    @Expose
    private String studentRegisterDate;
    /**
     * Holds whatever string was sent for the profile image. The class neither loads nor checks it,
     * so a null or empty value passes straight to whoever uses it.
     */
    @SerializedName("student_profile_image")
    @Expose
    private String studentProfileImage;
    @SerializedName("student_join_standard")
    @Expose
    private String studentJoinStandard;
    @SerializedName("student_join_date")
    @Expose
    private String studentJoinDate;
    /**
     * Held as text, so a check against it must compare strings. A caller that wants a number has
     * to handle null and then parse it.
     */
    @SerializedName("student_status")
    @Expose
    private String studentStatus;
    @SerializedName("student_update_by")
    @Expose
    private String studentUpdateBy;
    @SerializedName("student_update_date")
    @Expose
    private String studentUpdateDate;
    /**
     * Bus id, bus type, route id and pickup point are four separate strings. Clearing studentBusId
     * through its setter leaves the other three unchanged.
     */
    @SerializedName("student_bus_id")
    @Expose
    private String studentBusId;
    @SerializedName("student_bus_type")
    @Expose
    private String studentBusType;
    @SerializedName("student_part_1")
    @Expose
    private String studentPart1;
    @SerializedName("student_part_2")
    @Expose
    private String studentPart2;
    @SerializedName("student_semester")
    @Expose
    private String studentSemester;
    /**
     * Roll and register numbers are strings, so leading zeros survive, and text order differs from
     * numeric order: "10" sorts before "9".
     */
    @SerializedName("student_roll_no")
    @Expose
    private String studentRollNo;
    /**
     * The school, class, section and parent ids are stored only as id strings. This class holds no
     * objects for them, so resolving an id is up to the caller.
     */
    @SerializedName("student_school_id")
    @Expose
    private String studentSchoolId;
    @SerializedName("student_class_id")
    @Expose
    private String studentClassId;
    @SerializedName("student_section_id")
    @Expose
    private String studentSectionId;
    @SerializedName("student_parent_id")
    @Expose
    private String studentParentId;
    /**
     * The middle name can be null like any other field. Joining name parts with + turns a null
     * into the literal text "null", so skip absent parts.
     */
    @SerializedName("student_middle_name")
    @Expose
    private String studentMiddleName;
    @SerializedName("student_last_name")
    @Expose
    private String studentLastName;
    @SerializedName("student_route_id")
    @Expose
    private String studentRouteId;
    @SerializedName("caste")
    @Expose
    private String caste;
    /**
     * Passing year and passing month come from two keys and are stored separately. Nothing here
     * checks that one is present when the other is.
     */
    @SerializedName("passing_year")
    @Expose
    private String passingYear;
    @SerializedName("passing_month")
    @Expose
    private String passingMonth;
    @SerializedName("medium")
    @Expose
    private String medium;
    @SerializedName("combination")
    @Expose
    private String combination;
    @SerializedName("blood_group")
    @Expose
    private String bloodGroup;
    /**
     * lastLogin changes only through setLastLogin or a new binding. Reading this object never
     * refreshes it.
     */
    @SerializedName("last_login")
    @Expose
    private String lastLogin;
    @SerializedName("student_bdate")
    @Expose
    private String studentBdate;
    @SerializedName("place_of_birth")
    @Expose
    private String placeOfBirth;
    /**
     * Like the other flag-like keys, this is a String. Gson's String adapter also accepts a JSON
     * boolean or number and stores its text, so true becomes "true" and 1 becomes "1", and callers
     * compare text.
     */
    @SerializedName("physically_handicapped")
    @Expose
    private String physicallyHandicapped;
    @SerializedName("group_id")
    @Expose
    private String groupId;
    @SerializedName("optional_group_id")
    @Expose
    private String optionalGroupId;
    @SerializedName("department_id")
    @Expose
    private String departmentId;
    @SerializedName("pickup_point")
    @Expose
    private String pickupPoint;
    @SerializedName("student_unique_id")
    @Expose
    private String studentUniqueId;
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("res_validit")
    @Expose
    private String resValidit;
    /**
     * Held as a string, and no getter turns it into a boolean, so each caller decides which text
     * counts as accepted.
     */
    @SerializedName("accept_terms")
    @Expose
    private String acceptTerms;
    /**
     * studentIsActive, banned and banReason are three unrelated strings. The class does not keep
     * them consistent, so a banned record can still carry an active value and a null reason.
     */
    @SerializedName("student_is_active")
    @Expose
    private String studentIsActive;
    @SerializedName("banned")
    @Expose
    private String banned;
    /**
     * classTitle, sectionTitle and schoolName are bound next to the matching ids but are not
     * linked to them. Calling setStudentClassId does not refresh classTitle, so set the title as
     * well after changing an id.
     */
    @SerializedName("class_title")
    @Expose
    private String classTitle;
    /**
     * fullName is read from its own key and is never built from the first, middle and last name
     * fields. It can therefore disagree with them, and setting a name part leaves it unchanged.
     */
    @SerializedName("full_name")
    @Expose
    private String fullName;

    /**
     * All subject ids arrive in this one String exactly as sent. The class does not split it into
     * a list, so any separator handling belongs to the caller.
     */
    @SerializedName("subject_ids")
    @Expose
    private String subjectIds;

    @SerializedName("section_title")
    @Expose
    private String sectionTitle;
    @SerializedName("school_name")
    @Expose
    private String schoolName;
    @SerializedName("ban_reason")
    @Expose
    private String banReason;
    @SerializedName("promoted_date")
    @Expose
    private String promotedDate;
    /**
     * Another raw date string. Nothing here compares it with the current time, so an expired value
     * is returned like any other.
     */
    @SerializedName("civil_expire")
    @Expose
    private String civilExpire;
    @SerializedName("branch_id")
    @Expose
    private String branchId;

    /**
     * Getters return the stored String directly. Because String is immutable, callers cannot
     * change the record through a getter, but any getter may return null.
     */
    public String getAcceptTerms() {
        return acceptTerms;
    }

    public String getAddmissionNo() {
        return addmissionNo;
    }

    public String getBanReason() {
        return banReason;
    }

    public String getBanned() {
        return banned;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getCaste() {
        return caste;
    }

    public String getCivilExpire() {
        return civilExpire;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public String getCombination() {
        return combination;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public String getMedium() {
        return medium;
    }

    public String getOptionalGroupId() {
        return optionalGroupId;
    }

    public String getPassingMonth() {
        return passingMonth;
    }

    public String getPassingYear() {
        return passingYear;
    }

    public String getPhysicallyHandicapped() {
        return physicallyHandicapped;
    }

    public String getPickupPoint() {
        return pickupPoint;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getPromotedDate() {
        return promotedDate;
    }

    public String getResValidit() {
        return resValidit;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getStudentAddress() {
        return studentAddress;
    }

    public String getStudentAddress2() {
        return studentAddress2;
    }

    public String getStudentBdate() {
        return studentBdate;
    }

    public String getStudentBusId() {
        return studentBusId;
    }

    public String getStudentBusType() {
        return studentBusType;
    }

    public String getStudentCategory() {
        return studentCategory;
    }

    public String getStudentCivilNumber() {
        return studentCivilNumber;
    }

    public String getStudentClassId() {
        return studentClassId;
    }

    public String getStudentContact() {
        return studentContact;
    }

    public String getStudentContact2() {
        return studentContact2;
    }

    public String getStudentEmail() {
        return studentEmail;
    }

    public String getStudentFirstName() {
        return studentFirstName;
    }

    public String getStudentGcc() {
        return studentGcc;
    }

    public String getStudentGender() {
        return studentGender;
    }

    /**
     * Returns null when the payload had no student_id, so check for null before using it as a map
     * key or calling equals on it.
     */
    public String getStudentId() {
        return studentId;
    }

    public String getStudentIsActive() {
        return studentIsActive;
    }

    public String getStudentJoinDate() {
        return studentJoinDate;
    }

    public String getStudentJoinStandard() {
        return studentJoinStandard;
    }

    public String getStudentLastName() {
        return studentLastName;
    }

    public String getStudentMiddleName() {
        return studentMiddleName;
    }

    public String getStudentParentId() {
        return studentParentId;
    }

    public String getStudentPart1() {
        return studentPart1;
    }

    public String getStudentPart2() {
        return studentPart2;
    }

    public String getStudentPassword() {
        return studentPassword;
    }

    public String getStudentProfileImage() {
        return studentProfileImage;
    }

    public String getStudentRegisterDate() {
        return studentRegisterDate;
    }

    public String getStudentRegisterNo() {
        return studentRegisterNo;
    }

    public String getStudentReligion() {
        return studentReligion;
    }

    public String getStudentRollNo() {
        return studentRollNo;
    }

    public String getStudentRouteId() {
        return studentRouteId;
    }

    public String getStudentSchoolId() {
        return studentSchoolId;
    }

    public String getStudentSectionId() {
        return studentSectionId;
    }

    public String getStudentSemester() {
        return studentSemester;
    }

    public String getStudentStandard() {
        return studentStandard;
    }

    public String getStudentStatus() {
        return studentStatus;
    }

    public String getStudentUniqueId() {
        return studentUniqueId;
    }

    public String getStudentUpdateBy() {
        return studentUpdateBy;
    }

    public String getStudentUpdateDate() {
        return studentUpdateDate;
    }

    public String getStudentUsername() {
        return studentUsername;
    }

    public String getSubjectIds() {
        return subjectIds;
    }

    /**
     * Setters assign without validation. Passing null clears a field, and no setter touches any
     * other field.
     */
    public void setAcceptTerms(String acceptTerms) {
        this.acceptTerms = acceptTerms;
    }

    public void setAddmissionNo(String addmissionNo) {
        this.addmissionNo = addmissionNo;
    }

    public void setBanReason(String banReason) {
        this.banReason = banReason;
    }

    public void setBanned(String banned) {
        this.banned = banned;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setCaste(String caste) {
        this.caste = caste;
    }

    public void setCivilExpire(String civilExpire) {
        this.civilExpire = civilExpire;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public void setCombination(String combination) {
        this.combination = combination;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setOptionalGroupId(String optionalGroupId) {
        this.optionalGroupId = optionalGroupId;
    }

    public void setPassingMonth(String passingMonth) {
        this.passingMonth = passingMonth;
    }

    public void setPassingYear(String passingYear) {
        this.passingYear = passingYear;
    }

    public void setPhysicallyHandicapped(String physicallyHandicapped) {
        this.physicallyHandicapped = physicallyHandicapped;
    }

    public void setPickupPoint(String pickupPoint) {
        this.pickupPoint = pickupPoint;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public void setPromotedDate(String promotedDate) {
        this.promotedDate = promotedDate;
    }

    public void setResValidit(String resValidit) {
        this.resValidit = resValidit;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setStudentAddress(String studentAddress) {
        this.studentAddress = studentAddress;
    }

    public void setStudentAddress2(String studentAddress2) {
        this.studentAddress2 = studentAddress2;
    }

    public void setStudentBdate(String studentBdate) {
        this.studentBdate = studentBdate;
    }

    public void setStudentBusId(String studentBusId) {
        this.studentBusId = studentBusId;
    }

    public void setStudentBusType(String studentBusType) {
        this.studentBusType = studentBusType;
    }

    public void setStudentCategory(String studentCategory) {
        this.studentCategory = studentCategory;
    }

    public void setStudentCivilNumber(String studentCivilNumber) {
        this.studentCivilNumber = studentCivilNumber;
    }

    public void setStudentClassId(String studentClassId) {
        this.studentClassId = studentClassId;
    }

    public void setStudentContact(String studentContact) {
        this.studentContact = studentContact;
    }

    public void setStudentContact2(String studentContact2) {
        this.studentContact2 = studentContact2;
    }

    public void setStudentEmail(String studentEmail) {
        this.studentEmail = studentEmail;
    }

    public void setStudentFirstName(String studentFirstName) {
        this.studentFirstName = studentFirstName;
    }

    public void setStudentGcc(String studentGcc) {
        this.studentGcc = studentGcc;
    }

    public void setStudentGender(String studentGender) {
        this.studentGender = studentGender;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentIsActive(String studentIsActive) {
        this.studentIsActive = studentIsActive;
    }

    public void setStudentJoinDate(String studentJoinDate) {
        this.studentJoinDate = studentJoinDate;
    }

    public void setStudentJoinStandard(String studentJoinStandard) {
        this.studentJoinStandard = studentJoinStandard;
    }

    public void setStudentLastName(String studentLastName) {
        this.studentLastName = studentLastName;
    }

    public void setStudentMiddleName(String studentMiddleName) {
        this.studentMiddleName = studentMiddleName;
    }

    public void setStudentParentId(String studentParentId) {
        this.studentParentId = studentParentId;
    }

    public void setStudentPart1(String studentPart1) {
        this.studentPart1 = studentPart1;
    }

    public void setStudentPart2(String studentPart2) {
        this.studentPart2 = studentPart2;
    }

    public void setStudentPassword(String studentPassword) {
        this.studentPassword = studentPassword;
    }

    public void setStudentProfileImage(String studentProfileImage) {
        this.studentProfileImage = studentProfileImage;
    }

    public void setStudentRegisterDate(String studentRegisterDate) {
        this.studentRegisterDate = studentRegisterDate;
    }

    public void setStudentRegisterNo(String studentRegisterNo) {
        this.studentRegisterNo = studentRegisterNo;
    }

    public void setStudentReligion(String studentReligion) {
        this.studentReligion = studentReligion;
    }

    public void setStudentRollNo(String studentRollNo) {
        this.studentRollNo = studentRollNo;
    }

    public void setStudentRouteId(String studentRouteId) {
        this.studentRouteId = studentRouteId;
    }

    public void setStudentSchoolId(String studentSchoolId) {
        this.studentSchoolId = studentSchoolId;
    }

    public void setStudentSectionId(String studentSectionId) {
        this.studentSectionId = studentSectionId;
    }

    public void setStudentSemester(String studentSemester) {
        this.studentSemester = studentSemester;
    }

    public void setStudentStandard(String studentStandard) {
        this.studentStandard = studentStandard;
    }

    public void setStudentStatus(String studentStatus) {
        this.studentStatus = studentStatus;
    }

    public void setStudentUniqueId(String studentUniqueId) {
        this.studentUniqueId = studentUniqueId;
    }

    public void setStudentUpdateBy(String studentUpdateBy) {
        this.studentUpdateBy = studentUpdateBy;
    }

    public void setStudentUpdateDate(String studentUpdateDate) {
        this.studentUpdateDate = studentUpdateDate;
    }

    public void setStudentUsername(String studentUsername) {
        this.studentUsername = studentUsername;
    }

    /**
     * Replaces the whole subject id string. No method adds or removes a single id.
     */
    public void setSubjectIds(String subjectIds) {
        this.subjectIds = subjectIds;
    }
}
