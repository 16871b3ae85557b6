package com.garmin.android.apps.dive.ui

import android.content.Intent
import com.garmin.android.apps.dive.ui.onboarding.ServerConnectionRetryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StartupActivity.serverConnectionCheckJob() {
    // The check (is any privacy consent enabled?) runs on Dispatchers.Default. True opens the retry
    // screen, whose result returns as request 1003. False continues the startup flow directly.
    if (withContext(Dispatchers.Default, anyConsentEnabledCheck)) {
        val handler = StartupActivity.ConsentRetryHandler()
        val intent = Intent(
            this,
            ServerConnectionRetryActivity::class.java
        )
        intent.putExtra("RetryHandlerKey", handler)
        this.startActivityForResult(intent, 1003)
    } else {
        val stage = StartupFlow(
            this,
            false,
            0
        )
        this.launchRetryJob(stage)
    }
}
