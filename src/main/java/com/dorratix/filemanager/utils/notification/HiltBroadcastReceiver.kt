/*
 * Injects a broadcast receiver's preferences the first time it receives anything, taking them from
 * the application's singleton component. A volatile flag with double-checked locking makes
 * concurrent broadcasts inject only once.
 */
package com.dorratix.filemanager.utils.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.callbacks.SingletonComponent
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import preferences.AppPreferences

/**
 * Hilt base of AlarmsReceiver: on the first broadcast it injects the preferences from the
 * application's singleton component.
 */
abstract class HiltBroadcastReceiver : BroadcastReceiver() {
    /**
     * Volatile lets other threads see a finished injection without taking the lock.
     */
    @Volatile
    private var injected = false
    private val injectedLock = Any()

    override fun onReceive(context: Context, intent: Intent) {
        inject(context)
    }

    protected fun inject(context: Context) {
        if (!injected) {
            synchronized(injectedLock) {
                if (!injected) {
                    // The following cast fails with ClassCastException for any subclass other than
                    // AlarmsReceiver.
                    val component = BroadcastReceiverComponentManager.generatedComponent(context) as SingletonComponent
                    (this as AlarmsReceiver).sharePreference = component.settingsProvider.get() as AppPreferences
                    injected = true
                }
            }
        }
    }
}
