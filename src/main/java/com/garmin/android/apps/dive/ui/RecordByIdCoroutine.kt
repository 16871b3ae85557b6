/*
 * Delegates to OfflineFenveTixManager to fetch an offline dive detail record by id, or null.
 */
package com.garmin.android.apps.dive.ui

import app.device2.OfflineDiveDetailRecord
import app.dive.sync.OfflineFenveTixManager

suspend fun recordById(recordId: Long): OfflineDiveDetailRecord? {
    return OfflineFenveTixManager.findRecord(recordId)
}
