package app.dive.callbacks

import androidx.lifecycle.viewModelScope
import app.dive.sync.FenveTixCache
import app.dive.sync.OfflineFenveTixManager
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Builds the lazily created flows of [FenveTixListViewModel]; [kind] selects which one:
 * 0 the detail of the last loaded dive, 1 the offline dives and 2 the cached dives, both filtered
 * and sorted by the model's current filter.
 */
class FenveTixStateProvider<T>(
    private val model: FenveTixListViewModel,
    private val kind: Int,
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val scope = model.viewModelScope
        return when (kind) {
            0 -> model.diveDetailResult
                .map { it?.second }
                .stateIn(scope, SharingStarted.Eagerly, model.diveDetailResult.value?.second)
            1 -> combine(OfflineFenveTixManager.offlineDives, model.filterState) { dives, filter ->
                FenveTixListViewModel.filterOfflineDives(dives, filter)
            }.stateIn(
                scope,
                SharingStarted.Eagerly,
                FenveTixListViewModel.filterOfflineDives(OfflineFenveTixManager.offlineDives.value, model.filterState.value)
            )
            else -> combine(FenveTixCache.cachedDives, model.filterState) { dives, filter ->
                FenveTixListViewModel.filterCachedDives(dives, filter)
            }.stateIn(
                scope,
                SharingStarted.Eagerly,
                FenveTixListViewModel.filterCachedDives(FenveTixCache.cachedDives.value, model.filterState.value)
            )
        } as T
    }
}
