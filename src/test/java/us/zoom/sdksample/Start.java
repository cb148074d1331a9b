/*
 * Runs the app under Robolectric as a scripted session, keeping its own stack of activity
 * controllers as the back stack. settle() opens and closes screens on that stack as the app starts
 * or finishes them. Each step acts on the top activity or on the dialog Robolectric last recorded.
 * print() then settles the main looper and dumps every shown view with an id, any meeting SDK log
 * lines, and the open dialog. The server is started before the launcher activity and stopped after
 * the last step.
 */
package us.zoom.sdksample;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayDeque;
import java.util.Deque;

import schoolapi.SchoolApiServer;

/**
 * The start example: does the host's part (Robolectric's) for the app. It starts the school API
 * stand-in, launches the manifest's launcher activity as Android would, runs the main looper and
 * prints what the screen shows; then it does each step of -Dsteps="step; step; ..." as a user
 * would, and prints the screen again. Steps: "type ID TEXT", "click ID [N]" (the Nth view with
 * that id, from 0), "tab N", "button TEXT" and "item N" (on the open dialog), "date YYYY-MM-DD"
 * and "time HH:MM" (in the open picker).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp") // a tall screen, so that a whole list shows
public class Start {
    /**
     * The top of the deque is the screen that steps act on. open() pushes, settle() pops finished
     * screens, and a clear-task intent empties the deque.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        // loadSeed reads stubs/server/school.json relative to the working directory, so the run
        // must start from the project root.
        SchoolApiServer server = new SchoolApiServer(SchoolApiServer.loadSeed()).start(8089);
        Context context = RuntimeEnvironment.getApplication();
        open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        print("start");
        // An unset property gives one empty string, which the blank check skips. split(" ", 3)
        // keeps spaces in the last part, so "type edt_email Sara Ahmed" types "Sara Ahmed".
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.isBlank()) {
                perform(step.trim().split(" ", 3));
                print(step.trim());
            }
        }
        server.stop();
    }

    private void perform(String[] step) {
        // The latest dialog Robolectric recorded may already be dismissed, or be null if none was
        // shown.
        Activity activity = screens.peek().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        switch (step[0]) {
            case "type":
                ((EditText) find(activity, step[1], 0)).setText(step.length > 2 ? step[2] : "");
                break;
            case "click":
                // The index counts matches in depth-first order over the whole window, which suits
                // lists with one id per row: "click btnJoin 2" presses the third.
                find(activity, step[1], step.length > 2 ? Integer.parseInt(step[2]) : 0).performClick();
                break;
            case "tab":
                TabLayout tabs = activity.findViewById(R.id.tabLayout);
                tabs.getTabAt(Integer.parseInt(step[1])).select();
                break;
            case "button":
                // Both buttons are tried and the label is compared ignoring case, so "button ok"
                // matches OK.
                for (int which : new int[]{Dialog.BUTTON_POSITIVE, Dialog.BUTTON_NEGATIVE}) {
                    // AppCompat and platform dialogs are separate classes that both have
                    // getButton, so the dialog is cast to whichever it is.
                    Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : ((android.app.AlertDialog) dialog).getButton(which);
                    if (button != null && button.getText().toString().equalsIgnoreCase(step[1])) {
                        button.performClick();
                    }
                }
                break;
            case "item":
                AbsListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : ((android.app.AlertDialog) dialog).getListView();
                int position = Integer.parseInt(step[1]);
                // The row view is built from the adapter, and the position is also passed as the
                // item id.
                list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
                break;
            case "date":
                String[] date = step[1].split("-");
                ((DatePickerDialog) dialog).updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
                ((DatePickerDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
                break;
            case "time":
                String[] time = step[1].split(":");
                ((TimePickerDialog) dialog).updateTime(Integer.parseInt(time[0]), Integer.parseInt(time[1]));
                ((TimePickerDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
                break;
            default:
                throw new IllegalArgumentException("Unknown step: " + String.join(" ", step));
        }
    }

    /** Starts an activity, pausing the one below it, as Android would. */
    private void open(Intent intent) throws ClassNotFoundException {
        // A clear-task intent destroys every screen first, so the new one is alone on the stack.
        // Otherwise the current top is paused and stopped beneath it.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!screens.isEmpty()) {
                screens.pop().destroy();
            }
        } else if (!screens.isEmpty()) {
            screens.peek().pause().stop();
        }
        // The intent must name its component, since the activity class is taken from it.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the new activity through create, start and resume.
        screens.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the main looper until the app rests: requests answered, started screens open, finished ones closed. */
    private void settle() throws Exception {
        // Ends only after 10 passes in a row with nothing started or finished. Each quiet pass
        // sleeps 100 ms, so this means at least a second of rest; any change resets the count.
        for (int quiet = 0; quiet < 10; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = screens.peek().get();
            // getNextStartedActivity removes the intent it returns, so each start is opened once.
            Intent started = shadowOf(top).getNextStartedActivity();
            if (started != null) {
                open(started);
                quiet = 0;
            } else if (top.isFinishing() && screens.size() > 1) {
                screens.pop().pause().stop().destroy();
                // The screen below returns through restart and resume, as after a back press.
                screens.peek().restart().resume();
                quiet = 0;
            } else {
                // The sleep gives work off the main thread, such as HTTP requests, time to post
                // its results to the main looper.
                Thread.sleep(100);
                quiet++;
            }
        }
    }

    private void print(String step) throws Exception {
        settle();
        Activity activity = screens.peek().get();
        System.out.println("== after \"" + step + "\": " + activity.getClass().getSimpleName());
        printViews(activity.getWindow().getDecorView());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZoomSDK")) {
            System.out.println("meeting SDK: " + item.msg);
        }
        // Cleared after printing, so each print shows only what the last step caused.
        ShadowLog.clear();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog keeps returning a dismissed dialog, so a dialog is printed only while it
        // is still showing.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog " + dialog.getClass().getSimpleName());
            printViews(dialog.getWindow().getDecorView());
        }
    }

    private static void printViews(View view) {
        // A hidden view hides its whole subtree, so nothing under it is printed.
        if (!view.isShown()) {
            return;
        }
        // Only views with a positive id are printed. Text views print their text, or their hint
        // when the text is empty ("(hint) null" when neither is set); other leaf views print their
        // class.
        if (view.getId() != View.NO_ID && view.getId() > 0 && view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(hint) " + text.getHint();
            System.out.println(idName(view) + ": " + shown);
        } else if (view.getId() != View.NO_ID && view.getId() > 0 && !(view instanceof ViewGroup)) {
            System.out.println(idName(view) + " (" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    private static View find(Activity activity, String idName, int index) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return findNth(activity.getWindow().getDecorView(), id, new int[]{index});
    }

    private static View findNth(View view, int id, int[] left) {
        // left is shared by the whole walk, so the count carries across branches. With the
        // post-decrement, index 1 passes the first match (1 is not 0) and returns the second.
        if (view.getId() == id && left[0]-- == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findNth(((ViewGroup) view).getChildAt(i), id, left);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when fewer matches exist than the index asks for.
        return null;
    }
}
