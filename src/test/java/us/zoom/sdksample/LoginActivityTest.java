/*
 * Signs in through the student and teacher forms against a server the base class manages, or
 * drives the sign-in screen directly. Each test then checks the stored preferences, the screen
 * that follows, or the message of the latest dialog. The seed override and its flag let one test
 * restart the server with a minimum app version above the app's own 1.6.
 */
package us.zoom.sdksample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import us.zoom.sdksample.esf.activity.LoginActivity;
import us.zoom.sdksample.esf.esfUtils.Constants;
import us.zoom.sdksample.ui.InitAuthSDKActivity;

public class LoginActivityTest extends AppTest {
    /**
     * Read only by seed(); false leaves the inherited seed unchanged.
     */
    private boolean oldMinimumVersion;

    @Override
    protected JsonObject seed() throws IOException {
        JsonObject seed = super.seed();
        // 1.7 is above the version the app reports, 1.6 (asserted in
        // tabsForgotPasswordVersionAndLogo), so the server turns student sign-in away with the
        // update message.
        if (oldMinimumVersion) {
            seed.addProperty("min_version", "1.7");
        }
        return seed;
    }

    @Test
    public void studentSignsInAndReachesHome() {
        // Index 0 is the student form and 1 the teacher form, matching the tab hints asserted
        // further down (admission number against username).
        LoginActivity login = submitSignIn(0, "1001", "sara123");
        InitAuthSDKActivity home = next(login, InitAuthSDKActivity.class);
        assertTrue(prefs().getBoolean("IS_LOGIN", false));
        // The stored detail is JSON text, so a substring check on the escaped student_id pair is
        // enough without parsing it.
        assertTrue(prefs().getString("PARENT_DETAIL", "").contains("\"student_id\":\"101\""));
        assertEquals("2026", prefs().getString("ACDM_YEAR", ""));
        assertEquals("Sara Ahmed", ((TextView) home.findViewById(R.id.titleUserName)).getText().toString());
    }

    @Test
    public void teacherSignsInWithANewTokenEachTime() {
        // The first token is kept so that the second sign-in, which overwrites TEA_TOKEN, can be
        // shown to give a different value.
        next(submitSignIn(1, "mariam", "teach201"), InitAuthSDKActivity.class);
        String firstToken = prefs().getString("TEA_TOKEN", "");
        assertTrue(prefs().getBoolean("IS_LOGIN_TEACHER", false));
        assertTrue(prefs().getString("TEACHER_DETAIL", "").contains("\"teacher_id\":\"201\""));
        next(submitSignIn(1, "mariam", "teach201"), InitAuthSDKActivity.class);
        // The isEmpty check matters: without it, an empty first token and a non-empty second one
        // would pass.
        assertTrue(!firstToken.isEmpty() && !firstToken.equals(prefs().getString("TEA_TOKEN", "")));
    }

    @Test
    public void emptyFieldsShowTheirMessages() {
        // Each submission leaves one field blank. The first field's message names admission number
        // on form 0 and username on form 1, while the password message is shared.
        submitSignIn(0, "", "x");
        assertEquals("Please enter your admission number.", dialogMessage());
        submitSignIn(0, "1001", "");
        assertEquals("Please enter your password.", dialogMessage());
        submitSignIn(1, "", "x");
        assertEquals("Please enter your username.", dialogMessage());
        submitSignIn(1, "mariam", "");
        assertEquals("Please enter your password.", dialogMessage());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        submitSignIn(0, "1001", "wrong");
        assertEquals("Invalid admission number or password.", dialogMessage());
        submitSignIn(1, "mariam", "wrong");
        assertEquals("Invalid username or password.", dialogMessage());
        // A missing key also reads as false here, so this only shows that no successful student
        // sign-in was recorded after both failures.
        assertTrue(!prefs().getBoolean("IS_LOGIN", false));
    }

    @Test
    public void outdatedAppAsksForAnUpdate() throws IOException {
        // The flag is read only in seed(), so the order is stop the server, set the flag, then
        // start it again.
        server.stop();
        oldMinimumVersion = true;
        startServer();
        submitSignIn(0, "1001", "sara123");
        assertEquals("A newer version of the app is required. Please update it.", dialogMessage());
        // The update prompt is an AppCompat AlertDialog, so both its buttons' labels can be read
        // from the dialog Robolectric last recorded.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update", dialog.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(Dialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void unreachableServerShowsTheRequestError() {
        // No server is started again, so the request fails and the app shows its own request_error
        // string rather than a server message.
        server.stop();
        submitSignIn(0, "1001", "sara123");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.request_error), dialogMessage());
    }

    @Test
    public void tabsForgotPasswordVersionAndLogo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = login.findViewById(R.id.edt_email);
        EditText password = login.findViewById(R.id.edt_pass);
        TabLayout tabs = login.findViewById(R.id.tabLayout);
        user.setText("1001");
        password.setText("secret");
        tabs.getTabAt(1).select();
        // Switching tabs clears both fields, and joining their texts checks both in one assertion.
        assertEquals("", user.getText().toString() + password.getText());
        assertEquals("Username", user.getHint().toString());
        // The teacher tab takes free text, while the student tab takes digits only
        // (TYPE_CLASS_NUMBER).
        assertEquals(InputType.TYPE_CLASS_TEXT, user.getInputType());
        user.setText("mariam");
        tabs.getTabAt(0).select();
        assertEquals("", user.getText().toString());
        assertEquals("Admission number", user.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, user.getInputType());

        login.findViewById(R.id.forgetPass).performClick();
        assertEquals("Please contact the school office to reset your password.", dialogMessage());
        assertEquals("Version : 1.6", ((TextView) login.findViewById(R.id.txtVersion)).getText().toString());
        assertEquals("1.6", Constants.getVersion(login));
        ImageView logo = login.findViewById(R.id.imgLogo);
        // The drawable may be set only after setup returns, so the test waits for it instead of
        // asserting at once.
        waitUntil(() -> logo.getDrawable() != null);
    }

    @Test
    public void launcherOpensSignInWhenSignedOut() {
        InitAuthSDKActivity launcher = Robolectric.buildActivity(InitAuthSDKActivity.class).setup().get();
        // In a signed-out state, the launcher finishes itself during setup and starts the sign-in
        // screen instead.
        assertTrue(launcher.isFinishing());
        assertNotNull(next(launcher, LoginActivity.class));
    }
}
