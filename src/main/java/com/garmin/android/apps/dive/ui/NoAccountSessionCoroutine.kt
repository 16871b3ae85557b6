package com.garmin.android.apps.dive.ui

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import app.tsb.TsbNavigator
import app.tsb.TsbRepository

class NoAccountSessionCoroutine {

    /**
     * Returns the Tsb that has a no-account session, if there is one
     * */
    suspend fun run(): Tsb? {
        // A cheap check first, so the repository is queried only when a no-account Tsb exists.
        if (!TsbNavigator.hasTsbWithoutAccount()) {
            return null
        }

        val tsbList = TsbRepository.queryTsbList()
        // If several qualify, the first in list order is returned.
        return tsbList.firstOrNull { it.noAccountSession }
    }
}
