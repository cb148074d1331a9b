/*
 * Sends the user to the sign-in screen when IS_LOGIN is unset. Otherwise it reads the stored
 * teacher or student details and lists that user's classes from the school API. A teacher can add
 * or delete classes, and either kind of user starts or joins a class through the meeting SDK. The
 * first list load waits for the SDK's initialize callback, and onResume reloads the list on each
 * later return, so a newly added class appears. A failed answer with statuskey 101 clears the
 * session and closes the screen.
 */
package us.zoom.sdksample.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Response;
import rx.Observable;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdksample.R;
import us.zoom.sdksample.esf.activity.ActivityBase;
import us.zoom.sdksample.esf.activity.AddMeetingActivity;
import us.zoom.sdksample.esf.activity.LoginActivity;
import us.zoom.sdksample.esf.adapter.MeetingAdapter;
import us.zoom.sdksample.esf.apis.NetworkRequestNew;
import us.zoom.sdksample.esf.esfUtils.Constants;
import us.zoom.sdksample.esf.esfUtils.SecurePreferences;
import us.zoom.sdksample.esf.models.Details;
import us.zoom.sdksample.esf.models.LogoutRes;
import us.zoom.sdksample.esf.models.MeetingModel;
import us.zoom.sdksample.esf.models.MeetingResponse;
import us.zoom.sdksample.esf.models.ParentDetail;
import us.zoom.sdksample.esf.models.TeacherDetails;

/**
 * The launcher and home screen: the sign-in screen when nobody is signed in, else the signed-in
 * user's classes, loaded once the meeting SDK is initialized and again each time the screen shows.
 */
public class InitAuthSDKActivity extends ActivityBase implements MeetingAdapter.MeetingItemClickListener {

    /**
     * Read once in onCreate from IS_LOGIN_TEACHER. It chooses the request, whether the add button
     * shows, and start versus join.
     */
    private boolean isTeacher;
    /**
     * Set only by a successful SDK initialize, and it gates onResume's reload.
     */
    private boolean sdkReady;
    private String userName;
    private RecyclerView meetingList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without IS_LOGIN the screen finishes before any layout is set. The return stops the rest
        // of onCreate, which needs the stored details.
        if (!SecurePreferences.getPreferenceBoolean("IS_LOGIN", false, this)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.init_auth_sdk);
        isTeacher = SecurePreferences.getPreferenceBoolean("IS_LOGIN_TEACHER", false, this);
        // The stored JSON is parsed here. This name is also the display name used in meetings.
        userName = isTeacher ? teacher().getTeacher_name() : student().getFullName();
        ((TextView) findViewById(R.id.titleUserName)).setText(userName);
        findViewById(R.id.logoutButton).setOnClickListener(v -> {
            // Signing out ends the same session that a forced sign-out ends.
            Constants.doTeacherForceLogout(this);
            finish();
        });
        View addButton = findViewById(R.id.addButton);
        // Only teachers see the add button, so students cannot open the add screen from here.
        addButton.setVisibility(isTeacher ? View.VISIBLE : View.GONE);
        addButton.setOnClickListener(v -> startActivity(new Intent(this, AddMeetingActivity.class)));
        meetingList = findViewById(R.id.meetingList);
        meetingList.setLayoutManager(new LinearLayoutManager(this));

