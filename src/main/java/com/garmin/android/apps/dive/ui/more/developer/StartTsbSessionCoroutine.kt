/*
 * Gets a Tsb? from DevSuspendCallAction on a background dispatcher. If one is returned, it marks a
 * session as requested and opens the TSB screen for it. If the result is null, it shows a dialog
 * asking the user to add a tsb first.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import dialogs.DialogFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.tsb.TsbConnectionManager
import app.tsb.TsbNavigator

@Suppress("BooleanLiteralArgument")
internal class StartTsbSessionCoroutine(private val activity: TSBDevActivity) {

    suspend operator fun invoke() {
        val tsb: Tsb? = withContext(Dispatchers.Default) { DevSuspendCallAction() }

        if (tsb != null) {
            // A tsb was found. Flag the session request and start the session.
            TsbConnectionManager.sessionRequested.value = true
            activity.startActivity(TsbNavigator.createTsbIntent(activity, tsb, false))
        } else {
            // No tsb was found.
            DialogFactory.createBuilder(activity)
                .setTitle("Add a tsb before starting a session")
                .setPositiveButton(R.string.app_okay, null)
                .show()
        }
    }
}
