package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * index must lie within items, or items[index] throws. Everything else is passed unchanged to the
 * activity's IntervalRowItem.
 */
@Composable
fun LazyItemScope.IntervalItemComposable(
    items: List<IntervalRow>,
    activity: EditIntervalsActivity,
    itemCount: Int,
    selectedItems: List<IntervalRow>,
    editState: MutableState<Boolean>,
    valueState: MutableState<String>,
    errorState: MutableState<Boolean>,
    index: Int
) {
    activity.IntervalRowItem(
        items[index],
        index,
        itemCount,
        selectedItems,
        editState,
        valueState,
        errorState
    )
}
