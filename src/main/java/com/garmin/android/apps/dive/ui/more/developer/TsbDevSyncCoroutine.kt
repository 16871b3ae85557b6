/*
 * Clears the software cached by UpdateProvider for this activity when invoked; the passed scope is
 * not used.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.CoroutineScope
import app.session.continuations.UpdateProvider

class TsbDevSyncCoroutine(private val activity: TSBDevActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        UpdateProvider.clearCachedSoftware(activity)
    }
}
