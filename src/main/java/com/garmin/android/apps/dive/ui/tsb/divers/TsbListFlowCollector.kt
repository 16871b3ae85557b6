/*
 * Forwards values from a flow into a TsbListFragment, with kind choosing the handling: 0 treats
 * each value as a TsbStatusState and refreshes the fragment's adapter with connection data, and
 * any other kind treats it as a DiverModelContainer passed to updateModels.
 */
package com.garmin.android.apps.dive.ui.tsb.divers

import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModelContainer
import kotlinx.coroutines.flow.FlowCollector
import tsb.TsbStatusState

class TsbListFlowCollector(
    private val fragment: TsbListFragment,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as TsbStatusState?
                state?.run {
                    fragment.adapter.apply {
                        // Any freshness except NoSignal counts as connected.
                        tsbConnected = freshness != StatusFreshness.NoSignal
                        lastSuccess = lastConnected
                        refreshItems(fragment.requireContext())
                    }
                }
            }
            else -> {
                // Here the cast has no null check, so a null or differently typed value throws
                // instead of being skipped.
                val modelContainer = value as DiverModelContainer
                fragment.updateModels(modelContainer)
            }
        }
    }
}
