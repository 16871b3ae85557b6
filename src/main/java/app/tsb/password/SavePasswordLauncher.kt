/*
 * Runs SavePasswordContinuation inside coroutineScope and suspends until it, and any coroutines it
 * launches, have finished. The instance built in state 0 has no completion and acts only as a
 * template: coroutineScope calls its invoke, which goes through create to build a fresh copy with
 * the same view model and device data. Setting label to 1 marks that the scoped block has started,
 * so a resume only rethrows its failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.tsb.password

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.ChangePasswordViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs [SavePasswordContinuation] in its own coroutine scope.
 */
internal class SavePasswordLauncher(
    val instance: ChangePasswordViewModel,
    val tsbData: Tsb,
    c: Continuation<Any?>?
) : SuspendLambda(2, c), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the scoped block starts, 1 after; any other value makes invokeSuspend throw.
     */
    var label = 0

    override fun invoke(a: Any?, c: Any?): Any? =
        (create(a as CoroutineScope, c as Continuation<*>) as SavePasswordLauncher)
            .invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                result.getOrThrow()
                // This instance's null completion is never used, because invoke passes the real
                // continuation to create.
                val save = SavePasswordContinuation(
                    instance,
                    tsbData,
                    null
                )
                label = 1
                if ((suspend { coroutineScope(save as suspend CoroutineScope.() -> Unit) })
                        .startCoroutineUninterceptedOrReturn(this) === coroutineSuspended
                )
                    return coroutineSuspended
            }

            1 -> result.getOrThrow()

            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }

        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SavePasswordLauncher(
            instance,
            tsbData,
            completion as Continuation<Any?>
        )
}
