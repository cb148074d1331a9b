/*
 * A screen where a teacher creates a meeting. It loads the teacher's classes, each with its
 * sections and subjects, from the server. The user picks a class, one or more sections and a
 * subject, then a start and an end date-time, and submits. onCreate reads the stored teacher
 * details and starts the class load. The class dialog fills subjectsList and sectionsList and
 * rebuilds the section spinner. The chosen ids and titles are kept in fields, which validateData
 * checks and addMeetingApiCall sends. The create request may be sent a second time with a confirm
 * flag after the user answers a server prompt.
 */
package us.zoom.sdksample.esf.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

import us.zoom.sdksample.R;
import us.zoom.sdksample.esf.apis.NetworkRequestNew;
import us.zoom.sdksample.esf.esfUtils.Constants;
import us.zoom.sdksample.esf.esfUtils.SecurePreferences;
import us.zoom.sdksample.esf.models.LectureSections;
import us.zoom.sdksample.esf.models.LectureSubjects;
import us.zoom.sdksample.esf.models.LogoutRes;
import us.zoom.sdksample.esf.models.MyLectureSubjects;
import us.zoom.sdksample.esf.models.SubjectClasses;
import us.zoom.sdksample.esf.models.TeacherDetails;

public class AddMeetingActivity extends ActivityBase {

    private static final String TAG = "AddMeetingActivity";

    /**
     * Title and description are sent trimmed. The password field is prefilled in onCreate and can
     * be edited.
     */
    private EditText etTitle, etDescription, etPassword;
    private RelativeLayout relClass, relSection, relSubject;
    /**
     * tvClass and tvSubject hold the displayed titles. validateData checks their text, and
     * addMeetingApiCall sends that text as class_title and subject_title.
     */
    private TextView txtStartTime, txtEndTime, btnSubmit, tvClass, tvSubject;
    /**
     * A multi-select spinner, so several sections can be chosen for one meeting.
     */
    private MultiSpinnerSearch tvSection;

    /**
     * Parsed from the stored JSON in onCreate. Both network calls read teacher, school and year
     * values from it.
     */
    private TeacherDetails teacherDetails;

    /**
     * Filled by callMyClassList. When it is empty, showClassSelectionDialog opens nothing.
     */
    private ArrayList<SubjectClasses> classesList = new ArrayList<>();
    /**
     * Sections of the chosen class. setSectionSpinner turns them into spinner items.
     */
    private List<LectureSections> sectionsList = new ArrayList<>();
    /**
     * Subjects of the chosen class. When it is empty, showSubjectSelectionDialog shows a toast
     * instead of a dialog.
     */
    private ArrayList<LectureSubjects> subjectsList = new ArrayList<>();
    /**
     * The empty string means nothing is chosen yet. sectionId and sectionTitle can hold
     * comma-joined lists when several sections are picked.
     */
    String classId = "";
    String sectionId = "";
    String subjectId = "";
    String classTitle = "";
    String sectionTitle = "";
    String lectureId = "";

    /**
     * Single-choice index shared by the class and subject dialogs. Each dialog resets it to -1
     * when it opens, so pressing OK with no row tapped changes nothing.
     */
    int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyWindowFlags(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_meeting_activity);
        ImageView backButton = findViewById(R.id.logoutButton);
        ImageView addButton = findViewById(R.id.addButton);
        TextView titleUserName = findViewById(R.id.titleUserName);
        TextView titleAppName = findViewById(R.id.titleAppName);

        titleAppName.setText("Add Meeting");
        titleUserName.setVisibility(View.GONE);
        addButton.setVisibility(View.INVISIBLE);
        backButton.setImageResource(R.drawable.zm_customtab_arrow_back);
        backButton.setOnClickListener((View v)-> {
            finish();
        });

