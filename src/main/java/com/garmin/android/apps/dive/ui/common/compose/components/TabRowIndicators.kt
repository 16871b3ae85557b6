package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Indicators drawn under the selected tab of the app's tab rows. The modifier passed in places the
 * indicator over the selected tab (see tabIndicatorOffset).
 */
object TabRowIndicatorDefaults {

    /**
     * A line across the whole width of the selected tab.
     */
    @Composable
    fun Indicator(modifier: Modifier = Modifier, height: Dp = 2.dp, color: Color) {
        Box(modifier.fillMaxWidth().height(height).background(color))
    }

    /**
     * A line of the given [width], centred at the bottom of the selected tab, so that space is left
     * on both sides of it.
     */
    @Composable
    @JvmName("spacedUnderlinedTabIndicator")
    fun spacedUnderlinedTabIndicator(modifier: Modifier = Modifier, width: Dp, color: Color) {
        Box(modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
            Box(Modifier.width(width).height(2.dp).background(color))
        }
    }
}
