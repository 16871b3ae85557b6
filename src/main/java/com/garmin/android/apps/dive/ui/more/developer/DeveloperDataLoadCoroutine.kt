package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.export.DeleteRtsDirectoryAction

internal suspend fun developerDataLoadCoroutine(activity: DeveloperActivity) {
  // Deletes the phone's settings-file directory on Dispatchers.IO; the caller suspends until it finishes.
  withContext(Dispatchers.IO) {
    DeleteRtsDirectoryAction(activity)()
  }
}
