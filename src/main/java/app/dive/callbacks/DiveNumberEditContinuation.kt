/*
 * Wraps one call to EditDiveNumberViewModel.renumberDive as a two-argument suspend lambda whose
 * label field records how far it has run. invoke builds a fresh copy through create and starts it
 * at label 0. That step moves label to 1 before starting the call, so if the call suspends, the
 * later resume lands in the label 1 branch, which only rethrows a failure. The renumber result is
 * discarded and the lambda completes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dive.callbacks

import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberViewModel
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the dive number update of [EditDiveNumberViewModel] for the given patch and flags.
 */
internal class DiveNumberEditContinuation(
    c: Continuation<Any?>?,
    val updateFlags: DiveActivityApi.DiveRenumberFlags,
    val updateImpl: EditDiveNumberViewModel,
    val updateFlowImpl: FenveTixEditingUtil.DiveDetailPatch,
    val updateFlow: Long?
) : SuspendLambda(2, c), Function2<Any?, Any?, Any?> {

    /**
     * 0 means not started and 1 means the renumber call has been started; invokeSuspend throws on
     * any other value.
     */
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                // renumberDive takes id, patch, flags, which is not the constructor order.
                val update = suspend {
                    updateImpl.renumberDive(updateFlow, updateFlowImpl, updateFlags)
                }
                if (update.startCoroutineUninterceptedOrReturn(this) === coroutineSuspended) {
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

    /**
     * The scope passed as value is not kept; only the four captured arguments are copied into the
     * new instance, together with the completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DiveNumberEditContinuation(
            completion as Continuation<Any?>, updateFlags, updateImpl, updateFlowImpl, updateFlow
        )
    }

    override fun invoke(a: Any?, c: Any?): Any? {
        val a2 = c as Continuation<*>
        return (create(a as CoroutineScope, a2) as DiveNumberEditContinuation).invokeSuspend(Result.success(Unit))
    }
}
