package app.devicesetup.tsb

import android.content.DialogInterface

/**
 * Button listener of the transmitter (TSB) dialogs. Kind 1 is the cancel button: it closes the
 * dialog. target is what the button acts on; cancel needs none.
 */
class TsbDialogClickListener(private val target: Any?, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            1 -> dialog.dismiss()
        }
    }
}
typealias DialogButtonListener = TsbDialogClickListener
