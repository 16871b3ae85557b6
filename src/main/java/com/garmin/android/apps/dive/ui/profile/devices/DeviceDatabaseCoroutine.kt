/*
 * Fetches every row from the readiness DAO of the shared dive database.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import com.garmin.android.apps.dive.database.DiveDatabase

suspend fun deviceDatabaseCoroutine() = DiveDatabase.getInstance().getReadinessDao().getAll()
