/*
 * Runs FeedbackProcessor().shouldRequestReview() as a coroutine and completes with its answer,
 * which FeedbackPromptSuspendLambda runs on Dispatchers.IO and reads as a Boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garmin.android.apps.dive.ui.home

import app.feedback.FeedbackProcessor
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The arity is passed through here, but create always builds the next instance with 2.
 */
internal class LoadSuspendLambda(arity: Int, value: Continuation<Any?>?) : SuspendLambda(arity, value),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LoadSuspendLambda(2, completion as Continuation<Any?>)

    override fun invoke(value: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(value, completion) as LoadSuspendLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val a = COROUTINE_SUSPENDED
        val s = label
        val outcome: Any?
        if (s != 0) {
            if (s != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // resumed with the answer of shouldRequestReview
            result.throwOnFailure()
            outcome = result.getOrNull()
        } else {
            result.throwOnFailure()
            val l = FeedbackProcessor()
            // Set before the call so that a suspended call resumes into the state 1 branch, which
            // reads the answer from result instead of calling again.
            label = 1

            outcome = suspend { l.shouldRequestReview() }.startCoroutineUninterceptedOrReturn(this)
            if (outcome === a) {
                return a
            }
        }
        // Reached either when the call returns at once or after resuming; returning it completes
        // this coroutine and hands the answer to its caller.
        return outcome
    }
}
