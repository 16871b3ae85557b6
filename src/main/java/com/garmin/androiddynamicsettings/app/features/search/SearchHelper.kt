package com.garmin.androiddynamicsettings.app.features.search

import app.util2.DynamicSettingsLogger
import kotlinx.coroutines.Job

/**
 * Holds what the search screen's listeners share: the activity, its logger, and the job that
 * parents the running filter (replaced by a fresh one when a new query cancels it).
 */
class SearchHelper(val context: SettingsSearchActivity) {

    val helper = DynamicSettingsLogger("SearchHelper", "")

    var state: Job = Job()
}
