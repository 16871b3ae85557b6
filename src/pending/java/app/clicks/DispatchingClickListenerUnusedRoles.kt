// Kinds of DispatchingClickListener that no file creates; kept out of the build.
package app.clicks

import com.garmin.android.apps.dive.ui.devicesetup.PairingComposeFragment
import com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleshootingFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.LegacyTsbSetupFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbTroubleshootingFragment

class DispatchingClickListenerUnusedRoles(private val target: Any, private val selector: Int) {
    fun onClick() {
        when(selector) {
            13 -> (target as PairingComposeFragment).onPairingActionClicked()
            27 -> {
                (target as TroubleshootingFragment).onTroubleshootingActionClicked()
            }
            28 -> {
                (target as LegacyTsbSetupFragment).onLegacyTsbSetupActionClicked()
            }
            else -> {
                (target as TsbTroubleshootingFragment).onTsbTroubleshootingActionClicked()
            }
        }
    }
}
