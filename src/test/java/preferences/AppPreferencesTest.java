/*
 * Checks that AppPreferences writes booleans, strings, ints and longs, and that a second instance
 * on the same application reads them back. The int and long setters take the value first and the
 * key second.
 */
package preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPreferencesTest {
    @Test
    public void valuesAreStoredAndReadBackUnderTheCallersNames() {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        preferences.putBoolean("suggest_favorite", false);
        preferences.putString2("pass_safe_folder", "1234");
        preferences.putInt(3, "key_save_type_sort_file_category");
        preferences.putLong2(42L, "key_time_random_clean");

        // A new instance reads the same file the callers use.
        AppPreferences again = new AppPreferences(RuntimeEnvironment.getApplication());
        assertFalse(again.getBoolean("suggest_favorite", true));
        assertEquals("1234", again.getString("pass_safe_folder"));
        // The default 1 comes first and differs from the stored 3, so a missing write would fail
        // here.
        assertEquals(3, again.getInt(1, "key_save_type_sort_file_category"));
        // The long is read through the prefs field directly rather than through an AppPreferences
        // getter.
        assertEquals(42L, again.prefs.getLong("key_time_random_clean", 0L));
    }
}
