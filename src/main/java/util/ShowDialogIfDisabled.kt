package util

import android.app.Activity
import app.network.NetworkMonitor
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ButtonDialog

/**
 * Editing, duplicating and similar actions need the server. Offline they are disabled: a dialog
 * says so and true tells the caller to skip the action. Online this shows nothing and returns false.
 */
fun Activity.showDialogIfDisabled(): Boolean {
    if (NetworkMonitor.isConnected.value) return false
    ButtonDialog(this).apply {
        titleText = getString(R.string.message_offline)
        messageText = getString(R.string.some_actions_unavailable_offline)
        setFirstButtonDefault(getString(R.string.ok))
    }.show()
    return true
}
