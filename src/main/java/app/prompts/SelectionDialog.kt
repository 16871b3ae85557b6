package app.prompts

import android.app.AlertDialog
import android.content.Context
import app.auth3.Environment2
import auth.EnvironmentCallback
import callbacks.CancelCallback

/** The dialog in which the user picks the sign-in environment. */
object SelectionDialog {
    /**
     * Lists the environments by name; a tap hands the chosen one to [callback], and closing the
     * dialog without a choice calls its onCancelled.
     */
    @JvmStatic
    fun <T> create(context: Context, callback: T): AlertDialog where T : EnvironmentCallback, T : CancelCallback {
        val environments = Environment2.entries
        return AlertDialog.Builder(context)
            .setItems(environments.map { it.name }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                callback.onResult(environments[which])
            }
            .setOnCancelListener { callback.onCancelled() }
            .create()
    }
}
