package com.garmin.android.apps.dive.ui.logs.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import app.background.BadgeTranslationManager
import app.ui.compose.ChartScaffold
import com.garmin.android.apps.dive.ui.profile.badges.AvailableBadgeViewData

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
    // kept badge loses its subtitle and is paired with its DTO.
    val badges = viewHolder.badgeViewDataFlow.collectAsState().value?.let {
        it.mapNotNull { detailedBadgeDTO ->
            AvailableBadgeViewData.toAvailableBadgeViewData(
                detailedBadgeDTO,
                context,
                BadgeTranslationManager
            )?.let { data ->
                data.copy(subtitle = null) to detailedBadgeDTO
            }
        }
    }

    // Nothing is drawn before the badges load; an empty list still renders the group.
    if (badges != null) {
        ProfileBadgesGroup(badges, logsAdapter.diveDetail?.id)
    }
}
