package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class FeedbackLoopClearCoroutine(private val activity: FeedbackLoopOverridesActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // coroutineScope suspends until the launcher finishes and rethrows any failure from it.
        coroutineScope { FeedbackLoopLauncher(activity).launch() }
    }
}
