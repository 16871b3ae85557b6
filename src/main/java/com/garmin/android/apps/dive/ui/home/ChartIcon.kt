package com.garmin.android.apps.dive.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R

/**
 * The chart icon at the end of a data brick whose stat opens a chart (DetailsCardDataBricks, and
 * the depth brick through HomeComposables.sectionHeaderLambda).
 */
@Composable
fun ChartIcon() {
    Icon(
        painter = painterResource(R.drawable.gdstm_line_chart_filled),
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
}

/** The brick's trailing content that shows [ChartIcon]; HomeComposables wraps it once. */
object HomeChartIconContent {
    @JvmField
    val content: @Composable RowScope.() -> Unit = { ChartIcon() }
}
