package settings.devicecontrol

import android.content.DialogInterface
import android.view.KeyEvent

import com.garmin.realtimesettings.app.presentationlayer.SettingsBaseActivity
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog

import wc.p_2

/**
 * The kind value selects the owner type. 0 and 1 cast owner to the two SettingsBaseActivity
 * classes, and any other value casts it to ImageViewerDialog. A mismatch throws
 * ClassCastException.
 */
class BackKeyListener(
    private val owner: Any,
    private val kind: Int,
) : DialogInterface.OnKeyListener {

    override fun onKey(dialogInterface: DialogInterface, i: Int, keyEvent: KeyEvent): Boolean {
        var z = true
        when (kind) {
            0 -> {
                val activity = owner as SettingsBaseActivity
                // The key action is not checked, so both the down and the up event of back reach
                // this branch.
                if (activity.cancelable && i == 4) {
                    activity.logger.logDebug("back pressed, dismissing dialog and activity")
                    activity.progressDialog.dismiss()
                    activity.finish()
                }
                // Every key is consumed, so the dialog never handles any key itself while this
                // listener is set.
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
                    z = false
                } else if (imageViewerDialog.Q().f()) {
                    val carouselView = imageViewerDialog.Q()
                    val adapter = carouselView.t
                    if (adapter != null) {
                        val currentPosition = carouselView.currentPosition
                        var next: me.a_2? = null
                        // This looks for the entry whose b equals the current position. Without a
                        // match nothing is called, but the key still counts as handled.
                        for (obj in adapter.g) {
                            if ((obj as me.a_2).b == currentPosition) {
                                next = obj
                                break
                            }
                        }
                        if (next != null) {
                            val photoView = next.d
                            val minimumScale = photoView.minimumScale
                            val attacher: p_2 = photoView.f
                            val imageView = attacher.m_2
                            // The focus arguments are integer halves converted afterwards, so
                            // right 1081 and bottom 1921 give 540f and 960f.
                            attacher.e(
                                minimumScale,
                                (imageView.right / 2).toFloat(),
                                (imageView.bottom / 2).toFloat(), true
                            )
                        }
                    }
                } else {
                    imageViewerDialog.Q().e()
                }
                return z
            }
        }
    }
}
