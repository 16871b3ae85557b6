/*
 * Runs the status polling loop in a child scope, so invoke suspends for as long as polling
 * continues.
 */
package com.garmin.android.apps.dive.ui.more.developer

import app.theme3.DefaultValueProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class TsbStatusLoadCoroutine(private val activity: TSBDevActivity, private val gearField: DefaultValueProvider) {

    suspend operator fun invoke(scope: CoroutineScope) {
        coroutineScope { TsbStatusFetchCoroutine(activity, gearField).invoke(this) }
    }
}
