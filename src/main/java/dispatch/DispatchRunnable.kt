package dispatch

import android.content.Context
import android.widget.Toast
import app.util3.AuthenticationHelper

/**
 * Reports a sign-in failure on the main thread: [message] is shown to the user, [errorData] (the
 * failure's reason) goes to the log, and [showError] shows the screen's error page.
 */
class DispatchRunnable(
    private val context: Context,
    private val message: String,
    private val errorData: String,
    private val showError: () -> Unit
) : Runnable {
    override fun run() {
        AuthenticationHelper.LOG.error("$message ($errorData)")
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        showError()
    }
}
