/*
 * Wraps one private SharedPreferences file opened in the constructor. Each put opens its own
 * editor for a single key.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {
    public final Context context;
    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("com.example.filemanager", Context.MODE_PRIVATE);
    }

    /**
     * Value precedes key here and in putLong2 but follows it in putString2 and putBoolean;
     * apply() writes in the background.
     */
    public final void putInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public final void putLong2(long value, String key) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * commit() writes synchronously on the calling thread, and its success result is ignored.
     */
    public final void putString2(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public final void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * Default comes first, key second, the reverse of getBoolean.
     */
    public final int getInt(int defaultValue, String key) {
        return prefs.getInt(key, defaultValue);
    }

    public final String getString(String key) {
        // An absent key yields the empty string, never null from this default.
        return prefs.getString(key, "");
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
