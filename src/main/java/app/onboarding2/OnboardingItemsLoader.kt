/*
 * Fetches the finish-setup tracker for the activity's device. Only when the activity has no
 * tracker yet, it stores the new one there and observes it as LiveData tied to the activity. On
 * any other failure it logs the error. If the activity has no items yet, it also posts a deferred
 * action on the base layout and shows the error through MultiRoleHandler, whose dismissal runs
 * FinishSetupAction kind 1.
 */
package app.onboarding2

import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import app.callbacks2.CallbackDispatcher
import app.clicks.DeferredActionRunnable
import app.consent.ObserverAdapter
import app.dive.util3.AppLogger
import app.handler.MultiRoleHandler
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.profile.devices.onboarding.FinishSetupActivity
import kotlin.coroutines.cancellation.CancellationException

class OnboardingItemsLoader(val activity: FinishSetupActivity) {
    suspend fun load() {
        try {
            val newTracker = FinishSetupHelper.finishSetupForDevices(this.activity.deviceRecord!!.unitID)
            if (this.activity.setupTracker == null) {
                this.activity.setupTracker = newTracker
                newTracker.asLiveData().observe(
                    this.activity,
                    ObserverAdapter(CallbackDispatcher(this.activity, 3), 7)
                )
            }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown, so a cancelled coroutine is not reported as a failed
            // fetch.
            throw exception
        } catch (exception: Exception) {
            AppLogger.error(
                "FinishSetupActivity",
                "Failed to fetch onboarding items for device " + this.activity.deviceRecord?.unitID,
                null
            )
            if (this.activity.items == null) {
                this.activity.findViewById<ViewGroup>(R.id.base_layout)
                    .post(DeferredActionRunnable(2, this.activity, false))
                MultiRoleHandler(
                    this.activity,
                    exception,
                    onDismiss = FinishSetupAction(this.activity, 1)
                )
            }
        }
    }
}
