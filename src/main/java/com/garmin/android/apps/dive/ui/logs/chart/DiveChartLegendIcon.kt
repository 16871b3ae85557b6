/*
 * Draws a small chart legend marker in a given color: a 16 dp filled circle for a Fill line or a
 * 16 by 2 dp bar for a Stroke line. It carries a spoken description built from the label.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R

@Composable
fun DiveChartLegendIcon(
    modifier: Modifier = Modifier,
    color: Int,
    type: LineType = LineType.Fill,
    label: String
) {
    val context = LocalContext.current
    val semanticsModifier = modifier
        .semantics {
            // The label is substituted into a format string, so screen readers announce it inside
            // a fixed phrase rather than on its own.
            contentDescription = context.resources.getString(R.string.logs_chart_legend_line_content_description, label)
        }
    // Both shapes start from the modifier that already has the semantics, so either marker keeps
    // the description.
    val iconModifier = when (type) {
        LineType.Fill -> semanticsModifier
            .size(16.dp)
            .background(colorResource(id = color), shape = CircleShape)
        LineType.Stroke -> semanticsModifier
            .size(width = 16.dp, height = 2.dp)
            .background(colorResource(id = color), shape = RectangleShape)
    }

    Box(modifier = iconModifier)
}
