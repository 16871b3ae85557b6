/*
 * Patches the dive's gear on a background dispatcher, then runs the gear action. Failures are
 * logged and passed to MultiRoleHandler instead, so the action runs only after a successful patch,
 * and the compose view is hidden on both paths.
 */
package com.garmin.android.apps.dive.ui.gear.select

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import app.handler.MultiRoleHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dive.util3.AppLogger

internal suspend fun SelectGearActivity.patchDiveAndRun(gearAction: () -> Unit, originalDive: DiveDetail) {
    try {
        withContext(Dispatchers.Default) {
            patchDiveGear(originalDive)
        }
        gearAction()
    } catch (e: Exception) {
        AppLogger.warn("SelectGearActivity", "Failed to patch dive detail: ${e.message}", null)
        MultiRoleHandler(this, e)
    }
    setComposeVisible(false)
}
