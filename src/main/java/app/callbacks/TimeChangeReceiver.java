package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorratix.filemanager.App;

import kotlin.jvm.internal.Intrinsics;
import alarms.AlarmsKt;

/**
 * Folders are initialised on every broadcast this receiver gets. Only a TIME_SET action also runs
 * the time-change handling.
 */
public final class TimeChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        App app = App.instance;
        App.initFolders(context);
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.TIME_SET")) {
            AlarmsKt.handleTimeChange(context);
        }
    }
}
