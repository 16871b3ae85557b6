/*
 * Builds a modifier that slides and resizes a tab indicator to the given tab. The left edge and
 * width each animate toward the tab position over 250 ms with FastOutSlowIn easing, and composed
 * gives every use site its own animation state.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.dp

internal fun Modifier.Companion.TabIndicatorOffsetModifier(tabPosition: TabPosition): Modifier =
    composed(
        inspectorInfo = debugInspectorInfo {
            name = "tabIndicatorOffset"
            value = tabPosition
        }
    ) {
        val currentTabWidth by animateDpAsState(
            targetValue = tabPosition.width.dp,
            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
        )
        val indicatorOffset by animateDpAsState(
            targetValue = tabPosition.left.dp,
            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
        )
        // Filling the width then wrapping to BottomStart pins the indicator to the bottom-left, so
        // the offset counts from the row's left edge; moving from left 0, width 90 to left 90,
        // width 120 animates both values together.
        fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset)
            .width(currentTabWidth)
    }
