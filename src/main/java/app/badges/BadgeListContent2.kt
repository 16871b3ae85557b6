package app.badges

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.logs.stats.CreateStatsSectionFooterContainerRow
import app.logs.stats.DataRowItem
import app.logs.stats.SectionFooterContainer
import app.logs.stats.SectionHeaderContainer
import app.logs.stats.StatsListItem
import app.logs.stats.rows.CreateStatsDataRow
import app.logs.stats.rows.CreateStatsSectionHeaderContainerRow
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.profile.badges.AvailableBadgeViewData

/**
 * LazyColumn content shared by the badge lists (kinds 0 and 1) and the dive log stats list (other kinds).
 */
class BadgeListContent2(private val items: ArrayList<*>, private val kind: Int) : (LazyListScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        // The casts are unchecked, so a list whose elements do not match the kind fails only when
        // an element is read, not here.
        when (kind) {
            0 -> {
                val badges = items as ArrayList<AvailableBadgeViewData>
                // Kind 0 rows get no detailed badge and true as the third argument.
                scope.items(badges) { data ->
                    BadgeListAvailableBadgeRow(data, null, true)
                }
            }
            1 -> {
                val badges = items as ArrayList<Pair<AvailableBadgeViewData, DetailedBadgeDTO?>>
                // Kind 1 emits the BadgeListSpacerLambda item before the badge rows, so it always
                // sits at the top, even when the list is empty.
                scope.item { with(BadgeListSpacerLambda) { invoke() } }
                scope.items(badges) { pair ->
                    BadgeListAvailableBadgeRow(pair.first, pair.second)
                }
            }
            else -> {
                // Rows keep the list order; an element that is none of the three stats types adds
                // no row.
                for (item in items as ArrayList<StatsListItem>) {
                    when (item) {
                        is SectionHeaderContainer -> scope.item { CreateStatsSectionHeaderContainerRow(item) }
                        is DataRowItem -> scope.item { CreateStatsDataRow(item) }
                        is SectionFooterContainer -> scope.item { CreateStatsSectionFooterContainerRow(item) }
                    }
                }
            }
        }
    }
}
