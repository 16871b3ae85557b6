package common

import android.app.AlertDialog
import android.content.Context
import com.garmin.android.apps.dive.util.permissions.AndroidPermission

/**
 * Explains why [permission] is needed before the system asks for it. The dialog can only be
 * closed with its button, which runs [onContinue].
 */
fun showPermissionRationale(
    context: Context,
    permission: AndroidPermission,
    message: String,
    title: String?,
    onContinue: () -> Unit
) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { _, _ -> onContinue() }
        .show()
}
