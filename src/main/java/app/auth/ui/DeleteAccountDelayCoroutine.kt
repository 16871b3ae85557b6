/*
 * Waits six seconds and reads the activity's customerGUID. Then, only in one library mode, it
 * launches DeleteSystemAccountAction(2, null) in the helper's scope.
 */
package app.auth.ui

import app.util3.AuthenticationHelper
import app.util3.DeleteSystemAccountAction
import com.garmin.android.library.mobileauth.ui.DeleteAccountActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeleteAccountDelayCoroutine(
    private val activity: DeleteAccountActivity
) {

    suspend fun run() {
        delay(6000L)
        // Fails if customerGUID was never initialized
        activity.customerGUID
        // Ordinal 0 is the first declared constant of the mode enum; every other mode skips the
        // launch.
        if (AuthenticationHelper.libraryMode.ordinal == 0) {
            // launch does not wait for the job, so run returns at once.
            AuthenticationHelper.scope.launch(
                block = DeleteSystemAccountAction(2, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
