/*
 * Runs FetchUserSettingsCoroutine in a new coroutineScope, so the caller suspends until the fetch
 * and its reply have finished.
 */
package com.garmin.android.apps.dive.ui

import callbacks.ResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class FetchUserSettingsLauncher(
    private val tunnel: ResultCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        coroutineScope(FetchUserSettingsCoroutine(tunnel))
    }
}
