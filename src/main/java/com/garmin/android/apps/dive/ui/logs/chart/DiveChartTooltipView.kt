/*
 * Draws a chart tooltip as a rounded card on the secondary surface colour, with the time in a
 * caption line and then one entry per item in a flow row that wraps onto new lines. Each entry can
 * show a small legend dot, always shows the item's value, and can add a smaller unit beside the
 * value and a subtitle under it. If the item list is empty, only the time line appears.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.ui.logs.chart.DiveChartLegendIcon
import com.garmin.android.apps.dive.ui.logs.chart.TooltipItemModel
import app.inlinefield.Nuance
import app.inlinefield.NuanceTextResolver
import theme.GdsTheme
import theme2.defaultColor
import theme2.mediumWeight
import theme2.secondaryColor

@Composable
internal fun DiveChartTooltip(time: String, items: ArrayList<TooltipItemModel>) {
    // Background is applied before padding, so the 8dp padding sits inside the coloured rounded
    // shape rather than around it.
    Column(
        modifier = Modifier
            .background(
                color = GdsTheme.colors.gdsSurfaceSecondary,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = time,
            style = GdsTheme.typography.caption.secondaryColor().mediumWeight
        )
        // Entries are spaced 24dp apart across a line and 4dp apart between wrapped lines, plus a
        // 4dp gap below the time.
        FlowRow(
            modifier = Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            items.forEach { item ->
                Row(
                    modifier = Modifier.widthIn(
                        max = 182.dp
                    ),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // This body style sets the value text and also the height of the legend dot's
                    // box, so both stay in step if the style changes.
                    val typography = GdsTheme.typography.body.defaultColor()
                    // Items with no legend colour get no dot, and their text starts at the entry's
                    // left edge.
                    item.legendColorRes?.let {
                        // The box is exactly one body text line tall, converted from sp to dp, so
                        // the centred 8dp dot lines up with the first line of the value rather
                        // than the middle of the whole entry.
                        Box(
                            modifier = Modifier.height(with(LocalDensity.current) { typography.lineHeight.toDp() }),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // If there is no override and the resolver returns null, orEmpty gives
                            // the icon an empty label instead of null.
                            DiveChartLegendIcon(
                                color = it,
                                type = LineType.Fill,
                                // Without an override the colour is described by its own name.
                                label = item.overrideColorDescription
                                    ?: NuanceTextResolver.getNuanceText(LocalContext.current, it, Nuance.Base).orEmpty(),
                                modifier = Modifier.align(Alignment.Center).size(8.dp)
                            )
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row {
                            Text(
                                text = item.value,
                                style = typography,
                            )
                            // The unit uses the smaller caption style and is aligned to the bottom
                            // of the value row, so it sits low beside the larger value text.
                            item.unit?.let {
                                Text(
                                    text = it,
                                    style = GdsTheme.typography.caption.defaultColor(),
                                    modifier = Modifier.padding(start = 4.dp).align(Alignment.Bottom)
                                )
                            }
                        }
                        // The subtitle is drawn below the value row in caption style, and is
                        // skipped when absent.
                        item.subtitle?.let {
                            Text(
                                text = it,
                                style = GdsTheme.typography.caption.defaultColor()
                            )
                        }
                    }
                }
            }
        }
    }
}
