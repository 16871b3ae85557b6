package certifications.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

/**
 * The resets run only after scrollToItem returns. A cancelled scroll leaves resetTime and
 * selection untouched.
 */
suspend fun ScrollToTopEffect(
    listState: LazyListState,
    resetTime: MutableLongState,
    selection: MutableState<LazyItemsType?>,
) {
    // Scroll to the top of list
    listState.scrollToItem(index = 0)
    // Reset time
    resetTime.longValue = -1L
    // Reset selection
    selection.value = null
}
