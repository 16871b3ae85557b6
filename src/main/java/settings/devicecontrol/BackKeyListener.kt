/*
 * Handles key presses for a dialog on behalf of one of three owners, picked by kind, and casts
 * owner to match, so a mismatched kind throws ClassCastException. Kinds 0 and 1 serve two settings
 * activity classes: when that activity allows cancelling, the back key dismisses its progress
 * dialog and finishes the activity. Both report every key as handled, so the dialog never
 * processes keys itself. Any other kind serves an image viewer dialog and handles only a
 * completed, uncancelled back release.
 */
package settings.devicecontrol

import android.content.DialogInterface
import android.view.KeyEvent

import com.garmin.realtimesettings.app.presentationlayer.SettingsBaseActivity
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog


class BackKeyListener(
    private val owner: Any,
    private val kind: Int,
) : DialogInterface.OnKeyListener {

    override fun onKey(dialogInterface: DialogInterface, i: Int, keyEvent: KeyEvent): Boolean {
        var z = true
        when (kind) {
            0 -> {
                val activity = owner as SettingsBaseActivity
                if (activity.cancelable && i == 4) {
                    activity.logger.logDebug("back pressed, dismissing dialog and activity")
                    activity.progressDialog.dismiss()
                    activity.finish()
                }
                return true
            }

            1 -> {
                val defaultProgressCancelable = com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity.backMenuItemId
                val activity = owner as com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
                if (activity.progressCancelable && i == 4 ) {
                    activity.logger.logDebug("back pressed, dismissing dialog and activity")
                    activity.progressDialog.dismiss()
                    activity.finish()
                }
                return true
            }

            else -> {
                val imageViewerDialog = owner as ImageViewerDialog<*>
                // 4 = KEYCODE_BACK, 1 = ACTION_UP
                if (i != 4 || keyEvent.action != 1 || keyEvent.isCanceled) {
                    // Returning false passes the key on to the dialog's default handling.
                    z = false
                } else if (imageViewerDialog.Q().f()) {
                    // A zoomed image is scaled back first; the key still counts as handled.
                    imageViewerDialog.Q().resetScale()
                } else {
                    imageViewerDialog.Q().e()
                }
                return z
            }
        }
    }
}
