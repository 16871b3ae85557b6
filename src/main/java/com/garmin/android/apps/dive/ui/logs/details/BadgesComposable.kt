/*
 * Shows badges inside a ChartScaffold. The view holder's state flow value is cast to a list of
 * badge DTOs, and each DTO is turned into view data and paired with it. The pairs then go to
 * BadgeGroup together with the adapter's dive detail id. No badge group is shown while the flow
 * value is null.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import app.background.BadgeTranslationManager
import app.ui.compose.ChartScaffold
import app.badges.BadgeViewDataMapper
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO

@Composable
fun BadgesComposable(viewHolder: FenveTixViewHolder2, logsAdapter: FenveTixAdapter) {
    ChartScaffold {
        BadgesContent(viewHolder, logsAdapter)
    }
}

@Composable
private fun BadgesContent(viewHolder: FenveTixViewHolder2, logsAdapter: FenveTixAdapter) {
    val context = LocalContext.current
    // This stays null until the flow delivers. Badges that fail to convert are dropped, and each
    // kept badge is paired with its DTO.
    @Suppress("UNCHECKED_CAST")
    val badges = (viewHolder.state.collectAsState().value as List<DetailedBadgeDTO>?)?.let {
        it.mapNotNull { detailedBadgeDTO ->
            BadgeViewDataMapper.toAvailableBadgeViewData(
                detailedBadgeDTO,
                context,
                BadgeTranslationManager
            )?.let { data ->
                data to detailedBadgeDTO
            }
        }
    }

    if (badges != null) {
        // The pairs are copied into an ArrayList, and the id is null when the adapter has no dive
        // detail.
        BadgeGroup(ArrayList(badges), logsAdapter.diveDetail?.id)
    }
}
