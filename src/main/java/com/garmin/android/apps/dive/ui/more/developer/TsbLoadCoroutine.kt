/*
 * Returns the TSB list from TsbRepository.queryTsbList unchanged; callers choose the dispatcher.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import app.tsb.TsbRepository

internal class TsbLoadCoroutine {
    suspend fun run(): List<Tsb> {
        return TsbRepository.queryTsbList()
    }
}
