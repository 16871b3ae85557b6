/*
 * Supplies the content of a lazy badge grid: an optional full-width privacy header, one cell per
 * badge, and a footer. Each DetailedBadgeDTO is converted through CommonHelpers.toBadgeModel, so
 * the cell count can be below the input size. The footer shares the caller's states, reading the
 * earned and total counts and caching a spacer size plus the header setting it was computed for.
 */
package app.badges

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.fragment.app.FragmentManager
import app.background.BadgeTranslator
import app.helpers.PairingHelper
import app.ui.compose2.PrivacyLockView
import badge.ui.BadgeView
import badge.ui.BadgeViewData
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import wifisettings.ui.compose.StatementBinder

/**
 * Implemented as a function on LazyGridScope, so an instance can stand in for a grid content
 * lambda.
 */
class BadgeGridContent(
    val showHeader: Boolean,
    val badges: List<DetailedBadgeDTO>,
    val fragmentManager: FragmentManager?,
    val context: Context,
    val options: BadgeTranslator,
    val compact: Boolean,
    val leftAligned: Boolean,
    val earnedCountState: MutableIntState,
    val totalCountState: MutableIntState,
    val spacingState: MutableIntState,
    val expandedState: MutableState<Boolean>
) : Function1<LazyGridScope, Unit> {
    override fun invoke(lazyGridScope: LazyGridScope) {
        if (showHeader) {
            lazyGridScope.item(
                key = null,
                span = { UiLambdas(0)(this) as GridItemSpan }
            ) {
                // The remembered action is rebuilt only when fragmentManager changes; mode 1 makes
                // DialogLaunchAction show the privacy editor.
                PrivacyLockView(
                    Modifier.fillMaxWidth(),
                    null,
                    remember(fragmentManager) { DialogLaunchAction(fragmentManager, 1) }
                )
            }
        }

        // Each view model is paired with its source DTO so a cell can hand both to BadgeView; null
        // conversions are skipped.
        val badgeList = ArrayList<Pair<BadgeViewData, DetailedBadgeDTO>>()
        for (detailedBadgeDTO in badges) {
            val size = BadgeViewData.LARGE_SIZE
            val value = CommonHelpers.toBadgeModel(detailedBadgeDTO, context, options, compact)

            val pair = if (value != null) {
                Pair(value, detailedBadgeDTO)
            } else {
                null
            }

            if (pair != null) {
                badgeList.add(pair)
            }
        }

        val statement = StatementBinder(badgeList, 3)
        val size2 = badgeList.size

        lazyGridScope.items(
            count = size2,
            key = null,
            contentType = statement
        ) { index ->
            val pair = badgeList.get(index)
            // Left alignment also shrinks the padding above and below each badge from 12dp to 8dp.
            val alignment = if (leftAligned) Alignment.Start else Alignment.CenterHorizontally

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = alignment
            ) {
                val spacerHeight = if (leftAligned) 8.dp else 12.dp
                Spacer(Modifier.height(spacerHeight))
                BadgeView(pair.first, badgeDTO = pair.second)
                Spacer(Modifier.height(spacerHeight))
            }
        }

        lazyGridScope.item(
            key = null,
            span = { UiLambdas(1)(this) as GridItemSpan }
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val earnedCount = earnedCountState.intValue
                val totalCount = totalCountState.intValue

                // The spacer appears only while badges remain unearned or a spacing is still
                // stored; otherwise only the footer shows.
                if (earnedCount < totalCount || spacingState.intValue != 0) {
                    val earnedCount = earnedCountState.intValue
                    val totalCount = totalCountState.intValue
                    val spacing = spacingState.intValue

                    // Recompute the spacer height when the counts or the header visibility changed
                    if (earnedCount < (totalCount - spacing) || expandedState.value != showHeader) {
                        spacingState.intValue = (totalCountState.intValue - earnedCountState.intValue)
                        expandedState.value = showHeader
                    }

                    // The stored count gap goes through PairingHelper.pxToDp to give the spacer
                    // height.
                    Spacer(Modifier.height(PairingHelper.pxToDp(spacingState.intValue)))
                }

                BadgesFooter()
            }
        }
    }
}
