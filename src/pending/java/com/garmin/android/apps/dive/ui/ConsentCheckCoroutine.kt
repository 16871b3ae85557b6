/*
 * A suspend function object that runs ConsentChecker.check() and returns its result to the caller.
 */
package com.garmin.android.apps.dive.ui

import checks.ConsentChecker
import kotlinx.coroutines.CoroutineScope

class ConsentCheckCoroutine : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ConsentChecker.check()
    }
}
