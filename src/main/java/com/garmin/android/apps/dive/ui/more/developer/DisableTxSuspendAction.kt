/*
 * Wraps TsbApi.disableTxAsync in a suspend invoke, so an instance is called like a function.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.network.tsb.api.TsbApi

internal class DisableTxSuspendAction {
    suspend operator fun invoke() {
        TsbApi.disableTxAsync()
    }
}
