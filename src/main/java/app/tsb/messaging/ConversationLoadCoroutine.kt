/*
 * Refreshes TSB messages on the default dispatcher for the conversation screen, and passes any
 * exception to MultiRoleHandler with the activity as its context.
 */
package app.tsb.messaging

import com.garmin.android.apps.dive.ui.tsb.messaging.TsbConversationActivity
import app.handler.MultiRoleHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TsbConversationActivity.loadConversation() {
    try {
        withContext(Dispatchers.Default) {
            TsbMessageSync.refreshMessages()
        }
    } catch (e: Exception) {
        MultiRoleHandler(this, e)
    }
}
