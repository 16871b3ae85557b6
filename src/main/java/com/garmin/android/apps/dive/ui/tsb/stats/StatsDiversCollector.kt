package com.garmin.android.apps.dive.ui.tsb.stats

import app.dive.tsbstats.TsbDiverStats
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import kotlinx.coroutines.flow.FlowCollector
import tsb.FavoriteDivers

/**
 * Shows each list of session divers on the stats screen: the divers that the screen includes
 * (all, or only the favourites) go to both charts and, by their chart index, to the table.
 */
class StatsDiversCollector(private val fragment: TsbStatsFragment) : FlowCollector<List<DiverModel>> {
    override suspend fun emit(value: List<DiverModel>) {
        val divers = when (fragment.includedDivers) {
            TsbStatsFragment.IncludedDivers.All -> value
            TsbStatsFragment.IncludedDivers.Favorites -> value.filter { FavoriteDivers.isFavoriteDiver(it.antId) }
        }
        val binding = fragment.getBinding(null)
        binding.chart.setModels(divers)
        binding.secondaryChart.setModels(divers)
        fragment.statsAdapter.items = divers.mapIndexed { index, diver -> TsbDiverStats(index, diver) }
        fragment.statsAdapter.submitItems()
    }
}
