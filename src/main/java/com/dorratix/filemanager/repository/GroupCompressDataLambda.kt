/*
 * Runs MediaStoreUtils.groupFilesCompress for the COMPRESS category on the repository's context
 * and returns the groups as a mutable list. create binds a new instance to a completion, and
 * invoke runs that instance's body immediately.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.dorratix.filemanager.repository

import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.utils.file.MediaStoreUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class GroupCompressDataLambda(val repository: CategoryRepository, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return run {
            // toMutableList gives the caller a new list, so changes to it do not reach the list
            // that groupFilesCompress returned.
            MediaStoreUtils.groupFilesCompress(
                repository.context,
                CategoryEnum.COMPRESS
            ).toMutableList()
        }
    }

    override fun create(`p`: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GroupCompressDataLambda(repository, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as GroupCompressDataLambda).invokeSuspend(Result.success(Unit))
    }
}
