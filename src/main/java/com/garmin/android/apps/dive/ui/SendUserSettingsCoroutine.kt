package com.garmin.android.apps.dive.ui

import callbacks.ResultCallback
import kotlinx.coroutines.CoroutineScope

/** Hands the fetched user settings JSON to the callback. */
class SendUserSettingsCoroutine(
    private val tunnel: ResultCallback,
    private val data: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tunnel.onSuccess(data)
    }
}
