/*
 * Wraps a scrollable tab row in a Surface that paints the container color and provides the content
 * color to the tabs, then hands the tabs, indicator and indicator content to
 * CustomScrollableTabRowContent for measuring and scrolling.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val ScrollableTabMinWidth = 90.dp

internal val TabIndicatorSpec =
    tween<Float>(durationMillis = 250, easing = FastOutSlowInEasing)

/**
 * When contentColor is omitted it falls back to contentColorFor(containerColor).
 */
@Composable
fun CustomScrollableTabRow(
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color,
    contentColor: Color = contentColorFor(containerColor),
    edgeSpacing: Dp,
    indicatorContent: @Composable (List<TabPosition>) -> Unit,
    indicator: @Composable () -> Unit,
    tabs: @Composable () -> Unit,
) {
    Surface(
        color = containerColor,
        contentColor = contentColor,
        modifier = modifier,
    ) {
        CustomScrollableTabRowContent(
            edgeSpacing = edgeSpacing,
            tabs = tabs,
            indicator = indicator,
            indicatorContent = indicatorContent,
            selectedIndex = selectedIndex
        )
    }
}

/**
 * Declared on Modifier.Companion, so it is called as Modifier.tabIndicatorOffset(position) and
 * always starts a new modifier chain.
 */
fun Modifier.Companion.tabIndicatorOffset(currentTabPosition: TabPosition): Modifier =
    TabIndicatorOffsetModifier(currentTabPosition)
