package dialogbuttons

import android.content.DialogInterface

/** The negative button of the buoy screen's dialogs: it closes the dialog and does nothing else. */
class TsbNegativeClickListener(val target: Any?, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
