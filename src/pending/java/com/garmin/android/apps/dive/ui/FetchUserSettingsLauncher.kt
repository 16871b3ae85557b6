package com.garmin.android.apps.dive.ui

import animation.period.ServiceHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class FetchUserSettingsLauncher(
    private val tunnel: ServiceHandler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // coroutineScope returns only after the fetch and its async child have finished.
        coroutineScope(FetchUserSettingsCoroutine(tunnel))
    }
}
