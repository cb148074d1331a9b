/*
 * Robolectric tests of the add-class flow that drive the real screens against a local school API
 * server. The helpers open the add screen from a teacher's home list, answer its choice and picker
 * dialogs, submit, and read back the message dialog. The tests check that validation reports
 * missing fields in a fixed order and that an overlapping class needs confirmation. They also
 * check that a replaced teacher token ends the session and that times are sent in Kuwait time.
 */
package us.zoom.sdksample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import us.zoom.sdksample.esf.activity.AddMeetingActivity;
import us.zoom.sdksample.esf.activity.LoginActivity;
import us.zoom.sdksample.esf.esfUtils.Constants;
import us.zoom.sdksample.ui.InitAuthSDKActivity;

/**
 * AppTest starts a new server for each test, so classes created in one test are absent from the
 * next.
 */
public class AddMeetingActivityTest extends AppTest {

    /**
     * Works on the latest dialog whether it is an AndroidX or a platform AlertDialog. Each
     * position is clicked in turn, so choose(0, 2) picks the first and third rows before OK
     * confirms.
     */
    private static void choose(int... positions) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : ((android.app.AlertDialog) dialog).getListView();
        for (int position : positions) {
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        }
        press(Dialog.BUTTON_POSITIVE);
    }

    private static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        // Idling the main looper runs whatever the click posted, such as the next dialog or a
        // request callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks tomorrow at the given time in the date and time pickers that a tap on the field opens. */
    private static void pickTime(AddMeetingActivity screen, int field, int hour) {
        screen.findViewById(field).performClick();
        // Choosing tomorrow keeps the picked time after the present moment, whatever time the test
        // runs.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        time.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AddMeetingActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static AddMeetingActivity openAddScreen(InitAuthSDKActivity home) {
        home.findViewById(R.id.addButton).performClick();
        AddMeetingActivity screen = next(home, AddMeetingActivity.class);
        // Waits until the dialog shown while the add screen opens has closed, so the fields can be
        // used.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /** Fills in every field: Grade 5, sections A and C, Science, tomorrow from the hour for an hour. */
    private static void fill(AddMeetingActivity screen, String title, int hour) {
        ((TextView) screen.findViewById(R.id.etTitle)).setText(title);
        screen.findViewById(R.id.relClass).performClick();
        choose(0);
        screen.findViewById(R.id.tvSection).performClick();
        choose(0, 2);
        screen.findViewById(R.id.relSubject).performClick();
        choose(1);
        pickTime(screen, R.id.txtStartTime, hour);
        // The end is one hour after the start; for example, 14 gives 14:00 to 15:00.
        pickTime(screen, R.id.txtEndTime, hour + 1);
    }

    private static void submit(AddMeetingActivity screen, String expectedMessage) {
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals(expectedMessage, dialogMessage());
    }

    private static InitAuthSDKActivity homeWith(String topic) {
        // Tab 1 is the teacher tab. Each call signs in afresh and waits until the list shows the
        // topic.
        return home(1, "mariam", "teach201", topic).get();
    }

    @Test
    public void teacherAddsAClass() {
        // The default locale changes for the whole flow and is restored in finally, so other tests
        // keep the original.
        Locale original = Locale.getDefault();
        Locale.setDefault(new Locale("ar")); // a device in Arabic, as many are in Kuwait
        try {
            addAClass();
        } finally {
            Locale.setDefault(original);
        }
    }

    private void addAClass() {
        ActivityController<InitAuthSDKActivity> controller = home(1, "mariam", "teach201", "Fractions");
        InitAuthSDKActivity home = controller.get();
        AddMeetingActivity screen = openAddScreen(home);
        // The add screen opens with a nine-character password already filled in.
        assertEquals(9, text(screen, R.id.etPassword).length());
        fill(screen, "Algebra", 10);
        // The sections field shows the ticked sections joined by a comma and a space.
        assertEquals("A, C", text(screen, R.id.tvSection));
        submit(screen, "The class was created.");
        // Pressing OK on the success dialog closes the add screen.
        press(Dialog.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        // Pausing and resuming runs onResume, which reloads the list because the SDK is ready.
        controller.pause().resume();
        waitUntil(() -> rowTexts(home).contains("Algebra"));
        String rows = rowTexts(home);
        // A row reads title, class with sections, subject and button text. A class set for
        // tomorrow shows Class yet to start.
        assertTrue(rows, rows.contains("Algebra|Class-Section : Grade 5 (A,C)|Subject : Science|Class yet to start|"));
    }

    @Test
    public void validationMessagesComeInOrder() {
        AddMeetingActivity screen = openAddScreen(homeWith("Fractions"));
        Context app = RuntimeEnvironment.getApplication();
        // Tapping the subject field before a class and section are chosen only shows a toast.
        screen.findViewById(R.id.relSubject).performClick();
        assertEquals(app.getString(R.string.assign_validation_class_section), ShadowToast.getTextOfLatestToast());
        // Each submit reports the first unmet rule, in this order: title, password, password
        // without spaces, class, section, subject, start, end, and end after start.
        submit(screen, app.getString(R.string.validate_meeting_title));
        ((TextView) screen.findViewById(R.id.etTitle)).setText("Algebra");
        ((TextView) screen.findViewById(R.id.etPassword)).setText("");
        submit(screen, app.getString(R.string.validate_meeting_password));
        ((TextView) screen.findViewById(R.id.etPassword)).setText("a b");
        submit(screen, app.getString(R.string.validate_meeting_password_space));
        ((TextView) screen.findViewById(R.id.etPassword)).setText("ab");
        submit(screen, app.getString(R.string.validate_meeting_class));
        screen.findViewById(R.id.relClass).performClick();
        // Choosing this class leaves its sections unchosen, so the section message comes next.
        choose(1);
        submit(screen, app.getString(R.string.validate_meeting_section));
        screen.findViewById(R.id.tvSection).performClick();
        choose(1);
        submit(screen, app.getString(R.string.validate_meeting_subject));
        screen.findViewById(R.id.relClass).performClick();
        choose(2); // Grade 7's one section comes checked and counts as chosen
        submit(screen, app.getString(R.string.validate_meeting_subject));
        screen.findViewById(R.id.relSubject).performClick();
        choose(0);
        submit(screen, app.getString(R.string.validate_meeting_start_time));
        pickTime(screen, R.id.txtStartTime, 10);
        submit(screen, app.getString(R.string.validate_meeting_end_time));
        // An end at 9:00, before the 10:00 start, trips the last rule.
        pickTime(screen, R.id.txtEndTime, 9);
        submit(screen, app.getString(R.string.validate_meeting_time));
    }

    @Test
    public void overlapIsCreatedOnlyAfterYes() {
        InitAuthSDKActivity home = homeWith("Fractions");
        AddMeetingActivity first = openAddScreen(home);
        // Both classes run tomorrow from 14:00 to 15:00, so the second overlaps the first exactly.
        fill(first, "Algebra", 14);
        submit(first, "The class was created.");
        AddMeetingActivity second = openAddScreen(home);
        fill(second, "Geometry", 14);
        submit(second, "You already have a class at this time (Algebra). Create this one too?");
        press(Dialog.BUTTON_POSITIVE);
        assertEquals("The class was created.", dialogMessage());
        // A fresh sign-in waits for Geometry, and Algebra is still listed, so both classes exist.
        assertTrue(rowTexts(homeWith("Geometry")).contains("Algebra"));
    }

    @Test
    public void olderTeacherTokenForcesSignOut() {
        InitAuthSDKActivity home = homeWith("Fractions");
        // Signing in again replaces TEA_TOKEN. Writing the first token back makes the next request
        // carry the replaced token.
        String oldToken = prefs().getString("TEA_TOKEN", "");
        homeWith("Fractions");
        prefs().edit().putString("TEA_TOKEN", oldToken).commit();
        home.findViewById(R.id.addButton).performClick();
        AddMeetingActivity screen = next(home, AddMeetingActivity.class);
        // The add screen then starts the sign-in screen itself, which is why next is called on the
        // screen rather than the home.
        next(screen, LoginActivity.class);
        assertTrue(screen.isFinishing());
        assertTrue(!prefs().getBoolean("IS_LOGIN", true));
        // Both keys must hold empty strings; a removed key would give its x default and fail the
        // check.
        assertEquals("", prefs().getString("TEA_TOKEN", "x") + prefs().getString("TEACHER_DETAIL", "x"));
    }

    @Test
    public void timesAreSentInKuwaitTime() {
        TimeZone original = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            // Kolkata is UTC+5:30 and Kuwait is UTC+3, so 01:00 on the 20th becomes 22:30 the
            // evening before.
            assertEquals("2026-12-19 22:30:00", Constants.convertToKuwaitTime("20-Dec-2026 01:00 AM"));
        } finally {
            TimeZone.setDefault(original);
        }
    }
}
