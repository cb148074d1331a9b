/*
 * Runs a two-tab sign-in screen for students and teachers, checks that both fields are filled, and
 * sends one of two login requests depending on the selected tab. Both requests go through
 * NetworkRequestNew.performAsyncRequest and are added to compositeSubscription from ActivityBase.
 * The progress indicator is shown before the call and hidden in both the result and the error
 * callbacks. On success, credentials, login flags and the serialized response are written to
 * SecurePreferences, then InitAuthSDKActivity is opened and this screen finishes; on failure a
 * dialog shows the server message or a generic request error.
 */
package us.zoom.sdksample.esf.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import us.zoom.sdksample.R;
import us.zoom.sdksample.esf.apis.NetworkRequestNew;
import us.zoom.sdksample.esf.esfUtils.Constants;
import us.zoom.sdksample.esf.esfUtils.SecurePreferences;
import us.zoom.sdksample.ui.InitAuthSDKActivity;

public class LoginActivity extends ActivityBase {

    EditText passwordInput, emailInput;
    TabLayout tabLayout;

    private static final String TAG = "LoginActivity";

    /**
     * Student login: sends the trimmed admission number, the MD5 of the trimmed password, and the
     * stored FCM_TOKEN and DEVICE_KEY, using "" when either is missing.
     */
    private void callLoginApi() {
        showProgress(true);
        compositeSubscription.add(NetworkRequestNew.performAsyncRequest(apiService.login(emailInput.getText().toString().trim(),
                Constants.md5(passwordInput.getText().toString().trim()), "android", "android",
                SecurePreferences.getPreference("FCM_TOKEN", "", this), "", Constants.getVersion(this),
                SecurePreferences.getPreference("DEVICE_KEY", "", this), Constants.getModel(),
                "connect"), (data) -> {
                    showProgress(false);
                    if (data.isSuccessful()) {
                        // An HTTP success can still carry status false, which means the server
                        // rejected the login; that case is handled by the else branch below.
                        if (data.body().getStatus()) {
                            SecurePreferences.setPreference("USERNAME", emailInput.getText().toString(), LoginActivity.this);
                            SecurePreferences.setPreference("USERPASS", passwordInput.getText().toString(), LoginActivity.this);
                            SecurePreferences.setPreference("PARENT_DETAIL", new GsonBuilder().create().toJson(data.body()), LoginActivity.this);
                            SecurePreferences.setPreferenceBoolean("IS_LOGIN", true, LoginActivity.this);
                            SecurePreferences.setPreferenceBoolean("IS_LOGIN_TEACHER", false, LoginActivity.this);
                            SecurePreferences.setPreference("LOGIN_TYPE", "EXISTING_STUDENT", LoginActivity.this);
                            // SELECTED_STUDENT is reset to index 0, matching the student whose
                            // academic year is stored just below.
                            SecurePreferences.setPreferenceInt("SELECTED_STUDENT", 0, LoginActivity.this);
                            // Without at least one student, ACDM_YEAR keeps whatever value was
                            // stored before.
                            if (data.body().getStudents() != null && data.body().getStudents().size() > 0) {
                                SecurePreferences.setPreference("ACDM_YEAR", data.body().getStudents().get(0).getMain_acdm_yr(), LoginActivity.this);

                            }

                            // An empty key in the response leaves the stored DEVICE_KEY in place,
                            // and callLoginApi sends that stored key on the next student login.
                            if (!TextUtils.isEmpty(data.body().getDevice_key())) {
                                SecurePreferences.setPreference("DEVICE_KEY", data.body().getDevice_key(), LoginActivity.this);
                            }

                            // CLEAR_TASK together with NEW_TASK empties the back stack, so
                            // pressing back after login does not return to this screen.
                            startActivity(new Intent(LoginActivity.this, InitAuthSDKActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                            finish();
                        } else {

                            // Status 111 means the app version is outdated
                            if (data.body().getStatusCode() == 111) {
                                // Skips the dialog when the activity is already closing, because a
                                // dialog cannot be attached to a window that is going away.
                                if (!LoginActivity.this.isFinishing()) {
                                    AlertDialog alert = new AlertDialog.Builder(LoginActivity.this)
                                            .setTitle(getString(R.string.this_app_name))
                                            .setMessage(data.body().getMessage())
                                            .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface di, int i) {
                                                    di.dismiss();
                                                    final String appPackageName = getPackageName();
                                                    try {
                                                        // The market scheme opens the store app; if no app
                                                        // handles it, ActivityNotFoundException switches to
                                                        // the web page for the same package.
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                    } catch (ActivityNotFoundException anfe) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                    }
                                                }
                                            })
                                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface di, int i) {
                                                    di.dismiss();
                                                }
                                            }).create();
                                    alert.show();
                                }
                            } else {
                                showSimpleDialog(data.body().getMessage());
                            }
                        }
                    } else {
                        showRequestError();
                    }
                }, e -> {
                    // Network or parsing failures end here: the spinner is hidden and only the
                    // generic error is shown.
                    e.printStackTrace();
                    showProgress(false);
                    showRequestError();
                }));
    }


    /**
     * Teacher login sends a JSON body with the username and password exactly as typed, without
     * trimming or hashing, unlike the student path.
     */
    private void callLoginApiTeacher() {

        showProgress(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", emailInput.getText().toString());
        jsonObject.addProperty("password", passwordInput.getText().toString());
        jsonObject.addProperty("type", "android");
        jsonObject.addProperty("token", SecurePreferences.getPreference("FCM_TOKEN", ""));
        jsonObject.addProperty("unique_id", "");
        jsonObject.addProperty("is_connect", "1");

        // Reuse the stored device id, or create and store a new one
        if (!SecurePreferences.getPreference("DEVICE_ID", "").equals("")) {
            jsonObject.addProperty("Device_id", SecurePreferences.getPreference("DEVICE_ID", ""));
        } else {
            String deviceId = Constants.randomString(16);
            jsonObject.addProperty("Device_id", deviceId);
            SecurePreferences.setPreference("DEVICE_ID", deviceId);
        }

        compositeSubscription.add(NetworkRequestNew.performAsyncRequest(teacherApiService.teacherLogin(jsonObject), (data) -> {
            showProgress(false);
            // Both HTTP success and status true are needed; every other outcome falls to the else
            // branch.
            if (data.isSuccessful() && data.body().getStatus()) {
                // TEA_TOKEN is taken from the response details and stored for later teacher
                // requests.
                SecurePreferences.setPreference("TEA_TOKEN", data.body().getDetails().getTea_token());
                SecurePreferences.setPreference("USERNAME", emailInput.getText().toString());
                SecurePreferences.setPreference("USERPASS", passwordInput.getText().toString());
                SecurePreferences.setPreference("TEACHER_DETAIL", new GsonBuilder().create().toJson(data.body()));
                SecurePreferences.setPreferenceBoolean("IS_LOGIN", true);
                SecurePreferences.setPreferenceBoolean("IS_LOGIN_TEACHER", true);
                startActivity(new Intent(LoginActivity.this, InitAuthSDKActivity.class));
                finish();
            } else {
                // An HTTP error usually has no parsed body, so the generic error is shown instead
                // of a server message.
                if (data.body() != null) {
                    showSimpleDialog(data.body().getMessage());
                } else {
                    showRequestError();
                }
            }

        }, e -> {
            e.printStackTrace();
            showProgress(false);
            showRequestError();
        }));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);

        passwordInput = findViewById(R.id.edt_pass);
        emailInput = findViewById(R.id.edt_email);
        tabLayout = findViewById(R.id.tabLayout);
        TextView versionText = findViewById(R.id.txtVersion);
        versionText.setText("Version : 1.6");

        ImageView imgLogo = findViewById(R.id.imgLogo);

        Glide.with(this)
                .load(R.mipmap.ic_app_logo_trans)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(imgLogo);

        findViewById(R.id.forgetPass).setOnClickListener((v) -> {
            showSimpleDialog(getString(R.string.login_forgot_password_message));
        });

        // Logs only whether a DEVICE_KEY is stored, never its value.
        Log.d("DEVICE_TOKEN", TextUtils.isEmpty(SecurePreferences.getPreference("DEVICE_KEY", "", this)) ? "not set" : "set");

        tabLayout.setTabRippleColor(null);
        // Tab position 0 is Student and position 1 is Teacher; both onTabSelected and the submit
        // handler rely on this order.
        tabLayout.addTab(tabLayout.newTab().setText("Student"));
        tabLayout.addTab(tabLayout.newTab().setText("Teacher"));

        // The listener is registered after the tabs are added, so selecting the first tab at
        // startup does not run it, and the initial hint and input type are not set here.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing both fields on every switch stops text typed for one role from being
                // submitted as the other.
                emailInput.setText("");
                passwordInput.setText("");
                if (tab.getPosition() == 0) {
                    emailInput.setHint(getString(R.string.login_hint_admission_number));
                    // A numeric keyboard is used because students sign in with an admission
                    // number, while teachers get a plain text keyboard.
                    emailInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    emailInput.setHint(getString(R.string.login_hint_username));
                    emailInput.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // The identifier is checked before the password, so only the first missing field is
        // reported.
        findViewById(R.id.btnSubmit).setOnClickListener((v) -> {
            if (tabLayout.getSelectedTabPosition() == 0) {
                if (TextUtils.isEmpty(emailInput.getText())) {
                    showSimpleDialog(getString(R.string.login_validation_admission_number));
                } else if (TextUtils.isEmpty(passwordInput.getText())) {
                    showSimpleDialog(getString(R.string.login_validation_insert_password));
                } else {
                    callLoginApi();
                }
            } else
                if (TextUtils.isEmpty(emailInput.getText())) {
                    showSimpleDialog(getString(R.string.login_validation_staff_id));
                } else if (TextUtils.isEmpty(passwordInput.getText())) {
                    showSimpleDialog(getString(R.string.login_validation_insert_password));
                } else {
                    callLoginApiTeacher();
                }
        });

    }
}
