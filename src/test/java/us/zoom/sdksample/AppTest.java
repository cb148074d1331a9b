package us.zoom.sdksample;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import schoolapi.SchoolApiServer;
import us.zoom.sdksample.esf.activity.LoginActivity;

/** Runs each test against a fresh school API stand-in, with helpers that wait as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected SchoolApiServer server;

    @Before
    public void startServer() throws IOException {
        server = new SchoolApiServer(seed()).start(8089);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected JsonObject seed() throws IOException {
        return SchoolApiServer.loadSeed();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Waits for a message dialog (not the progress one) and returns its message. */
    protected static String dialogMessage() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for the activity to start another and returns that one, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!started[0].getComponent().getClassName().equals(type.getName())) {
            fail("started " + started[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Fills in the sign-in screen on the given tab (0 student, 1 teacher) and submits it. */
    protected static LoginActivity submitSignIn(int tab, String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TabLayout.Tab chosen = ((TabLayout) login.findViewById(R.id.tabLayout)).getTabAt(tab);
        assertNotNull(chosen);
        chosen.select();
        ((TextView) login.findViewById(R.id.edt_email)).setText(user);
        ((TextView) login.findViewById(R.id.edt_pass)).setText(password);
        login.findViewById(R.id.btnSubmit).performClick();
        return login;
    }
}
