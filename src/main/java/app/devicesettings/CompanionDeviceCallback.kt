/*
 * Routes CompanionDeviceManager callbacks by callbackType. For type 2, a found device's chooser
 * IntentSender goes to the HomeFragment held as primary by a MultiRoleHandler owner, and other
 * types fall back to the superclass. A failed chooser launch and a failed association are both
 * logged instead of rethrown.
 */
package app.devicesettings

import android.companion.CompanionDeviceManager
import android.content.IntentSender
import com.garmin.android.apps.dive.ui.home.HomeFragment
import app.dispatch2.MultiRoleHandler
import app.dive.util3.AppLogger

/**
 * callbackType decides the cast of owner: 2 needs a MultiRoleHandler. Any other owner type throws
 * ClassCastException at the cast.
 */
class CompanionDeviceCallback(private val owner: Any, private val callbackType: Int) :
        CompanionDeviceManager.Callback() {
    override fun onAssociationPending(intentSender: IntentSender) {
        // The types created here defer to the superclass.
        when (callbackType) {
            else -> {
                super.onAssociationPending(intentSender)
            }
        }
    }

    override fun onDeviceFound(chooserLauncher: IntentSender) {
        when (callbackType) {
            2 -> {
                // A null primary shows no dialog and logs nothing. Only SendIntentException is
                // caught here.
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

    /**
     * The when has only an else branch, so every callbackType logs. A null error appears as "null"
     * in the message.
     */
    override fun onFailure(error: CharSequence?) {
        when (callbackType) {
            else -> {
                AppLogger.logError("CompanionDeviceChecker", "Failed to associate device: $error", null)
            }
        }
    }
}
