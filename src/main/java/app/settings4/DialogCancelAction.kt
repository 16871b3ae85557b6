/*
 * Dialog click action that only cancels its dialog.
 */
package app.settings4

import android.content.DialogInterface

object DialogCancelAction : (DialogInterface, Int) -> Unit {
    override fun invoke(iface: DialogInterface, clickedWhich: Int) {
        iface.cancel()
    }
}
