package app.consent

import androidx.appcompat.app.AlertDialog
import annotations.CommonUtils
import app.consent.ui.ParentConsentRevokeConfirmation
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.more.settings.profile.data.UploadConsentActivity

/**
 * Asks the user to confirm turning the upload consent off. Continue hands true to the action's
 * callback; Cancel only closes the dialog.
 */
fun CommonUtils.handleRevokeConfirmation(activity: UploadConsentActivity, action: ParentConsentRevokeConfirmation) {
    AlertDialog.Builder(activity)
        .setTitle(R.string.are_you_sure)
        .setMessage(R.string.features_such_as_dive_logs)
        .setPositiveButton(R.string.lbl_continue) { dialog, _ ->
            action.revokeConsentConfirmation.invoke(true)
            dialog.dismiss()
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
