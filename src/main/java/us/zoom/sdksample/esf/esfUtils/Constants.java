/*
 * Static helpers for the school screens: an MD5 hex digest, app and device details, random codes,
 * and date rewriting, including conversion from device time to Kuwait time. It also holds the
 * sign-out, which clears the stored teacher session through SecurePreferences and restarts the app
 * at the sign-in screen.
 */
package us.zoom.sdksample.esf.esfUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import us.zoom.sdksample.esf.activity.LoginActivity;

public class Constants {

    /**
     * The 56 characters here include no I, O, l, o, 0 or 1.
     */
    private static final String ALPHANUMERIC = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so %032x pads the result back to 32 hex digits.
            // For example, a digest starting with 0x0f would otherwise print only 31.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's versionName from the manifest. */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String randomString(int length) {
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn independently and uniformly from the 56. A length of 0 gives
            // an empty string.
            text.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return text.toString();
    }

    /** "dd-MMM-yyyy hh:mm a" in the device's time zone to "yyyy-MM-dd HH:mm:ss" in Kuwait's. */
    public static String convertToKuwaitTime(String localTime) {
        // Parsing uses the device's default time zone and formatting uses Asia/Kuwait. Locale.US
        // on both formatters keeps English month names, AM/PM and ASCII digits even when the
        // device is set to another language. Example: in Asia/Kolkata, 20-Dec-2026 01:00 AM is
        // 19:30 UTC on the 19th, which gives 2026-12-19 22:30:00.
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        out.setTimeZone(TimeZone.getTimeZone("Asia/Kuwait"));
        try {
            return out.format(new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US).parse(localTime));
        } catch (ParseException e) {
            // Text that does not match the input pattern is passed on unchanged.
            return localTime;
        }
    }

    /** The date rewritten from one pattern to another; text that does not parse is returned as it is. */
    public static String getFormatedDate(String date, String inFormat, String outFormat) {
        try {
            return new SimpleDateFormat(outFormat, Locale.US).format(new SimpleDateFormat(inFormat, Locale.US).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /** Ends the stored session and opens the sign-in screen as a new task. */
    public static void doTeacherForceLogout(Context context) {
        // The Context-free setters below write through the application context that init stores,
        // so init is called here from the caller's context first.
        SecurePreferences.init(context);
        SecurePreferences.setPreferenceBoolean("IS_LOGIN", false);
        SecurePreferences.setPreferenceBoolean("IS_LOGIN_TEACHER", false);
        SecurePreferences.setPreference("TEACHER_DETAIL", "");
        SecurePreferences.setPreference("TEA_TOKEN", "");
        // NEW_TASK lets a context that is not an activity start the screen. CLEAR_TASK removes the
        // task's existing screens, so back does not return to them.
        context.startActivity(new Intent(context, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
