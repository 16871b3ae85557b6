/*
 * Runs TsbConversationAction for the conversation activity on the main thread, calling it directly
 * through Dispatchers.Main.immediate when run is already on the main thread.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import com.garmin.android.apps.dive.ui.tsb.TsbFeatureRoleUtil
import app.tsb.messaging.TsbConversationAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TsbConversationMessagingCheck(private val activity: TsbConversationActivity) {
    suspend fun run() {
        val tsb = activity.mTsb
        val feature = TsbFeatureRoleUtil.TsbFeature.Messaging
        val action = TsbConversationAction(activity, 3)
        withContext(Dispatchers.Main.immediate) {
            action()
        }
    }
}