        // The callback can arrive after the first onResume, when sdkReady is still false, so the
        // first list load starts here. If initialization fails, the list stays empty and the error
        // code is shown.
        ZoomSDK.getInstance().initialize(this, errorCode -> {
            if (errorCode == ZoomSDK.SUCCESS) {
                sdkReady = true;
                loadMeetings();
            } else {
                showSimpleDialog("The meeting service could not be started (" + errorCode + ").");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: on first start, onResume runs before initialize succeeds and loads nothing.
        // When the user returns from the add screen, sdkReady is true and the list reloads.
        if (sdkReady) {
            loadMeetings();
        }
    }

    private TeacherDetails.Teacher teacher() {
        // TEACHER_DETAIL is parsed afresh on each call, so the result reflects the latest stored
        // sign-in.
        return new Gson().fromJson(SecurePreferences.getPreference("TEACHER_DETAIL", "", this), TeacherDetails.class).getDetails();
    }

    private Details student() {
        return new Gson().fromJson(SecurePreferences.getPreference("PARENT_DETAIL", "", this), ParentDetail.class).getDetails();
    }

    /**
     * Builds the teacher or student request body, shows progress, and on success replaces the
     * list's adapter with a new one, so each load redraws the whole list.
     */
    private void loadMeetings() {
        JsonObject params = new JsonObject();
        Observable<Response<MeetingResponse>> request;
        if (isTeacher) {
            TeacherDetails.Teacher teacher = teacher();
            params.addProperty("teacher_id", teacher.getTeacherId());
            params.addProperty("school_id", teacher.getTeacherSchoolId());
            params.addProperty("selected_year", teacher.getSelected_year());
            request = apiService.getTeacherMeetings(params);
        } else {
            Details student = student();
            params.addProperty("student_id", student.getStudentId());
            params.addProperty("class_id", student.getStudentClassId());
            params.addProperty("section_id", student.getStudentSectionId());
            params.addProperty("school_id", student.getStudentSchoolId());
            params.addProperty("acdm_year", SecurePreferences.getPreference("ACDM_YEAR", "", this));
            request = apiService.getStudentMeetings(params);
        }
        showProgress(true);
        // The request is added to the screen's composite so that onDestroy cancels it.
        // performAsyncRequest delivers both callbacks on the main thread.
        compositeSubscription.add(NetworkRequestNew.performAsyncRequest(request, (Response<MeetingResponse> data) -> {
            showProgress(false);
            MeetingResponse body = data.body();
            // A non-2xx answer or an empty body arrives here with a null body rather than going to
            // onError.
            if (body == null) {
                showRequestError();
            } else if (Boolean.TRUE.equals(body.getStatus())) {
                // A null data list shows an empty list instead of keeping the old rows.
                meetingList.setAdapter(new MeetingAdapter(this,
                        body.getData() == null ? new ArrayList<>() : body.getData(), isTeacher, this));
            } else {
                onFailed(body.getStatuskey(), body.getMessage());
            }
        }, this::onError));
    }

    @Override
    public void onMeetingItemClicked(MeetingModel meetingModel) {
        // A teacher starts the class as host with its authentication value, and a student joins
        // with its password. Both use userName as the display name.
        if (isTeacher) {
            ZoomSDK.getInstance().startMeeting(this, meetingModel.getMeeting_no(), meetingModel.getAuthentication(), userName);
        } else {
            ZoomSDK.getInstance().joinMeeting(this, meetingModel.getMeeting_no(), meetingModel.getPassword(), userName);
        }
    }

    @Override
    public void onMeetingDeleteClicked(MeetingModel meetingModel) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.this_app_name))
                .setMessage(getString(R.string.delete_confirm))
                .setPositiveButton("YES", (dialog, which) -> deleteMeeting(meetingModel))
                .setNegativeButton("NO", null)
                .show();
    }

    /**
     * Builds the request from the stored teacher's ids and the row's id. On success the whole list
     * is reloaded rather than the single row being removed.
     */
    private void deleteMeeting(MeetingModel meetingModel) {
        TeacherDetails.Teacher teacher = teacher();
        JsonObject params = new JsonObject();
        params.addProperty("teacher_id", teacher.getTeacherId());
        params.addProperty("school_id", teacher.getTeacherSchoolId());
        params.addProperty("meeting_id", meetingModel.getId());
        showProgress(true);
        compositeSubscription.add(NetworkRequestNew.performAsyncRequest(apiService.deleteMeeting(params), (Response<LogoutRes> data) -> {
            showProgress(false);
            LogoutRes body = data.body();
            if (body == null) {
                showRequestError();
            } else if (Boolean.TRUE.equals(body.getStatus())) {
                loadMeetings();
            } else {
                onFailed(body.getStatuskey(), body.getMessage());
            }
        }, this::onError));
    }

    /** Statuskey "101" (a newer sign-in replaced this session) signs the teacher out; any other failure shows its message. */
    private void onFailed(String statuskey, String message) {
        // This check covers teacher and student answers alike. A student's 101 also goes through
        // the teacher sign-out, which clears IS_LOGIN.
        if ("101".equalsIgnoreCase(statuskey)) {
            Constants.doTeacherForceLogout(this);
            finish();
        } else {
            showSimpleDialog(message);
        }
    }

    /**
     * Reached on transport or parsing failures. The throwable itself is not shown, only the
     * generic request error.
     */
    private void onError(Throwable t) {
        showProgress(false);
        showRequestError();
    }
}
