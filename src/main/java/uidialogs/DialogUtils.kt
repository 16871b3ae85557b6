package uidialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * Alert dialogs of the sign-in screens.
 */
object DialogUtils {
    /**
     * Shows a dialog with [title], [message] and an OK button that closes it; [onDismiss], when
     * given, runs once the dialog is gone. The shown dialog is returned so that the caller can
     * dismiss it.
     */
    @JvmStatic
    fun showAlertDialog(
        context: Context,
        title: String,
        message: String,
        onDismiss: DialogInterface.OnDismissListener?
    ): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener(onDismiss)
            .show()
}
