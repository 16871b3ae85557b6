/*
 * Applies a pending swipe value by snapping the swipe state to it, then clears it so later calls
 * do nothing until a new value is set.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableState

suspend fun SwipeStateReset(
    dismissValueState: MutableState<SwipeToDismissBoxValue?>,
    swipeState: SwipeToDismissBoxState
) {
    dismissValueState.value?.let {
        swipeState.snapTo(it)
        dismissValueState.value = null
    }
}
