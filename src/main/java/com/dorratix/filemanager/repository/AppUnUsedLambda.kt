/*
 * Runs AppUtils.getUnusedApps for the repository's context as a coroutine body and returns its
 * value. create and invoke build a fresh instance per call and run it immediately.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.dorratix.filemanager.repository

import com.dorratix.filemanager.utils.AppUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class AppUnUsedLambda(val repository: CategoryRepository, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return run {
            // The value read here is not used; only getUnusedApps supplies the result.
            AppUtils.dateCache
            AppUtils.getUnusedApps(repository.context)
        }
    }

    override fun create(`p`: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AppUnUsedLambda(repository, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as AppUnUsedLambda).invokeSuspend(Result.success(Unit))
    }
}
