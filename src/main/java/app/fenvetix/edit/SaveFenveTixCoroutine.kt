package app.fenvetix.edit

import android.content.Context
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel

// Runs DiveDetailFetcher for the given dive and suspends until it has finished.
suspend fun saveFenveTixCoroutine(
    lat: Long?,
    lng: Long?,
    duplicate: Boolean,
    cached: Boolean,
    viewModel: EditFenveTixViewModel,
    appContext: Context,
) {
    // All six arguments pass through unchanged, and this function adds no checks of its own.
    DiveDetailFetcher(lat, lng, duplicate, cached, viewModel, appContext).fetch()
}
