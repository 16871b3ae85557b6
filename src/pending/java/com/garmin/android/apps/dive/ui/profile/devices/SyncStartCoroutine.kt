package com.garmin.android.apps.dive.ui.profile.devices

import app.dive.adapter.SoftwareUpdateUtil

/**
 * Started from a row's scope, so detaching that row cancels it.
 */
internal suspend fun SyncStartCoroutine() {
    SoftwareUpdateUtil.startSync()
}
