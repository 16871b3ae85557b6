/*
 * Launches loadAndApplyGear on the lifecycle scope; onCreate passes true, and the swipe-to-refresh
 * listener passes false.
 */
package com.garmin.android.apps.dive.ui.gear.select

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal fun SelectGearActivity.launchGearRefresh(allowCache: Boolean) = lifecycleScope.launch {
    coroutineScope {
        loadAndApplyGear(allowCache)
    }
}
