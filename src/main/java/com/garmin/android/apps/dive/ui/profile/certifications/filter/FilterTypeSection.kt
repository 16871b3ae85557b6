package com.garmin.android.apps.dive.ui.profile.certifications.filter

import theme2.ThemeTextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.common.compose.components.ChipsSelectionView
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity.FilterType
import theme2.MultiThemeColors
import typography.AppTypography
import theme2.defaultColor
import theme2.mediumWeight
import ui.components.HeaderRow

/**
 * Creates the list item content of the filter section for selecting the type (CustomOrder,
 * NewestFirst, OldestFirst) of the certifications.
 * Parameters:
 * - selectedTypes: A state for the currently selected filter type values.
 * - hasGears: A state for the list of available gears.
 * - onSelectionChanged: A callback function that is called when the selection changes.
 *
 * The filter type titles are converted to a list and passed to [ChipsSelectionView].
 */
fun filterTypeSection(
    selectedTypes: State<Set<Int>>,
    hasGears: State<List<Gear>>,
    onSelectionChanged: (filterType: FilterType) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(16.dp))

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MultiThemeColors.current.backgroundSecondary)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.f_show),
            style = ThemeTextStyles.defaultColor(ThemeTextStyles.mediumWeight(AppTypography.caption)),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Labels follow the FilterType.entries order.
        val labels = FilterType.entries.map {
            // The when is exhaustive, so adding a FilterType fails to compile until it gets a
            // label here.
            when (it) {
                FilterType.CustomOrder ->
                    stringResource(id = R.string.f_custom_order)
                FilterType.OldestFirst ->
                    stringResource(id = R.string.f_oldest_first)
                FilterType.NewestFirst ->
                    stringResource(id = R.string.f_newest_first)
            }
        }

        // Only custom order items
        val disabledItems =
            if (hasGears.value.isEmpty()) {
                // With an empty gear list there is nothing to reorder, so the CustomOrder chip is
                // disabled.
                listOf(FilterType.CustomOrder.value)
            } else {
                emptyList()
            }

        // Chip ids in selectedIndexes, highlightedIndexes and didMakeSelection are FilterType
        // values, resolved back through findFilterType. Highlighted chips are the disabled ones;
        // single selection hands back a one-element set.
        ChipsSelectionView(
            selections = labels,
            selectedIndexes = selectedTypes.value,
            highlightedIndexes = disabledItems,
            didMakeSelection = remember(onSelectionChanged) {
                { selected: Set<Int> -> onSelectionChanged(CertificationFilters.findFilterType(selected.first())) }
            },
        )
    }

    HeaderRow(text = stringResource(R.string.f_drag_to_reorder))
}
