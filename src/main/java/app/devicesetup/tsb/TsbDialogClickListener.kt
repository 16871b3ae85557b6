package app.devicesetup.tsb

import android.content.DialogInterface
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbUpdateActivity

/**
 * Button listener of the transmitter (TSB) dialogs. Kind 0 is an update's Retry: it starts the
 * install on its TsbUpdateActivity again. Kind 1 is the cancel button: it closes the dialog.
 * target is what the button acts on; cancel needs none.
 */
class TsbDialogClickListener(private val target: Any?, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> (target as TsbUpdateActivity).startUpdateIfIdle()
            1 -> dialog.dismiss()
        }
    }
}
typealias DialogButtonListener = TsbDialogClickListener
