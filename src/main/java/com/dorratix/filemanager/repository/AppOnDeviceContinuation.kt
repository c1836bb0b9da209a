/*
 * Keeps the resumable state for CategoryRepository.getAppOnDevice, which gets this instance back
 * on every resume together with the stored result and label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.dorratix.filemanager.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AppOnDeviceContinuation(val repository: CategoryRepository, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var list: ArrayList<Any?>? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label before re-entering getAppOnDevice and leaves the lower bits
        // as they were.
        label = label or Int.MIN_VALUE
        return repository.getAppOnDevice(this)
    }


}
