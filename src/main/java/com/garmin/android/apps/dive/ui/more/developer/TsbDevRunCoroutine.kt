/*
 * Runs disableTx inside coroutineScope and returns once it completes; disableTx catches Exception
 * itself.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.coroutineScope

suspend fun runTsbDev(activity: TSBDevActivity) {
    coroutineScope {
        disableTx(activity)
    }
}
