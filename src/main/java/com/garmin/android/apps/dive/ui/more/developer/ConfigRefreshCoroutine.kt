/*
 * Clears all stored explore site data through ExploreRepository when run.
 */
package com.garmin.android.apps.dive.ui.more.developer

import app.dive.explore.ExploreRepository

internal class ConfigRefreshCoroutine {
    suspend fun run() {
        ExploreRepository.clearAllSiteData()
    }
}
