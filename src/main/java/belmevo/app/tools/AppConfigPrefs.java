/*
 * Stores and reads string, boolean and int settings in the private SharedPreferences file
 * "appConfig". Each method fills the static prefs cache from its Context only while the cache is
 * still null, so the first caller's Context opens the file and later ones are ignored. Writers
 * save one key per call with commit(), discarding its success flag. Readers return their third
 * argument when the key is absent.
 */
package belmevo.app.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class AppConfigPrefs {
    private static SharedPreferences prefs;
    private static String prefsName = "appConfig";

    public static void putString(Context c, String key, String value) {
        if (prefs == null) {
            prefs = c.getSharedPreferences(prefsName,
                    Activity.MODE_PRIVATE);
        }
        prefs.edit().putString(key, value).commit();
    }

    public static String getString(Context c, String key, String value) {
        if (prefs == null) {
            prefs = c.getSharedPreferences(prefsName,
                    Activity.MODE_PRIVATE);
        }
        return prefs.getString(key, value);
    }

    public static void putBoolean(Context c, String key, Boolean value) {
        if (prefs == null) {
            prefs = c.getSharedPreferences(prefsName,
                    Activity.MODE_PRIVATE);
        }
        prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * A null default is unboxed for prefs.getBoolean and throws NullPointerException; a null value
     * passed to putBoolean does the same.
     */
    public static Boolean getBoolean(Context c, String key, Boolean value) {
        if (prefs == null) {
            prefs = c.getSharedPreferences(prefsName,
                    Activity.MODE_PRIVATE);
        }
        return prefs.getBoolean(key, value);
    }

    public static void putInt(Context c, String key, int value) {
        if (prefs == null) {
            prefs = c.getSharedPreferences(prefsName,
                    Activity.MODE_PRIVATE);
        }
        prefs.edit().putInt(key, value).commit();
    }

    public static int getInt(Context c, String key, int value) {
        if (prefs == null) {
            prefs = c.getSharedPreferences(prefsName,
                    Activity.MODE_PRIVATE);
        }
        return prefs.getInt(key, value);
    }


}
