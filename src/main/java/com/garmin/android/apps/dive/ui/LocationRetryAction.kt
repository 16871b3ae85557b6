/*
 * A startup task that refreshes the user's country and resumes StartupFlow at stage 1, or opens
 * the server retry screen when no country is stored.
 */
package com.garmin.android.apps.dive.ui

import android.content.Intent
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.ui.onboarding.ServerConnectionRetryActivity

class LocationRetryAction(private val activity: StartupActivity, enabled: Boolean) : UiTask(enabled) {
    public override suspend fun execute() {
        // Only a disabled task updates the country here; StartupActivity creates an enabled one
        // after request 1002 returns, which goes straight to stage 1.
        if (!this.enabled) {
            SsoUtil.updateUserCountry()
        }

        val stage = StartupFlow(this.activity, false, 1)
        this.activity.launchRetryJob(stage)
    }

    public override fun reset() {
        val country: String? = SsoUtil.getUserProfileCountry()

        if (country != null) {
            val stage = StartupFlow(this.activity, false, 1)
            this.activity.launchRetryJob(stage)
        } else {
            // The stateless handler travels in the intent, and the screen's result comes back to
            // StartupActivity.onActivityResult as request 1002.
            val handler = StartupActivity.LocationRetryHandler()
            val intent = Intent(
                this.activity,
                ServerConnectionRetryActivity::class.java
            )
            intent.putExtra("RetryHandlerKey", handler)
            this.activity.startActivityForResult(intent, 1002)
        }
    }
}
