// Kind 5 of PickerDialogClickListener, which no file creates; kept out of the build (moved in session 8).
package app.heightpicker

import android.content.DialogInterface
import app.auth3.Environment2
import app.dive.util3.AppLogger
import app.util3.AuthenticationHelper

class PickerDialogClickListenerUnusedRoles(
    val _firstRef: Any?,
    val _thirdRef: Any?,
    val _secondRef: Any?,
    val ordinal: Int
) : DialogInterface.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface, id: Int) {
        val second = _secondRef
        val third = _thirdRef
        val first = _firstRef
        when (ordinal) {
            5 -> {
                // id is the clicked item and indexes both arrays, so they must be parallel. The
                // dialog is dismissed and the environment changed only when a different entry is
                // chosen.
                val selectedOption = (first as Environment2).name
                val serverElement = (third as Array<String>)[id]
                if (selectedOption != serverElement) {
                    dialog.dismiss()
                    val newServerEnvironment = (second as Array<Environment2>)[id]
                    AppLogger.info2("SSOUtil", "changeServerEnvironment: ${newServerEnvironment.name}")
                    AuthenticationHelper.setPreferredUserEnvironment(newServerEnvironment)
                }
            }
        }
    }
}
