/*
 * Runs DiveRecordsHolder.repository.collectUnsynced() as a coroutine and completes with Unit once
 * it finishes, discarding whatever the call returns. label is 0 before the call and 1 after it has
 * suspended; any other value throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garmin.android.apps.dive.ui.home

import kotlinx.coroutines.CoroutineScope
import app.dive.sync.DiveRecordsHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class PrefetchSuspendLambda(arity: Int, value: Continuation<Any?>?) : SuspendLambda(arity, value),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PrefetchSuspendLambda(2, completion as Continuation<Any?>)

    override fun invoke(value: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(value, completion) as PrefetchSuspendLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val s = label

        if (s != 0) {
            if (s != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // resumed after the repository call finished
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            // Read when the coroutine starts, so the repository held at that moment is the one
            // used.
            val repository = DiveRecordsHolder.repository
            // Set before the call so that, if it suspends, the resume runs the state 1 branch
            // instead of starting the call again.
            label = 1

            // this lambda is the continuation of the repository call
            if (suspend { repository.collectUnsynced() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                return suspended
            }
        }

        // Reached both when the call completes at once and after resuming; a failed resume has
        // already been rethrown by throwOnFailure.
        return Unit
    }
}
