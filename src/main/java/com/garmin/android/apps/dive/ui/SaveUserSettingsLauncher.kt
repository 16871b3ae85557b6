/*
 * Runs SaveUserSettingsCoroutine in a new coroutineScope, so the caller suspends until decoding,
 * saving and the reply are done. The device update it launches is not awaited.
 */
package com.garmin.android.apps.dive.ui

import app.settings4.SaveCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import app.dispatch2.MultiRoleHandler

class SaveUserSettingsLauncher(
    private val request: MultiRoleHandler,
    private val handler: SaveCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        coroutineScope(
            SaveUserSettingsCoroutine(request, handler),
        )
    }
}
