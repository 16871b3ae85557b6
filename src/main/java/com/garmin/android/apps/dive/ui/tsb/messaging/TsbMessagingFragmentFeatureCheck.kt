/*
 * Runs the fragment's add-message action on the main thread. The action is built first and then
 * invoked under Dispatchers.Main.immediate, which calls it directly when run is already on the
 * main thread.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.tsb.TsbFeatureRoleUtil
import app.tsb.messaging.addMessageLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TsbMessagingFragmentFeatureCheck(
    private val fragment: TsbMessagingFragment,
) {
    suspend fun run() {
        // Needs an attached fragment hosted by a BaseActivity, otherwise this cast throws.
        val activity = fragment.activity as BaseActivity
        val tsb = fragment.mTsb
        val feature = TsbFeatureRoleUtil.TsbFeature.Messaging
        // Shows the add-message wizard.
        val action = fragment.addMessageLauncher()
        withContext(Dispatchers.Main.immediate) {
            action()
        }
    }
}
