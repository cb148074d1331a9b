/*
 * Builds a Retrofit client for each screen and gives subclasses the two API services, a
 * CompositeSubscription for their requests, one progress dialog and message dialogs. Every request
 * through this client carries the stored teacher token when one exists. Subclasses call
 * super.onCreate before any request, because the services are created there, and add each
 * request's Subscription to compositeSubscription. onDestroy closes the progress dialog and
 * unsubscribes everything, so no request callback reaches a destroyed screen.
 */
package us.zoom.sdksample.esf.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.subscriptions.CompositeSubscription;
import us.zoom.sdksample.R;
import us.zoom.sdksample.esf.apis.ApiService;
import us.zoom.sdksample.esf.apis.TeacherApiService;
import us.zoom.sdksample.esf.esfUtils.SecurePreferences;

/**
 * Base of the app's screens: the API services, the screen's request subscriptions (ended with the
 * screen), the progress indicator and the plain message dialogs.
 */
public class ActivityBase extends AppCompatActivity {

    /**
     * After onDestroy unsubscribes this composite, RxJava 1 unsubscribes anything added to it
     * later straight away.
     */
    protected final CompositeSubscription compositeSubscription = new CompositeSubscription();
    protected ApiService apiService;
    protected TeacherApiService teacherApiService;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before the interceptor first fires, because the interceptor calls the
        // Context-free getPreference, which reads through the application context stored here.
        SecurePreferences.init(this);
        // Teacher calls carry the token of the teacher's sign-in.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // The token is read on every request rather than once, so a token stored or cleared
            // after this screen was created applies to its next call. An empty token leaves the
            // request unchanged. Both services share this client, so student calls carry the
            // header too whenever a token is stored.
            String token = SecurePreferences.getPreference("TEA_TOKEN", "");
            return chain.proceed(token.isEmpty() ? chain.request()
                    : chain.request().newBuilder().header("tea-token", token).build());
        }).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
        teacherApiService = retrofit.create(TeacherApiService.class);
    }

    public void applyWindowFlags(Window window) {
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    public void showProgress(boolean show) {
        // There is at most one dialog: repeated show(true) calls reuse it, and show(false) with no
        // dialog open does nothing. The dialog is indeterminate and the user cannot cancel it.
        if (show && progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "Please wait...", true, false);
        } else if (!show && progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showSimpleDialog(String message) {
        showSimpleDialogWithListener(message, null);
    }

    public void showSimpleDialogWithListener(String message, @Nullable Runnable onOk) {
        // A screen that is finishing shows no dialog.
        if (isFinishing()) {
            return;
        }
        // When a listener is given, the dialog cannot be cancelled by back or an outside tap, so
        // OK is the way out and it runs onOk. Without a listener, those gestures also close it.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.this_app_name))
                .setMessage(message)
                .setCancelable(onOk == null)
                .setPositiveButton(getString(R.string.button_ok), (dialog, which) -> {
                    dialog.dismiss();
                    if (onOk != null) {
                        onOk.run();
                    }
                }).show();
    }

    public void showRequestError() {
        showSimpleDialog(getString(R.string.request_error));
    }

    @Override
    protected void onDestroy() {
        // Dismissing here means no progress dialog is left on a destroyed window.
        showProgress(false);
        compositeSubscription.unsubscribe();
        super.onDestroy();
    }
}
