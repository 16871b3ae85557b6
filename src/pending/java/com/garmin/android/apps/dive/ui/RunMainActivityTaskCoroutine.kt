package com.garmin.android.apps.dive.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Run main activity task coroutine
 *
 */
class RunMainActivityTaskCoroutine(private val mainActivity: MainActivity) {
    /**
     * Run main activity task coroutine
     *
     */
    suspend operator fun invoke() {
        // Returns only after TrueTime init and any children of this scope finish. Failures
        // propagate to the caller.
        @Suppress("UNCHECKED_CAST")
        coroutineScope(TrueTimeInitCoroutine(mainActivity, null) as suspend CoroutineScope.() -> Any?)
    }
}
