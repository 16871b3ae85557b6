/*
 * Packs four fragment actions into one Function0 selected by mode. Mode 0 reads the scanned device
 * from the arguments, 1 builds a readiness flow, 2 submits the preference choices, and any other
 * value advances the wizard. Modes 0 and 1 return a value, while the others return Unit.
 */
package app.devicesetup.pairing

import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDeviceInfo
import com.garmin.android.apps.dive.ui.devicesetup.pairing.SetPreferredDeviceFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class SetPreferredDeviceLambda(val fragment: SetPreferredDeviceFragment, val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        return with (fragment) {
            when (mode) {
                0 -> {
                    // Missing arguments and a missing parcelable both end in an
                    // IllegalStateException from error.
                    return arguments?.run {
                        BundleCompat.getParcelable(
                            this,
                            "scannedDeviceKey",
                            DisplayedDeviceInfo::class.java
                        )
                    } ?: error("Can't find a null device.")
                }
                1 -> {
                  // The flow recomputes readiness whenever the selection or progress state
                  // changes. With Eagerly, stateIn starts collecting at once in the view lifecycle
                  // scope and reports true until the first combined value arrives.
                  return combine(
                          priorityViewModel.selectionState,
                          preferredViewModel.progressState,
                          DeviceReadinessCheck(3, 0, null) as suspend (Any?, Any?) -> Boolean
                      )
                      .stateIn(viewLifecycleOwner.lifecycleScope, SharingStarted.Eagerly, true)
                }
                2 -> {
                    preferredViewModel.run {
                        // preferredDeviceId must already be set; otherwise error throws and no
                        // update is sent.
                        val deviceId = preferredDeviceId
                            ?: error("Call processPrimaryDeviceState() first")
                        updatePreference(preferred, primary, deviceId)
                    }
                    Unit
                }
                else -> {
                    // Moves the wizard forward using default state values.
                    updateStateWithDefaults(direction = WizardViewModel.WizardDirection.Forward)
                    Unit
                }
            }
        }
    }
}
