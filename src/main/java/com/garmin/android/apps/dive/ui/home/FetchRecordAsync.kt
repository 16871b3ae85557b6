/*
 * Looks up the offline record for the card's `offlineId`, or returns null without one.
 */
package com.garmin.android.apps.dive.ui.home

import app.device2.OfflineDiveDetailRecord
import app.dive.sync.OfflineFenveTixManager

class FetchRecordAsync(val holder: DiveDetailCardView) {
    suspend operator fun invoke(): OfflineDiveDetailRecord? {
        return holder.model?.offlineId?.let {
            OfflineFenveTixManager.findRecordById(it.toLong())
        }
    }
}
