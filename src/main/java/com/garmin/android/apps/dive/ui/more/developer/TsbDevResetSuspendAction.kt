/*
 * Suspend action that calls enableTsbTx on its TSBDevActivity inside coroutineScope; invoke
 * returns once that scope completes.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.coroutineScope

internal class TsbDevResetSuspendAction(private val activity: TSBDevActivity) {
    suspend operator fun invoke() {
        coroutineScope {
            activity.enableTsbTx()
        }
    }
}
