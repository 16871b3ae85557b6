package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class FeedbackLoopClearCoroutine(private val activity: FeedbackLoopOverridesActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // coroutineScope suspends until the worker's run finishes and rethrows any failure from
        // it.
        coroutineScope { FeedbackLoopClearWorker(activity).run() }
    }
}
