/*
 * Draws the interval row at a given position of a lazy list by passing that row and the shared
 * edit, checked and dive states to the activity's IntervalRowItem.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDives

/**
 * index must lie within items, or items[index] throws; itemCount is passed on as given, not taken
 * from items.
 */
@Composable
fun LazyItemScope.IntervalItemComposable(
    items: List<IntervalRow>,
    activity: EditIntervalsActivity,
    itemCount: Int,
    selectedItems: List<IntervalRow>,
    editState: MutableState<Boolean>,
    checkedState: MutableState<Set<Int>>,
    apneaDivesState: MutableState<ApneaDives>,
    index: Int
) {
    activity.IntervalRowItem(
        items[index],
        index,
        itemCount,
        selectedItems,
        editState,
        checkedState,
        apneaDivesState
    )
}
