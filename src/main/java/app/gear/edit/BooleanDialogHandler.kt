/*
 * Dialog callback that passes a boolean to a SwitchLambda: action 0 sends true, any other action
 * sends false.
 */
package app.gear.edit

import android.app.Dialog
import app.ui.lambda.SwitchLambda

class BooleanDialogHandler(private val callback: SwitchLambda, private val action: Int) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        when (action) {
            0 -> { callback.invoke(true) }
            else -> { callback.invoke(false) }
        }
    }
}
