package com.garmin.android.apps.dive.ui.logs.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Runs InitFenveTixCoroutine on the main dispatcher in the view model's own scope, and suspends
 * until it completes.
 */
suspend fun FenveTixFetchCoroutine(fragment: FenveTixFragment) {
    val model = fragment.diveDataViewModel
    model.viewModelScope.async(Dispatchers.Main) {
        InitFenveTixCoroutine(model).run()
    }.await()
}
