/*
 * Asks on Dispatchers.IO whether an in-app review should be requested and, if so, requests it from
 * the fragment's context, waits three seconds and opens FeedbackActivity. invokeSuspend is a state
 * machine driven by label, and it passes this object as the continuation of each suspending step,
 * so every resume re-enters invokeSuspend at the saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garmin.android.apps.dive.ui.home

import android.content.Intent
import androidx.fragment.app.Fragment
import com.garmin.android.apps.dive.ui.feedbackloop.FeedbackActivity
import app.feedback.FeedbackProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * create hands fragment on to the new instance, so every instance built through invoke targets the
 * same HomeFragment.
 */
internal class FeedbackPromptSuspendLambda(val fragment: HomeFragment, value: Continuation<Any?>?) : SuspendLambda(2, value),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    // fragment kept across the delay
    lateinit var savedFragment: HomeFragment
    /**
     * Resume point: 0 before starting, 1 while awaiting the load answer, 2 while awaiting the
     * delay; any other value makes invokeSuspend throw.
     */
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        FeedbackPromptSuspendLambda(fragment, completion as Continuation<Any?>)

    override fun invoke(value: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(value, completion) as FeedbackPromptSuspendLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val a = COROUTINE_SUSPENDED
        val s = label
        val done = Unit
        val target: Fragment

        if (s == 2) {
            // resumed after the delay
            target = savedFragment
            result.throwOnFailure()
        } else {
            val shouldPrompt: Any?
            if (s != 0) {
                if (s != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // resumed with the answer of the load lambda
                result.throwOnFailure()
                shouldPrompt = result.getOrNull()
            } else {
                result.throwOnFailure()
                val m = Dispatchers.IO
                val loadSuspendLambda = LoadSuspendLambda(2, null)
                // Set before starting the load because, if it suspends, its completion calls back
                // into invokeSuspend with this label and lands in the state 1 branch instead of
                // starting over.
                label = 1

                @Suppress("UNCHECKED_CAST")
                val block = loadSuspendLambda as suspend CoroutineScope.() -> Any?
                shouldPrompt = suspend { withContext(m, block) }.startCoroutineUninterceptedOrReturn(this)
                if (shouldPrompt === a) {
                    return a
                }
            }

            // The load answer must be a Boolean; false ends the coroutine with Unit and shows
            // nothing.
            if (!(shouldPrompt as Boolean)) {
                return done
            }

            val fragment = this.fragment
            // A detached fragment has no context, so nothing is requested or opened.
            val context = fragment.context ?: return done

            FeedbackProcessor.shared.requestInAppReview(context)
            // Kept in a field because the state 2 branch runs in a later call and takes the
            // fragment from here.
            savedFragment = fragment
            label = 2

            if (suspend { delay(3000L) }.startCoroutineUninterceptedOrReturn(this) === a) {
                return a
            }
            target = fragment
        }

        // The activity is checked only after the delay; if the fragment lost it while waiting, the
        // feedback screen is skipped.
        val activity = target.activity
        if (activity != null) {
            target.startActivity(Intent(activity, FeedbackActivity::class.java))
        }
        return done
    }
}
