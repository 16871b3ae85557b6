/*
 * Pairing-server callback that sets the view model's loadingState to true when registration
 * completes and to false when it fails with any throwable.
 */
package app.devicesetup.tsb

import app.pairing2.RegistrationResult
import com.garmin.android.apps.dive.ui.devicesetup.tsb.DiscoveredTsbViewModel
import com.garmin.device.pairing.initializer.PairingServerDelegate

class DiscoveredTsbPairingCallback(val viewModel: DiscoveredTsbViewModel) : PairingServerDelegate.PairingServerCallback<RegistrationResult> {
  override fun onComplete(result: RegistrationResult?) {
    val result = result as RegistrationResult
    viewModel.loadingState.value = true
  }

  override fun onFailure(e: Throwable) {
    viewModel.loadingState.value = false
  }
}
