/*
 * Wraps one private SharedPreferences file chosen by name. put writes with apply, so a following
 * get sees the new value at once while the disk write may still be pending.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in one named SharedPreferences file.
 */
public class PrefsHelper {
    private final SharedPreferences prefs;

    public PrefsHelper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String get(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
