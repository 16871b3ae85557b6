/*
 * Creates a DiveDataViewModel from the given InitialData with a fixed set of fetch sources: Cache,
 * Offline and Server.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DiveDataViewModelFactory(private val initialData: InitialData) : ViewModelProvider.Factory {
    val fetchSources = setOf(
        DiveDataViewModel.FetchSource.Cache,
        DiveDataViewModel.FetchSource.Offline,
        DiveDataViewModel.FetchSource.Server,
    )

    /**
     * The cast is unchecked: whatever class is requested, a DiveDataViewModel is returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) = DiveDataViewModel(initialData, fetchSources) as T
}
