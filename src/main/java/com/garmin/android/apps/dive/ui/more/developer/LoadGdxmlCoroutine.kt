/*
 * Runs ShowGdxmlResultCoroutine in its own coroutineScope, waiting for it to finish.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.coroutineScope

suspend fun LoadGdxmlCoroutine(activity: TSBDevActivity): Any {
    return coroutineScope {
        ShowGdxmlResultCoroutine(activity)
    }
}
