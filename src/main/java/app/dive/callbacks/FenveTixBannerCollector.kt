/*
 * Asks flagWaitSuspendLambda for a Boolean on Dispatchers.Default. On true it launches
 * FenveTixListCollectJob; on false it clears useAssociatedList, resubmits the fragment's dive logs
 * and launches a banner collection on Dispatchers.Default. create stores the receiving
 * CoroutineScope in scope so both states of invokeSuspend can reach it: label 0 starts the
 * background call and label 1 takes its Boolean from the resumed result. The launched jobs are not
 * joined, so the lambda finishes with Unit while they keep running in that scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dive.callbacks

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.sheet.BannerUpdatesCollection
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs [flagWaitSuspendLambda] off the main thread. On success it starts [FenveTixListCollectJob] in the
 * caller's scope, otherwise it refreshes the list and collects the banner state.
 */
internal class FenveTixBannerCollector(
    val fenveTixListFragment: FenveTixListFragment,
    c: Continuation<Any?>?
) : SuspendLambda(2, c), Function2<Any?, Any?, Any?> {

    var label = 0

    /**
     * Holds the CoroutineScope receiver set by create. It is a field because a local would not
     * survive the suspension between the two states.
     */
    var scope: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val scope: CoroutineScope
        val status: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                scope = this.scope as CoroutineScope
                this.scope = scope
                label = 1
                status = (suspend {
                    withContext(Dispatchers.Default) { flagWaitSuspendLambda() }
                }).startCoroutineUninterceptedOrReturn(this)
                if (status === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                scope = this.scope as CoroutineScope
                // A failure of the background call is rethrown here, before either branch launches
                // anything.
                status = result.getOrThrow()
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // True hands over to FenveTixListCollectJob, false resubmits the list and collects the banner
        // state; both run in the caller's scope.
        if (status as Boolean) {
            scope.launch(
                block = FenveTixListCollectJob(fenveTixListFragment) as suspend CoroutineScope.() -> Unit
            )
        } else {
            // The flag is cleared before submitDiveLogs is called, so any read of it during that
            // call sees false.
            fenveTixListFragment.useAssociatedList = false
            FenveTixListFragment.submitDiveLogs(fenveTixListFragment)
            // The binding and interactionState are read on the current thread before launching;
            // only the collection itself runs on Dispatchers.Default.
            val binding = fenveTixListFragment.binding
            val coordinatorLayout: CoordinatorLayout = binding.coordinatorLayout
            val bannerManager = fenveTixListFragment.interactionState
            scope.launch(Dispatchers.Default) { BannerUpdatesCollection(bannerManager, coordinatorLayout)() }
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine1 = FenveTixBannerCollector(fenveTixListFragment, completion as Continuation<Any?>)
        coroutine1.scope = value
        return coroutine1
    }

    override fun invoke(a: Any?, c: Any?): Any? {
        val g = a as CoroutineScope
        val a2 = c as Continuation<*>
        return (create(g, a2) as FenveTixBannerCollector).invokeSuspend(Result.success(Unit))
    }
}
