/*
 * Launches patchDiveAndRun on the activity's lifecycle scope, so the patch and its follow-up stop
 * if the activity is destroyed.
 */
package com.garmin.android.apps.dive.ui.gear.select

import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Dive patch helper
 */

internal fun SelectGearActivity.launchDivePatch(gearAction: () -> Unit, originalDive: DiveDetail) = lifecycleScope.launch {
    coroutineScope {
        patchDiveAndRun(gearAction, originalDive)
    }
}