        // The preference must already hold the teacher JSON. callMyClassList, started at the end
        // of this method, dereferences teacherDetails.getDetails().
        teacherDetails= new Gson().fromJson(SecurePreferences.getPreference("TEACHER_DETAIL"
                ,""), TeacherDetails.class);
        etTitle = findViewById(R.id.etTitle);
        etDescription = findViewById(R.id.etDescription);
        etPassword = findViewById(R.id.etPassword);
        relClass = findViewById(R.id.relClass);
        relSection = findViewById(R.id.relSection);
        relSubject = findViewById(R.id.relSubject);
        tvClass = findViewById(R.id.tvClass);
        tvSubject = findViewById(R.id.tvSubject);
        tvSection = findViewById(R.id.tvSection);
        txtStartTime = findViewById(R.id.txtStartTime);
        txtEndTime = findViewById(R.id.txtEndTime);
        btnSubmit = findViewById(R.id.btnSubmit);
        // Only class and subject use dialogs. Sections are chosen directly in the tvSection
        // spinner.
        relClass.setOnClickListener((View v)-> {
            showClassSelectionDialog();
        });
        relSubject.setOnClickListener((View v)-> {
            showSubjectSelectionDialog();
        });
        // Both time fields start from a fresh Calendar, so each picker opens on the current date
        // whatever was picked before.
        txtStartTime.setOnClickListener((View v)-> {
            openDatePickerDialog(txtStartTime, Calendar.getInstance());
        });
        txtEndTime.setOnClickListener((View v)-> {
            openDatePickerDialog(txtEndTime, Calendar.getInstance());
        });
        btnSubmit.setOnClickListener((View v)-> {
            validateData();
        });

