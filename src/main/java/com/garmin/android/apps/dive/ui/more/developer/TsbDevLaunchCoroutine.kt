package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class TsbDevLaunchCoroutine(private val activity: TSBDevActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // coroutineScope waits for resetWifiCoroutine and all its children before returning.
        coroutineScope { resetWifiCoroutine(activity) }
    }
}
