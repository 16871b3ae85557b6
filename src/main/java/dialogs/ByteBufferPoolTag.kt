package dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Base for a dialog that shows one picker view with OK and Cancel buttons. `kind` tells the
 * picker dialogs apart.
 */
abstract class ByteBufferPoolTag(@JvmField val context: Context, @JvmField val kind: Int) {

    /** The view the dialog shows. */
    abstract fun getPickerView(): View

    /** The picker inside [getPickerView] whose value is read when OK is pressed. */
    abstract val requirePickerView: View

    /** Shows the picker view; OK runs [onPositive], Cancel only closes the dialog. */
    fun showDialog(onPositive: () -> Unit): AlertDialog {
        val view = getPickerView()
        // A view shown before is taken out of its old dialog first.
        (view.parent as? ViewGroup)?.removeView(view)
        return AlertDialog.Builder(context)
            .setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ -> onPositive() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
