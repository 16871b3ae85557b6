/*
 * Emits a 16 dp tall blank Spacer as a lazy-list item, adding only vertical space to the simple
 * list select sheet; it sets no width and draws nothing.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SimpleListSelectSheetTrailingSpacer {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(
            modifier = Modifier.height(16.dp),
        )
    }
}
