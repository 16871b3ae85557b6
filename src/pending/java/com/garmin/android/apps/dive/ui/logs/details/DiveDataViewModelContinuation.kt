/*
 * Holds the resume state for DiveDataViewModel.loadDiveDetail. invokeSuspend records the result,
 * sets the sign bit of the label, then calls loadDiveDetail again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garmin.android.apps.dive.ui.logs.details

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [DiveDataViewModel.loadDiveDetail].
 */
internal class DiveDataViewModelContinuation(
    val model: DiveDataViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var continuationRef: kotlin.jvm.internal.Ref.ObjectRef<*>? = null

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    /**
     * Nulls are passed for loadDiveDetail's other two arguments, and only this continuation
     * carries state.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return DiveDataViewModel.loadDiveDetail(model, null, null, this)
    }
}
