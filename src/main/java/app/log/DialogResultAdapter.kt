/*
 * Turns a dialog button click into a boolean result. Index 0 reports false and any other index
 * reports true; the dialog and button arguments are ignored.
 */
package app.log

import android.content.DialogInterface

class DialogResultAdapter(
    private val callback: (Boolean) -> Unit,
    private val caseIndex: Int
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        when (caseIndex) {
            0 -> callback(false)
            else -> callback(true)
        }
    }
}
