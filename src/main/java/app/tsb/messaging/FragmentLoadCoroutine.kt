/*
 * Runs backgroundCall on the default dispatcher for the messaging fragment and reports failures
 * through MultiRoleHandler with the fragment's context.
 */
package app.tsb.messaging

import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingFragment
import app.handler.MultiRoleHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TsbMessagingFragment.loadFragment() {
    try {
        withContext(Dispatchers.Default) {
            backgroundCall()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        MultiRoleHandler(requireContext(), e)
    }
}
