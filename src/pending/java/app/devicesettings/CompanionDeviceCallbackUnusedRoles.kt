// Callback types 0 and 1 of CompanionDeviceCallback (a DeviceLinkBanner owner), which no file
// creates; moved out of CompanionDeviceCallback.kt unchanged and kept out of the build.
package app.devicesettings

import android.companion.CompanionDeviceManager
import android.content.IntentSender
import com.garmin.welnonix.app.baseviews.custom.DeviceLinkBanner

internal class CompanionDeviceCallbackUnusedRoles(private val owner: Any, private val callbackType: Int) :
        CompanionDeviceManager.Callback() {
    override fun onAssociationPending(intentSender: IntentSender) {
        when (callbackType) {
            0 -> {
                (owner as DeviceLinkBanner).logger.logDebug("Companion Device -> onAssociationPending SUCCESS")
                (owner as DeviceLinkBanner).startCompanionIntentSender(intentSender)
            }
        }
    }

    override fun onDeviceFound(chooserLauncher: IntentSender) {
        when (callbackType) {
            1 -> {
                (owner as DeviceLinkBanner).logger.logDebug("Companion Device -> onDeviceFound SUCCESS")
                (owner as DeviceLinkBanner).startCompanionIntentSender(chooserLauncher)
            }
        }
    }

    override fun onFailure(error: CharSequence?) {
        when (callbackType) {
            // Clears everything queued on the banner's handler before logging, so no pending step
            // runs after the failure.
            0 -> {
                (owner as DeviceLinkBanner).handler.removeCallbacksAndMessages(null)

                (owner as DeviceLinkBanner).logger.logError("Companion Device -> failed to associate device: $error", null)
            }
            1 -> {
                (owner as DeviceLinkBanner).handler.removeCallbacksAndMessages(null)

                (owner as DeviceLinkBanner).logger.logError("Companion Device -> failed to associate device: $error", null)
            }
        }
    }
}
