/*
 * Runs tsbDevInitTasks inside coroutineScope, so this returns only after every coroutine launched
 * there completes.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.coroutineScope

suspend fun tsbDevInitCoroutine(activity: TSBDevActivity) {
    coroutineScope { tsbDevInitTasks(activity) }
}
