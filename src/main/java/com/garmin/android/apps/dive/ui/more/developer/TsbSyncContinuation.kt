/*
 * Passes the connected TSB state to TsbStatusManager.refreshStatus; a null value throws
 * NullPointerException.
 */
package com.garmin.android.apps.dive.ui.more.developer

import app.tsb.TsbConnectionManager
import app.tsb.TsbStatusManager

private suspend fun syncTsbStatus() {
    TsbStatusManager.refreshStatus(
        TsbConnectionManager.connectedTsbState.value!!
    )
}
