package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.garmin.android.apps.dive.R

/**
 * Shows a message with one OK button. Without a title the generic error title is used. The dialog
 * can only be closed through its button, which runs [onDismiss]. Callers pass the error that led
 * to the message, or null; it does not change what is shown. A finishing activity shows nothing.
 */
fun MessageDialog(
    context: Context,
    error: Throwable?,
    title: String? = null,
    message: String? = null,
    onDismiss: (() -> Unit)? = null
) {
    if (context is Activity && context.isFinishing) return
    AlertDialog.Builder(context)
        .setTitle(title ?: context.getString(R.string.error_generic))
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { _, _ -> onDismiss?.invoke() }
        .show()
}
