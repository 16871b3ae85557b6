/*
 * Loads gear summaries on a background dispatcher and hands them to the adapter. If the first,
 * cached load fails, MultiRoleHandler is shown and dismissing it closes the activity. If a
 * pull-to-refresh fails, only a bottom banner is shown.
 */
package com.garmin.android.apps.dive.ui.gear.select

import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import app.handler.MultiRoleHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dive.util3.AppLogger

internal suspend fun SelectGearActivity.loadAndApplyGear(allowCache: Boolean) {
    try {
        val gearList = withContext(Dispatchers.Default) {
            loadGearSummaries(allowCache)
        }
        mAdapter.updateGear(this, gearList)
    } catch (e: Exception) {
        AppLogger.warn("SelectGearActivity", "Failed to fetch gear summaries. Allow cache: $allowCache: ${e.message}", null)
        if (allowCache) {
            MultiRoleHandler(this, e, onDismiss = { finish() })
        } else {
            BaseActivity.showBottomBanner(this, LoggedErrorException(this, e))
        }
    }
    // Cleared after success and failure alike, so the refresh spinner always stops.
    mBinding.selectGearSwipeRefreshLayout.isRefreshing = false
}
