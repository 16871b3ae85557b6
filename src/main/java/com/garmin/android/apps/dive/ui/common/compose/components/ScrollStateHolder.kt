package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

/**
 * Holds a [ScrollState] together with the [CoroutineScope] used to scroll it.
 */
internal class ScrollStateHolder(
    val scrollState: ScrollState,
    val coroutineScope: CoroutineScope,
) {
    /**
     * Pending target scroll offset, or null when no scroll is pending.
     */
    var pendingScrollTarget: Int? = null
}
