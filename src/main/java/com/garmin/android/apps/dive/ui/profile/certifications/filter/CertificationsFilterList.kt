package com.garmin.android.apps.dive.ui.profile.certifications.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chips.ReorderableContentListRow
import certifications.filter.compose.SortableFilterItem
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity.FilterType
import kotlinx.coroutines.flow.StateFlow
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState
import theme2.ThemeTextStyles
import theme2.getColors
import typography.AppTypography

/**
 * The filter screen's list: the filter type section, then one row per certification. Rows are
 * keyed by gearId, the key the drag callback looks items up by; a row is dragged by its whole
 * surface, and [onCertificationSelected] hears when a drag of that row starts (true) and stops
 * (false). The rows show no move arrows, as no callback here moves a row by one step; so
 * [gearCount] is not read.
 */
fun LazyListScope.certificationsFilterContent(
    sortableState: State<List<SortableFilterItem>>,
    selectedChipsState: State<Set<Int>>,
    selectChipAction: (FilterType) -> Unit,
    reorderableState: ReorderableLazyListState,
    onCertificationSelected: (Gear, Boolean) -> Unit,
    gearCount: Int,
    accessibilitySettings: StateFlow<Boolean>,
) {
    val gears = derivedStateOf { sortableState.value.map { it.gear } }
    item(key = "filterTypeSection", content = filterTypeSection(selectedChipsState, gears, selectChipAction))

    val items = sortableState.value
    items(items.size, key = { index -> items[index].gear.gearId ?: 0L }) { index ->
        val item = items[index]
        ReorderableItem(reorderableState, key = item.gear.gearId ?: 0L) { _ ->
            // A null certification type shows the loading string as the title.
            val title = item.certification.certificationType ?: stringResource(R.string.process_loading)
            ReorderableContentListRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(getColors().cardBackground)
                    .draggableHandle(
                        onDragStarted = { onCertificationSelected(item.gear, true) },
                        onDragStopped = { onCertificationSelected(item.gear, false) },
                    )
                    .padding(16.dp),
                allowedMoveDirections = emptyList(),
                onMove = {},
                showArrows = false,
                flow = accessibilitySettings,
            ) {
                Text(text = title, style = ThemeTextStyles.defaultColor(AppTypography.body))
            }
        }
    }
}
