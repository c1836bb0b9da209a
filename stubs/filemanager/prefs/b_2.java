// Stand-in for the Vungle (Liftoff) SDK (R8 name): FilePreferences' save task, which the merged
// runnable app.dispatch.Dispatcher runs as kind 26; it writes nothing.
package filemanager.prefs;

import java.io.Serializable;

public final class b_2 {
    public static void a(b_2 preferences, Serializable values) {}
}
