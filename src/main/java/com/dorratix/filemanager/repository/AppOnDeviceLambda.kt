/*
 * Adds to the caller's apps list every installed application that has a launch intent, running as
 * a coroutine body. create copies the repository and list into a new instance bound to a
 * completion, and invoke runs that copy's body at once with a Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.dorratix.filemanager.repository

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class AppOnDeviceLambda(val repository: CategoryRepository, val apps: MutableList<ApplicationInfo>, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return run {
            // GET_META_DATA asks PackageManager to fill in each ApplicationInfo's metaData. A
            // package without a launch intent gets null here and is skipped, so only launchable
            // apps are added.
            for (packageInfo in repository.context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)) {
                if (repository.context.packageManager.getLaunchIntentForPackage(packageInfo.packageName) != null) {
                    apps.add(packageInfo)
                }
            }
        }
    }

    override fun create(`p`: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The new instance shares the same apps list, so entries land in the list the caller
        // passed in.
        return AppOnDeviceLambda(repository, apps, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as AppOnDeviceLambda).invokeSuspend(Result.success(Unit))
    }
}
