package us.zoom.sdksample;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import schoolapi.SchoolApiServer;
import us.zoom.sdksample.esf.activity.LoginActivity;
import us.zoom.sdksample.ui.InitAuthSDKActivity;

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

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("school_prefs", Context.MODE_PRIVATE);
    }

    /** Signs in on the given tab, then opens the home screen and waits for its list to show the topic. */
    protected static ActivityController<InitAuthSDKActivity> home(int tab, String user, String password, String topic) {
        next(submitSignIn(tab, user, password), InitAuthSDKActivity.class);
        ActivityController<InitAuthSDKActivity> home = Robolectric.buildActivity(InitAuthSDKActivity.class).setup();
        waitUntil(() -> rowTexts(home.get()).contains(topic));
        return home;
    }

    /** Each class of the home list as its row shows it, bound afresh from the list's adapter. */
    protected static List<View> rows(InitAuthSDKActivity home) {
        RecyclerView list = home.findViewById(R.id.meetingList);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The rows' title, teacher or class-section, subject and button text, "|"-joined, a line each. */
    protected static String rowTexts(InitAuthSDKActivity home) {
        StringBuilder text = new StringBuilder();
        for (View row : rows(home)) {
            for (int id : new int[]{R.id.title, R.id.teacher, R.id.subject, R.id.btnJoin}) {
                text.append(((TextView) row.findViewById(id)).getText()).append('|');
            }
            text.append('\n');
        }
        return text.toString();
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
