// Stand-in for the meeting SDK, which can't be had here: only what the home screen calls. It logs
// each request and reports success; no meeting is held.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ZoomSDK {
    public static final int SUCCESS = 0;
    private static final String TAG = "ZoomSDK";
    private static final ZoomSDK INSTANCE = new ZoomSDK();

    public interface InitializeListener {
        void onZoomSDKInitializeResult(int errorCode);
    }

    public static ZoomSDK getInstance() {
        return INSTANCE;
    }

    /** Reports the result later on the main thread, as a real initialization would. */
    public void initialize(Context context, InitializeListener listener) {
        Log.i(TAG, "initialize");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onZoomSDKInitializeResult(SUCCESS);
        });
    }

    public int joinMeeting(Context context, String meetingNo, String password, String displayName) {
        Log.i(TAG, "join meeting " + meetingNo + " as " + displayName);
        return SUCCESS;
    }

    public int startMeeting(Context context, String meetingNo, String hostToken, String displayName) {
        Log.i(TAG, "start meeting " + meetingNo + " as " + displayName);
        return SUCCESS;
    }
}
