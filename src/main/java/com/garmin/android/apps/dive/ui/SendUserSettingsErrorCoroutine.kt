package com.garmin.android.apps.dive.ui

import callbacks.ResultCallback
import kotlinx.coroutines.CoroutineScope

/** Reports a failed user settings fetch to the callback. */
class SendUserSettingsErrorCoroutine(
    private val tunnel: ResultCallback,
    private val error: Exception,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tunnel.onError(error.message, error)
    }
}