        // The password is filled with Constants.randomString(9) after the class load starts.
        // validateData later rejects it if the user empties it or adds a space.
        callMyClassList();
        etPassword.setText(Constants.randomString(9));
    }

    /**
     * Wraps each section in a KeyPairBoolData. The item id is its 1-based position, and the
     * LectureSections object is attached for the listener. When the class has exactly one section,
     * that item is pre-checked.
     */
    public void setSectionSpinner(List<LectureSections> sections){
        List<KeyPairBoolData> sectionItems = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            KeyPairBoolData item = new KeyPairBoolData();
            item.setId(i + 1);
            item.setName(sections.get(i).getSection_title());
            if(sections.size() == 1){
                item.setSelected(true);
            }else{
                item.setSelected(false);
            }
            item.setObject(sections.get(i));
            sectionItems.add(item);
        }
        // Reset before new items are set, so a section chosen under a previous class never
        // survives a class change; a lone pre-checked section counts as chosen.
        sectionId = sections.size() == 1 ? sections.get(0).getSection_id() : "";
        sectionTitle = sections.size() == 1 ? sections.get(0).getSection_title() : "";
        // The listener rebuilds sectionId and sectionTitle from scratch on every change. For
        // example, choosing sections with ids 3 and 7 builds "3,7,", and the regex strips only the
        // final comma to leave "3,7". Clearing every choice leaves "", which validateData rejects.
        tvSection.setItems(sectionItems, -1, (List<KeyPairBoolData> items)-> {
            sectionId = "";
            sectionTitle = "";
            for (int i = 0; i < items.size(); i++) {
                LectureSections section = (LectureSections) items.get(i).getObject();
                if (items.get(i).isSelected()) {
                    Log.i("Section Ids : ", i  + " : " + section.getSection_id() + " : " + items.get(i).isSelected());
                    sectionId = sectionId + section.getSection_id() + ",";
                    sectionTitle = sectionTitle + section.getSection_title() + ",";
                }
            }
            sectionId = sectionId.replaceAll(",$", "");
            sectionTitle = sectionTitle.replaceAll(",$", "");
            Log.i("Section Ids : ", sectionId);
            Log.i("Section Titles : ", sectionTitle);
        });
    }

    /**
     * Fetches the teacher's classes with their sections and subjects. The progress indicator is
     * hidden in both the response and the error callback.
     */
    private void callMyClassList() {
        showProgress(true);
        JsonObject params = new JsonObject();
        params.addProperty("teacher_id", teacherDetails.getDetails().getTeacherId());
        params.addProperty("school_id", teacherDetails.getDetails().getTeacherSchoolId());
        params.addProperty("selected_year", teacherDetails.getDetails().getSelected_year());
        params.addProperty("all_section", "");
        params.addProperty("is_connect", "1");
        compositeSubscription.add(NetworkRequestNew.performAsyncRequest(apiService.getMyClassSectionSubject(params), (Response<MyLectureSubjects> data) -> {
            showProgress(false);
            if (data.isSuccessful()) {
                if (data != null && data.body() != null) {
                    // A body status of true carries the class list. Otherwise a status key equal
                    // to "101" (compared ignoring case) forces a logout and closes the screen, and
                    // any other key shows the server message.
                    if (data.body().getStatus()) {
                        classesList = (ArrayList<SubjectClasses>) data.body().getClasses();
                        // With zero classes the dialog is shown, but execution continues, so the
                        // section spinner is still set with an empty list.
                        if(classesList.size() == 0){
                            showSimpleDialog(getString(R.string.assign_not_assigned_any_subject));
                        }
                        // A single class is selected automatically, including its subjects and
                        // sections. With several classes, nothing is selected and the section
                        // spinner is cleared until the user picks one.
                        if(classesList.size() == 1){
                            tvClass.setText(classesList.get(0).getClass_title());
                            classId = classesList.get(0).getClass_id();
                            subjectsList = (ArrayList<LectureSubjects>) classesList.get(0).getSubjects();
                            sectionsList = classesList.get(0).getSections();
                        }else{
                            sectionsList = new ArrayList<>();
                        }
                        setSectionSpinner(sectionsList);
                    } else {
                        if(data.body().getStatuskey() != null && data.body().getStatuskey().equalsIgnoreCase("101")){
                            Constants.doTeacherForceLogout(AddMeetingActivity.this);
                            finish();
                        }else{
                            showSimpleDialog(data.body().getMessage());
                        }
                    }
                } else {
                    showRequestError();
                }
            } else {
                // An HTTP status code of 101 is handled like the "101" status key: forced logout
                // and finish.
                if(data.code() == 101){
                    Constants.doTeacherForceLogout(AddMeetingActivity.this);
                    finish();
                }else{
                    showRequestError();
                }
            }
        }, (Throwable t) -> {
            t.printStackTrace();
            showProgress(false);
            showRequestError();
        }));
    }

    /**
     * Does nothing when no classes are loaded. The choice only takes effect when OK is pressed;
     * tapping a row just records its index in position.
     */
    private void showClassSelectionDialog() {
        if (classesList.size() > 0) {
            position = -1;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.assign_choose_class));
            String[] classes = new String[classesList.size()];
            for (int i = 0; i < classesList.size(); i++) {
                classes[i] = classesList.get(i).getClass_title();
            }
            builder.setSingleChoiceItems(classes, -1, (DialogInterface dialog, int which)-> {
                position = which;
            });
            builder.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (position == -1) {
                        dialog.dismiss();
                        return;
                    }
                    // Switching class clears the subject id and its label, because the old subject
                    // may not belong to the new class. setSectionSpinner likewise drops any
                    // earlier section choice.
                    classId = classesList.get(position).getClass_id();
                    tvClass.setText(classesList.get(position).getClass_title());
                    subjectsList = (ArrayList<LectureSubjects>) classesList.get(position).getSubjects();
                    sectionsList =  classesList.get(position).getSections();
                    subjectId = "";
                    tvSubject.setText("");
                    setSectionSpinner(sectionsList);
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(getString(R.string.button_cancel), null);
            builder.create().show();
        }
    }

    /**
     * Uses the subjects of the currently chosen class. If no class has been chosen, or the class
     * has no subjects, a validation toast is shown instead.
     */
    private void showSubjectSelectionDialog() {
        if (subjectsList.size() > 0) {
            position = -1;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.assign_choose_subject));
            String[] subjects = new String[subjectsList.size()];
            for (int i = 0; i < subjectsList.size(); i++) {
                subjects[i] = subjectsList.get(i).getSubject_title();
            }
            builder.setSingleChoiceItems(subjects, -1, (DialogInterface dialog, int which)-> {
                position = which;
            });
            builder.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (position == -1) {
                        dialog.dismiss();
                        return;
                    }
                    subjectId = subjectsList.get(position).getSubject_id();
                    tvSubject.setText(subjectsList.get(position).getSubject_title());
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(getString(R.string.button_cancel), null);
            builder.create().show();
        }else{
            Toast.makeText(this, getString(R.string.assign_validation_class_section), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * First step of a two-step pick: choosing a date opens the time picker, which writes the final
     * text into textView.
     */
    private void openDatePickerDialog(TextView textView, Calendar selectedDate) {
        DatePickerDialog datePicker = new DatePickerDialog(this, (DatePicker view, int year, int monthOfYear, int dayOfMonth)-> {
            Log.d(TAG, "onDateSet() called with: year = [" + year + "], month = [" + monthOfYear + "], dayOfMonth = [" + dayOfMonth + "]");
            Calendar calendar = Calendar.getInstance();
            // DatePicker months are 0-based, as Calendar.set expects, so they pass through
            // unchanged. Formatting with Locale.US keeps English month abbreviations whatever the
            // device language. isTimeValid relies on this when it parses the text back.
            calendar.set(year, monthOfYear, dayOfMonth);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            String formattedDate = dateFormat.format(calendar.getTime());
            openTimePickerDialog(textView, formattedDate);

        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        // The picker opens on today and cannot go earlier, because selectedDate is always a fresh
        // Calendar.getInstance() from the click handlers.
        datePicker.getDatePicker().setMinDate(selectedDate.getTimeInMillis());
        datePicker.show();
    }

    /**
     * The picker opens on the current hour and minute, in 24-hour mode.
     */
    private void openTimePickerDialog(TextView textView, String date) {
        Calendar currentTime = Calendar.getInstance();
        TimePickerDialog timePicker = new TimePickerDialog(this, (TimePicker view, int selectedHour, int selectedMinute)-> {
            Log.d(TAG, "onTimeSet() called with: selectedHour = [" + selectedHour + "], selectedMinute = [" + selectedMinute + "]");
            Calendar selectedTime = Calendar.getInstance();
            // Only hour and minute are taken from the picker. The date part was already fixed by
            // the date dialog. For example, 18:05 formats as "06:05 PM", giving text such as
            // "dd-MMM-yyyy 06:05 PM".
            selectedTime.set(Calendar.HOUR_OF_DAY, selectedHour);
            selectedTime.set(Calendar.MINUTE, selectedMinute);
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
            String formattedHourMinute = timeFormat.format(selectedTime.getTime());
            textView.setText(date + " " + formattedHourMinute);
        }, currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE), true);
        timePicker.setTitle("");
        timePicker.show();
    }

    /**
     * Checks run in a fixed order, and only the first failure is reported: error holds that
     * message's string resource id. The section check reads sectionId rather than a view, because
     * the spinner stores choices only in that field. When every check passes, the create call is
     * made and the method returns before any dialog is shown.
     */
    private void validateData() {
        int error = 0;
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            error = R.string.validate_meeting_title;
        } else if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            error = R.string.validate_meeting_password;
        } else if (etPassword.getText().toString().trim().contains(" ")) {
            error = R.string.validate_meeting_password_space;
        } else if (TextUtils.isEmpty(tvClass.getText().toString().trim())) {
            error = R.string.validate_meeting_class;
        }else if (TextUtils.isEmpty(sectionId.trim())) {
            error = R.string.validate_meeting_section;
        } else if (TextUtils.isEmpty(tvSubject.getText().toString().trim())) {
            error = R.string.validate_meeting_subject;
        } else if (TextUtils.isEmpty(txtStartTime.getText().toString().trim())) {
            error = R.string.validate_meeting_start_time;
        } else if (TextUtils.isEmpty(txtEndTime.getText().toString().trim())) {
            error = R.string.validate_meeting_end_time;
        } else if (!isTimeValid()) {
            error = R.string.validate_meeting_time;
        } else {
            addMeetingApiCall(0);
            return;
        }
        showSimpleDialog(getString(error));
    }

    /**
     * Parses both labels with the same pattern and locale the pickers use to write them. Text that
     * does not parse, such as an empty label, makes the check fail. Equal start and end times pass
     * because diff >= 0. For example, 06:30 PM to 07:30 PM on the same day gives diff 3,600,000
     * ms, which is valid.
     */
    private boolean isTimeValid(){
        boolean isValid;
        String startTime = txtStartTime.getText().toString();
        String endTime = txtEndTime.getText().toString();

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US);
        try {
            Date startDate = sdf.parse(startTime);
            Date endDate = sdf.parse(endTime);

            long diff = endDate.getTime() - startDate.getTime();
            if(diff >= 0){
                isValid = true;
            }else{
                isValid = false;
            }
        } catch (ParseException e) {
            isValid = false;
            e.printStackTrace();
        }
        return isValid;
    }

    private void fillDebugData() {
        etTitle.setText("Test meeting from android 2");
        etDescription.setText("Test meeting 2");
        txtStartTime.setText("19-Aug-2020 06:30 PM");
        txtEndTime.setText("19-Aug-2020 07:30 PM");
    }

    /**
     * isConfirm is 0 on the first submit. If the server answers with is_confirm "1", the user is
     * asked YES or NO, and YES resends the same fields read again from the views with isConfirm 1.
     */
    private void addMeetingApiCall(int isConfirm) {
        showProgress(true);
        JsonObject params = new JsonObject();
        params.addProperty("teacher_id", teacherDetails.getDetails().getTeacherId());
        params.addProperty("school_id", teacherDetails.getDetails().getTeacherSchoolId());
        params.addProperty("branch_id", teacherDetails.getDetails().getBranch_id());
        params.addProperty("selected_year", teacherDetails.getDetails().getSelected_year());
        params.addProperty("zoom_email", teacherDetails.getDetails().getZoom_email());
        params.addProperty("topic", etTitle.getText().toString().trim());
        params.addProperty("description", etDescription.getText().toString().trim());
        params.addProperty("password", etPassword.getText().toString().trim());
        params.addProperty("class_id", classId);
        params.addProperty("section_id", sectionId);
        params.addProperty("subject_id", subjectId);
        params.addProperty("class_title", tvClass.getText().toString().trim());
        params.addProperty("section_title", sectionTitle);
        params.addProperty("subject_title", tvSubject.getText().toString().trim());
        // Dates are sent after passing the displayed "dd-MMM-yyyy hh:mm a" text through
        // Constants.convertToKuwaitTime.
        params.addProperty("date_begin", Constants.convertToKuwaitTime(txtStartTime.getText().toString().trim()));
        params.addProperty("date_end", Constants.convertToKuwaitTime(txtEndTime.getText().toString().trim()));
        params.addProperty("is_connect", "1");
        params.addProperty("is_confirm", String.valueOf(isConfirm));

        compositeSubscription.add(NetworkRequestNew.performAsyncRequest(apiService.createMeeting(params), (Response<LogoutRes> data) -> {
            showProgress(false);
            if (data.isSuccessful()) {
                if (data != null && data.body() != null) {
                    if (data.body().getStatus()) {
                        // On success the server message is shown, and the screen closes only when
                        // that dialog's listener runs.
                        showSimpleDialogWithListener(data.body().getMessage(), ()-> {
                            finish();
                        });
                    } else {
                        // The status key is checked before is_confirm, so a "101" key forces
                        // logout even if a confirm prompt was also returned.
                        if(data.body().getStatuskey() != null && data.body().getStatuskey().equalsIgnoreCase("101")){
                            Constants.doTeacherForceLogout(AddMeetingActivity.this);
                            finish();
                        }else if(data.body().getIs_confirm() != null && data.body().getIs_confirm().equalsIgnoreCase("1")){
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getString(R.string.this_app_name))
                                    .setMessage(data.body().getMessage())
                                    .setPositiveButton("YES", (dialog, which)-> {
                                        dialog.dismiss();
                                        // Makes a new request and shows progress again. The
                                        // current response handling ends here.
                                        addMeetingApiCall(1);
                                    })
                                    .setNegativeButton("NO", (DialogInterface dialog, int which)-> {
                                        dialog.dismiss();
                                    }).create().show();
                        } else{
                            showSimpleDialog(data.body().getMessage());
                        }
                    }
                } else {
                    showRequestError();
                }
            } else {
                // A non-successful HTTP response with code 101 also forces logout. Any other
                // failure code shows the generic request error.
                if(data.code() == 101){
                    Constants.doTeacherForceLogout(AddMeetingActivity.this);
                    finish();
                }else{
                    showRequestError();
                }
            }
        }, (Throwable t) -> {
            t.printStackTrace();
            showProgress(false);
            showRequestError();
        }));
    }
}
