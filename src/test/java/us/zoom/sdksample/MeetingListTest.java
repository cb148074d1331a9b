/*
 * Checks the home screen's class list for a signed-in student and teacher against the server the
 * base class runs. It covers which rows and buttons each role sees, which rows reach the meeting
 * SDK, deleting a class, signing out, and being signed out because of a newer teacher token. The
 * SDK here only logs each join or start under the tag ZoomSDK, so the tests read ShadowLog to see
 * what reached it. The server draws meeting numbers at random whenever it builds a meeting, so
 * meetingNumber asks the server for them instead of fixing them.
 */
package us.zoom.sdksample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import us.zoom.sdksample.esf.activity.LoginActivity;
import us.zoom.sdksample.ui.InitAuthSDKActivity;

public class MeetingListTest extends AppTest {

    /**
     * One line per row, holding the row's texts separated by '|'. The button text shows each
     * class's state: the first is running, the second has not started, and the third is over.
     */
    private static final String STUDENT_ROWS = "Fractions|Teacher : Mariam Saleh|Subject : Mathematics|Join class|\n"
            + "Plants|Teacher : Mariam Saleh|Subject : Science|Class yet to start|\n"
            + "Reading|Teacher : Yousef Ali|Subject : English|Class over|\n";

    private static View row(InitAuthSDKActivity home, int index) {
        return rows(home).get(index);
    }

    /** The meeting number that the stand-in holds for the topic, asked as the student list asks. */
    private static String meetingNumber(String topic) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8089/student/meetings").openConnection();
        // Setting doOutput makes HttpURLConnection send a POST carrying the JSON body written
        // below.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("{\"class_id\":\"1\",\"section_id\":\"3\"}".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
        // The first meeting whose topic matches wins. If none matches, the test fails with the
        // topic as the message.
        for (JsonElement meeting : answer.getAsJsonArray("data")) {
            if (meeting.getAsJsonObject().get("topic").getAsString().equals(topic)) {
                return meeting.getAsJsonObject().get("meeting_no").getAsString();
            }
        }
        throw new AssertionError(topic);
    }

    @Test
    public void studentsSeeTheClassesOfTheirClassAndSection() {
        InitAuthSDKActivity home = home(0, "1001", "sara123", "Fractions").get();
        assertEquals(STUDENT_ROWS, rowTexts(home));
        // Students get no delete icon and no add button; only the first row is checked for the
        // icon.
        assertEquals(View.GONE, row(home, 0).findViewById(R.id.imgDelete).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.addButton).getVisibility());
        // A second student, in another class and section, sees just that class's one running
        // meeting.
        assertEquals("Old maps|Teacher : Mariam Saleh|Subject : History|Join class|\n", rowTexts(home(0, "1002", "omar123", "Old maps").get()));
    }

    @Test
    public void teachersSeeTheirOwnClasses() {
        InitAuthSDKActivity home = home(1, "mariam", "teach201", "Fractions").get();
        // Teacher rows show the class and its sections in place of the teacher, and a running
        // class offers Start class instead of Join class.
        assertEquals("Fractions|Class-Section : Grade 5 (A,B)|Subject : Mathematics|Start class|\n"
                + "Plants|Class-Section : Grade 5 (A)|Subject : Science|Class yet to start|\n"
                + "Old maps|Class-Section : Grade 6 (B)|Subject : History|Start class|\n", rowTexts(home));
        assertEquals(View.VISIBLE, row(home, 0).findViewById(R.id.imgDelete).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.addButton).getVisibility());
    }

    @Test
    public void joinAndStartReachTheMeetingSdkOnlyForRunningClasses() throws Exception {
        InitAuthSDKActivity student = home(0, "1001", "sara123", "Fractions").get();
        // Cleared so that get(0) below is the click's entry, not the SDK's "initialize" line
        // logged while the screen started.
        ShadowLog.clear();
        row(student, 1).findViewById(R.id.btnJoin).performClick();
        row(student, 2).findViewById(R.id.btnJoin).performClick();
        // Rows 1 and 2 (not started, and over) must leave no SDK log at all.
        assertTrue(ShadowLog.getLogsForTag("ZoomSDK").isEmpty());
        row(student, 0).findViewById(R.id.btnJoin).performClick();
        assertEquals("join meeting " + meetingNumber("Fractions") + " as Sara Ahmed", ShadowLog.getLogsForTag("ZoomSDK").get(0).msg);

        InitAuthSDKActivity teacher = home(1, "mariam", "teach201", "Fractions").get();
        ShadowLog.clear();
        // The teacher's running row starts the meeting as host instead of joining it.
        row(teacher, 0).findViewById(R.id.btnJoin).performClick();
        assertEquals("start meeting " + meetingNumber("Fractions") + " as Mariam Saleh", ShadowLog.getLogsForTag("ZoomSDK").get(0).msg);
    }

    @Test
    public void deletedClassLeavesTheList() {
        InitAuthSDKActivity home = home(1, "mariam", "teach201", "Plants").get();
        // Row 1 is Plants; the confirmation is accepted through its positive button.
        row(home, 1).findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The row leaves only after the delete request returns, so the test waits. Three rows
        // minus one leaves two.
        waitUntil(() -> !rowTexts(home).contains("Plants"));
        assertEquals(2, rows(home).size());
    }

    @Test
    public void logoutEndsTheSession() {
        InitAuthSDKActivity home = home(1, "mariam", "teach201", "Plants").get();
        home.findViewById(R.id.logoutButton).performClick();
        next(home, LoginActivity.class);
        // The default of true makes the check fail unless the app actually wrote false.
        assertFalse(prefs().getBoolean("IS_LOGIN", true));
        assertTrue(home.isFinishing());
    }

    @Test
    public void olderTeacherTokenSignsOutFromTheList() {
        home(1, "mariam", "teach201", "Plants");
        String oldToken = prefs().getString("TEA_TOKEN", "");
        home(1, "mariam", "teach201", "Plants");
        // After two sign-ins, the server keeps only the second token for this teacher. The first
        // token, put back here, makes the list request get statuskey 101, which sends the app to
        // sign-in. commit() writes at once, so the new screen reads the old token.
        prefs().edit().putString("TEA_TOKEN", oldToken).commit();
        InitAuthSDKActivity home = Robolectric.buildActivity(InitAuthSDKActivity.class).setup().get();
        next(home, LoginActivity.class);
        assertFalse(prefs().getBoolean("IS_LOGIN", true));
    }
}
