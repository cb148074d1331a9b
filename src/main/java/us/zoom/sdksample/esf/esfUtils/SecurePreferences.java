/*
 * Reads and writes strings, booleans and an int in one private SharedPreferences file. Each value
 * can be reached through a given Context or through the application context stored by init. init
 * must be called before any Context-free form is used.
 */
package us.zoom.sdksample.esf.esfUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored session and settings, in private shared preferences. The forms without a
 * Context use the application context kept by {@link #init(Context)}.
 */
public class SecurePreferences {

    /**
     * This is null until init runs. It holds the application context rather than the calling
     * activity, so no screen is kept alive by it.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static SharedPreferences prefs(Context context) {
        // Every method uses this one file name, so all keys share a single namespace.
        return context.getSharedPreferences("school_prefs", Context.MODE_PRIVATE);
    }

    public static String getPreference(String key, String defValue, Context context) {
        return prefs(context).getString(key, defValue);
    }

    public static String getPreference(String key, String defValue) {
        return getPreference(key, defValue, appContext);
    }

    public static void setPreference(String key, String value, Context context) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read straight after sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setPreference(String key, String value) {
        setPreference(key, value, appContext);
    }

    public static boolean getPreferenceBoolean(String key, boolean defValue, Context context) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setPreferenceBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setPreferenceBoolean(String key, boolean value) {
        setPreferenceBoolean(key, value, appContext);
    }

    public static void setPreferenceInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
