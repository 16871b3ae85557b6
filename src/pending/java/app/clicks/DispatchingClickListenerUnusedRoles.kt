// Kinds of DispatchingClickListener that no file creates; kept out of the build.
package app.clicks

import androidx.lifecycle.lifecycleScope
import app.ui.lambda2.ServerRetryCoroutine2
import com.garmin.android.apps.dive.ui.devicesetup.PairingComposeFragment
import com.garmin.android.apps.dive.ui.onboarding.ServerConnectionRetryActivity
import kotlinx.coroutines.launch
import com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleshootingFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.LegacyTsbSetupFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbTroubleshootingFragment

class DispatchingClickListenerUnusedRoles(private val target: Any, private val selector: Int) {
    fun onClick() {
        when(selector) {
            // The retry screen's own button runs its retry directly; no file builds kind 8.
            8 -> {
                target as ServerConnectionRetryActivity
                (target as ServerConnectionRetryActivity).setComposeVisible(true)
                target as ServerConnectionRetryActivity
                (target as ServerConnectionRetryActivity).lifecycleScope.launch(
                    block = ServerRetryCoroutine2(
                        target as ServerConnectionRetryActivity
                    )
                )
            }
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
