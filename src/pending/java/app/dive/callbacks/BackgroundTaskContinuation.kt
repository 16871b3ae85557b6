/*
 * Runs the task currently held by PaceMotionRecord.task and suspends until its execute call
 * finishes. label 0 reads the task and starts execute, and label 1 handles the resume by
 * rethrowing any failure. The value produced by execute is dropped, and the lambda completes with
 * Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dive.callbacks

import app.records.PaceMotionRecord
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the task held by [PaceMotionRecord] and waits for it.
 */
internal class BackgroundTaskContinuation(
    arity: Int,
    c: Continuation<Any?>?
) : SuspendLambda(arity, c), Function2<Any?, Any?, Any?> {

    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                result.getOrThrow()
                // The task is read once before starting, so a later change to
                // PaceMotionRecord.task does not affect this run.
                val task = PaceMotionRecord.task
                label = 1
                if ((suspend { task.execute() }).startCoroutineUninterceptedOrReturn(this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                result.getOrThrow()
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies always get arity 2, whatever arity this instance was built with.
        return BackgroundTaskContinuation(2, completion as Continuation<Any?>)
    }

    override fun invoke(a: Any?, c: Any?): Any? {
        val a2 = c as Continuation<*>
        // a must be a CoroutineScope or the cast throws, even though create does not use it.
        return (create(a as CoroutineScope, a2) as BackgroundTaskContinuation).invokeSuspend(Result.success(Unit))
    }
}
