/*
 * Calls the lambda inside a new coroutineScope, so invoke returns only once all children it
 * launched finish.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class LoadDevicesCoroutine(private val viewModel: ActivityLambda) {

    suspend operator fun invoke(scope: CoroutineScope) {
        coroutineScope {
            viewModel(this)
        }
    }
}
