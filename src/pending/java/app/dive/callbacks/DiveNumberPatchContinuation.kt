/*
 * Patches a dive detail through FenveTixEditingUtil.patchDiveDetail using the activity id, patch
 * and renumber flags. It returns a ServerResponse that holds either the patched DiveDetail or the
 * caught exception, and that response becomes the coroutine's result. label 0 starts the patch and
 * label 1 takes the value from a resume. Both sit in one try, so a failure at either point is
 * logged as a warning instead of thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dive.callbacks

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberViewModel
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Patches the dive log number and wraps the patched detail, or the failure, in a [ServerResponse].
 */
internal class DiveNumberPatchContinuation(
    c: Continuation<Any?>?,
    val diveRenumberFlags: DiveActivityApi.DiveRenumberFlags,
    val divePatch: EditDiveNumberViewModel,
    val diveNumber: FenveTixEditingUtil.DiveDetailPatch,
    val activityUUID: Long?
) : SuspendLambda(2, c), Function2<Any?, Any?, Any?> {

    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> result.getOrThrow()
            1 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            val p = if (label == 0) {
                // A null activityUUID throws here, inside the try, so it becomes an error
                // response, no patch call is made, and label stays 0.
                val id = activityUUID!!
                label = 1
                val patched = (suspend {
                    FenveTixEditingUtil.patchDiveDetail(id, diveNumber, diveRenumberFlags)
                }).startCoroutineUninterceptedOrReturn(this)
                if (patched === coroutineSuspended) return coroutineSuspended
                patched
            } else {
                result.getOrThrow()
            }
            // The value is cast to a nullable DiveDetail, so a null result is passed on as a null
            // detail instead of being caught as a failure.
            return ServerResponse(p as DiveDetail?)
        } catch (e: Exception) {
            AppLogger.warning("EditDiveNumberViewModel", "Failed to patch DLN: ${e.message}", null)
            return ServerResponse(error = e)
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The scope argument is dropped; only the captured values and the completion go into the
        // new instance.
        return DiveNumberPatchContinuation(
            completion as Continuation<Any?>, diveRenumberFlags, divePatch, diveNumber, activityUUID
        )
    }

    override fun invoke(a: Any?, c: Any?): Any? {
        val a2 = c as Continuation<*>
        return (create(a as CoroutineScope, a2) as DiveNumberPatchContinuation).invokeSuspend(Result.success(Unit))
    }
}
