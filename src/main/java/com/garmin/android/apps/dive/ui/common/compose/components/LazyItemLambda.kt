package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Lazy list item content that shows the given composable.
 */
class LazyItemLambda(
    private val content: @Composable () -> Unit,
) {

    /**
     * Matches the item content signature, but content runs without the scope as receiver.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        content()
    }
}
