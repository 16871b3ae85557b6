package dialogs

import android.content.Context
import android.app.AlertDialog
import com.garmin.android.apps.dive.R

/**
 * Shows an error dialog with an OK button: [title] and [message] when given, else the generic
 * error texts (the message of [error] before the generic one). [onDismiss] runs when it closes.
 */
fun ErrorDialog(
    context: Context,
    error: Throwable?,
    title: String? = null,
    message: String? = null,
    onDismiss: (() -> Any?)? = null
): AlertDialog = AlertDialog.Builder(context)
    .setTitle(title ?: context.getString(R.string.generic_error_title))
    .setMessage(message ?: error?.message ?: context.getString(R.string.something_went_wrong_desc))
    .setPositiveButton(android.R.string.ok, null)
    .setOnDismissListener { onDismiss?.invoke() }
    .show()
