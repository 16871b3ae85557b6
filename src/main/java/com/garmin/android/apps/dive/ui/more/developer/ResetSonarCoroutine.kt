/*
 * Runs a sonar reset as an explicit coroutine state machine. The first call clears the activity's
 * text view and runs resetSonar on the Default dispatcher through withContext, passing this object
 * as the continuation. If that suspends, this same object is later resumed with label 1, which
 * rethrows any failure. Every path ends by reporting success or the error on the activity.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garmin.android.apps.dive.ui.more.developer

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResetSonarCoroutine(
    private val activity: TSBDevActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Resume point: 0 before the reset starts, 1 once withContext has been entered, and any other
     * value is rejected.
     */
    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> =
        ResetSonarCoroutine(activity, completion as Continuation<Any?>)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (create(scope, completion) as ResetSonarCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Shared by every failure path; puts the exception's message through the activity helper
        // and its localized text in the view.
        fun reportFailure(e: Exception) {
            TSBDevActivity.logAndShowMessage(
                activity,
                "Reset sonar failed: ${e.message}"
            )
            activity.tsbTextView.text = "Reset Sonar: ${e.localizedMessage}"
        }

        when (label) {
            0 -> {
                // A failed start result is rethrown here, before any view change.
                result.getOrThrow()
                try {
                    activity.tsbTextView.text = ""
                    val dispatcher: CoroutineDispatcher = Dispatchers.Default
                    val resetBlock: suspend CoroutineScope.() -> Unit = { resetSonar() }
                    // Set before the call so that a later resume goes to state 1 instead of
                    // restarting the reset.
                    label = 1
                    // Calls withContext directly with this object as its continuation
                    val switchContext: suspend (CoroutineContext, suspend CoroutineScope.() -> Unit) -> Unit =
                        ::withContext
                    @Suppress("UNCHECKED_CAST")
                    val outcome = (switchContext as Function3<CoroutineContext, Any?, Continuation<Unit>, Any?>)
                        .invoke(dispatcher, resetBlock, this)
                    // When withContext finishes without suspending, control falls through to the
                    // success step at once.
                    if (outcome === suspended) {
                        return suspended
                    }
                } catch (e2: Exception) {
                    reportFailure(e2)
                    return Unit
                }
            }
            1 -> try {
                // A failure from resetSonar comes back as the resume result and is rethrown here
                // to be reported.
                result.getOrThrow()
            } catch (e4: Exception) {
                reportFailure(e4)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached from state 0 without suspension or from state 1 after a successful resume.
        try {
            activity.tsbTextView.text = "Reset Sonar: SUCCESS"
            TSBDevActivity.showSuccessSnackbar(activity)
        } catch (e3: Exception) {
            reportFailure(e3)
        }
        return Unit
    }
}
