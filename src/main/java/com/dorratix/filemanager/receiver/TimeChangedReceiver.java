/*
 * Broadcast receiver that runs when the system clock is set: it rebuilds the app's folders and
 * then passes the change on to the alarm logic. Only the TIME_SET action triggers work.
 */
package com.dorratix.filemanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorratix.filemanager.App;


import kotlin.jvm.internal.Intrinsics;

import alarms.AlarmsKt;

public final class TimeChangedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Any other action reaching this receiver is ignored.
        if (Intrinsics.areEqual("android.intent.action.TIME_SET", intent.getAction())) {
            App app = App.instance;
            // Folders are initialised before the alarm handling runs.
            App.initFolders(context);
            AlarmsKt.handleTimeChange(context);
        }
    }
}
