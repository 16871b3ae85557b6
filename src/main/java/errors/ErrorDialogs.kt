package errors

import android.app.Activity
import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.response.NetworkException
import com.garmin.android.apps.dive.network.response.NetworkExceptionType
import com.garmin.android.apps.dive.network.response.NetworkNotAvailableException
import com.garmin.android.apps.dive.ui.common.ButtonDialog

/** Dialogs for the errors the app knows by kind, shown before any generic error dialog. */
object ErrorDialogs {

    /**
     * Shows the no-internet dialog when [error] or one of its causes says the network is not
     * available, and returns true; [onDismiss] runs when its button is pressed. Any other error
     * (or none) shows nothing and returns false, so the caller shows its own dialog.
     */
    @JvmStatic
    fun handleKnownError(context: Context, error: Throwable?, onDismiss: (() -> Any?)?): Boolean {
        if (!isNetworkNotAvailable(error)) {
            return false
        }
        val dialog = ButtonDialog(context)
        dialog.titleText = context.getString(R.string.common_no_internet)
        dialog.messageText = context.getString(R.string.common_check_connection_try_again)
        dialog.setFirstButtonDefault(context.getString(R.string.mk_ok)) { onDismiss?.invoke() }
        dialog.setCancelable(false)
        if (context !is Activity || !context.isFinishing) {
            dialog.show()
        }
        return true
    }

    private fun isNetworkNotAvailable(error: Throwable?): Boolean {
        var current: Throwable? = error
        while (current != null) {
            if (current is NetworkNotAvailableException ||
                (current as? NetworkException)?.type == NetworkExceptionType.NetworkNotAvailable
            ) {
                return true
            }
            current = current.cause
        }
        return false
    }
}
