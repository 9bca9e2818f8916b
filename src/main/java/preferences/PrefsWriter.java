package preferences;

import android.content.SharedPreferences;

/** Writes one setting into the given preferences (the config's prefs). */
public final class PrefsWriter {

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
