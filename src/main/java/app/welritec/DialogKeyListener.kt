/*
 * Handles Enter in a number-input dialog by validating the text and, if it is valid, writing it to
 * the settings and closing the dialog. The integer kind commits through the
 * IntegerInputController's preference, and every other kind commits through the
 * BaseNumberInputDialog's settings repository. Both paths need owner to be the matching type, or
 * the cast throws ClassCastException.
 */
package app.welritec

import android.app.AlertDialog
import android.app.Dialog
import android.view.KeyEvent
import android.widget.EditText
import app.dialog2.BaseNumberInputDialog

/**
 * Commits the entered number when Enter is pressed. Kind 0 serves [IntegerInputController],
 * any other kind serves [BaseNumberInputDialog].
 */
class DialogKeyListener(
    private val owner: Any,
    private val editText: EditText,
    private val hostDialog: Dialog,
    private val kind: Int
) :
    android.view.View.OnKeyListener {
    override fun onKey(
        v: android.view.View?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        when (kind) {
            0 ->{
                var handled = false
                // Kind 0 requires owner to be an IntegerInputController and, further down,
                // hostDialog to be an AlertDialog.
                val controller = owner as IntegerInputController
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    val editable = editText.getText()
                    // Validation reads this listener's editText, while the committed text comes
                    // from the controller's inputField.
                    if (controller.isValidInput(editable)) {
                        val editable2 = controller.inputField.getText()
                        // The Editable is passed as is; IntegerInputPreference.setSwitchValue
                        // turns it into an Int with toIntOrNull.
                        controller.setting.setSwitchValue(controller.viewModel, controller.settings, editable2)
                        (hostDialog as AlertDialog).dismiss()
                        handled = true
                    }
                }
                // False for other keys or invalid text lets the view handle the event as usual and
                // leaves the dialog open.
                return handled
            }

            else -> {
                val dialog = owner as BaseNumberInputDialog
                var handled = false
                // Unlike kind 0, this path checks the key and validity together and dismisses
                // through the plain Dialog type.
                if (keyCode == KeyEvent.KEYCODE_ENTER && dialog.isValidInput(editText.getText())) {
                    val editable3 = dialog.editText.getText()
                    val metadata = dialog.metadata
                    dialog.settingsRepository.applyValue(dialog.settingsViewModel, metadata, editable3)
                    hostDialog.dismiss()
                    handled = true
                }

                return handled
            }
        }

    }
}
