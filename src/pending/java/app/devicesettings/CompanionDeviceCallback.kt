package app.devicesettings

import android.companion.CompanionDeviceManager
import android.content.IntentSender
import com.garmin.android.apps.dive.ui.home.HomeFragment
import com.garmin.welnonix.app.baseviews.custom.DeviceLinkBanner
import app.dispatch2.MultiRoleHandler
import app.dive.util3.AppLogger

/**
 * callbackType decides the cast of owner: 0 and 1 need a DeviceLinkBanner, 2 needs a
 * MultiRoleHandler. Any other owner type throws ClassCastException at the cast.
 */
class CompanionDeviceCallback(private val owner: Any, private val callbackType: Int) :
        CompanionDeviceManager.Callback() {
    override fun onAssociationPending(intentSender: IntentSender) {
        // Only type 0 starts the pending association; other types defer to the superclass.
        when (callbackType) {
            0 -> {
                (owner as DeviceLinkBanner).logger.logDebug("Companion Device -> onAssociationPending SUCCESS")
                (owner as DeviceLinkBanner).startCompanionIntentSender(intentSender)
            }
            else -> {
                super.onAssociationPending(intentSender)
            }
        }
    }

    override fun onDeviceFound(chooserLauncher: IntentSender) {
        when (callbackType) {
            1 -> {
                (owner as DeviceLinkBanner).logger.logDebug("Companion Device -> onDeviceFound SUCCESS")
                (owner as DeviceLinkBanner).startCompanionIntentSender(chooserLauncher)
            }
            // A null primary skips the dialog through the safe call.
            2 -> {
                // A SendIntentException from the chooser is logged and not rethrown.
                try {
                    ((owner as MultiRoleHandler).primary as HomeFragment?)?.showChooserDialog(chooserLauncher)
                } catch (e: IntentSender.SendIntentException) {
                    AppLogger.logError("CompanionDeviceChecker", "Failed to associate device: ${e.message}", null)
                }
            }
            else -> {
                super.onDeviceFound(chooserLauncher)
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
            else -> {
                // Type 2 and unknown types only log the error.
                AppLogger.logError("CompanionDeviceChecker", "Failed to associate device: $error", null)
            }
        }
    }
}
