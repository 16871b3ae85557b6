/*
 * Handles companion-device association results for the pairing fragment. A found device starts the
 * system intent through the fragment's launcher, and a failure or a launch error falls back to
 * startDeviceSetup.
 */
package app.devicesetup.pairing

import android.companion.CompanionDeviceManager
import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.Lifecycle
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingProgressFragment
import app.dive.util3.AppLogger

class CompanionCallback(
    val fragment: DevicePairingProgressFragment,
) : CompanionDeviceManager.Callback() {

    override fun onDeviceFound(intentSender: IntentSender) {
        // Drops results that arrive after the fragment's lifecycle has fallen below CREATED, so a
        // destroyed fragment is not touched.
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return

        // Cancels the fragment's pending association job, if any, now that a result has arrived.
        fragment.associationJob?.cancel(null)

        AppLogger.i("DevicePairingProgressFragment", "Companion device onDeviceFound")

        try {
            fragment.intentSenderLauncher.launch(
                IntentSenderRequest.Builder(intentSender).build()
            )
        } catch (ex: IntentSender.SendIntentException) {
            AppLogger.e("DevicePairingProgressFragment", "Failed to start companion device intent: ${ex.message}", null)
            // Launch errors take the same fallback as onFailure.
            fragment.startDeviceSetup()
        }
    }

    override fun onFailure(error: CharSequence?) {
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return

        fragment.associationJob?.cancel(null)

        AppLogger.e("DevicePairingProgressFragment", "Failed to associate companion device: $error", null)

        fragment.startDeviceSetup()
    }
}
