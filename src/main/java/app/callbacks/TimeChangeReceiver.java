/*
 * Receiver that re-runs App.initFolders for every broadcast it gets and, for the TIME_SET action
 * only, also calls AlarmsKt.handleTimeChange.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorratix.filemanager.App;

import alarms.AlarmsKt;

public final class TimeChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        ia.a_2.g(context, "context");
        ia.a_2.g(intent, "intent");
        App app = App.instance;
        // Runs before the action check, so every action triggers it.
        App.initFolders(context);
        if (ia.a_2.a(intent.getAction(), "android.intent.action.TIME_SET")) {
            AlarmsKt.handleTimeChange(context);
        }
    }
}
