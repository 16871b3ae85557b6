/*
 * Asks the fragment's FenveTixListViewModel to reload its summaries and suspends until the
 * returned job completes. label 0 starts the load and label 1 checks the outcome after a resume.
 * Because join returns normally even when the job fails, a failed load does not throw here; only a
 * cancellation of this coroutine while it waits does.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dive.callbacks

import com.garmin.android.apps.dive.ui.divelogs.FenveTixListFragment
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the dive logs of the fragment's view model and waits for the refresh to finish.
 */
internal class FenveTixRefreshContinuation(
    val fenveTixListFragment: FenveTixListFragment,
    c: Continuation<Any?>?
) : SuspendLambda(2, c), Function2<Any?, Any?, Any?> {

    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                result.getOrThrow()
                // The view model is read once per run, and the fragment is not consulted again
                // after a suspension.
                val viewModel: FenveTixListViewModel = fenveTixListFragment.viewModel
                label = 1
                val y = (suspend { viewModel.loadSummaries(false).join() })
                    .startCoroutineUninterceptedOrReturn(this)
                // Returning the marker leaves label at 1, so the resume goes to the second branch.
                if (y === coroutineSuspended) return coroutineSuspended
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
     * The scope argument is ignored; only the fragment is carried into the fresh instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine1 = FenveTixRefreshContinuation(fenveTixListFragment, completion as Continuation<Any?>)
        return coroutine1
    }

    override fun invoke(a: Any?, c: Any?): Any? {
        val a2 = c as Continuation<*>
        return (create(a as CoroutineScope, a2) as FenveTixRefreshContinuation).invokeSuspend(Result.success(Unit))
    }
}
