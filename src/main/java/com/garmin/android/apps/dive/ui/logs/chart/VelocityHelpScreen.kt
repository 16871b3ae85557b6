/*
 * Renders a scrollable help screen that explains the dive log velocity chart and the values shown
 * beside it. An outer column fills the screen on the theme background and holds four padded
 * sections, stacked in order: the velocity introduction, a legend of velocity ranges, elevation,
 * and average GF. The velocity text names a unit system, picked from the current depth unit
 * setting. The legend rows come from three metric objects, each of which supplies a colour, a
 * styled label and a display name.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.data.Measurements
import theme.AppTheme
import theme2.ThemeTextStyles

/**
 * Takes no parameters. All text comes from string resources, all styling comes from the theme, and
 * the unit choice comes from Measurements.
 */
@Composable
fun VelocityHelpScreen() {
    // verticalScroll is applied before fillMaxSize, so content taller than the screen scrolls
    // instead of being clipped. The background is drawn at the full filled size.
    Column(
        Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // The heading formats tips_chart_content with the velocity chart name passed in as its
            // argument.
            Text(
                text = stringResource(
                    R.string.tips_tricks_content,
                    stringResource(R.string.tips_chart_velocity_name)
                ),
                style = ThemeTextStyles.mediumWeight(ThemeTextStyles.defaultColor(AppTheme.typography.titleMedium))
            )
            // The unit label follows the depth unit setting. For example, if depth is shown in
            // metric units, the metric system label is passed into tips_chart_velocity_text, so
            // the help text matches the units the chart uses.
            val velocityUnitText = if (Measurements.Unit.isMetric(Measurements.Unit.Depth)) {
                stringResource(R.string.unit_report_system_metric)
            } else {
                stringResource(R.string.unit_report_system_us)
            }
            Text(
                text = stringResource(R.string.tips_chart_velocity_text, velocityUnitText),
                style = ThemeTextStyles.defaultColor(AppTheme.typography.bodyMedium),
                modifier = Modifier.padding(top = 8.dp)
            )
        }
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Text(
                text = stringResource(R.string.tips_chart_compass_velocity_text),
                style = ThemeTextStyles.mediumWeight(ThemeTextStyles.defaultColor(AppTheme.typography.titleMedium))
            )
            Column(
                Modifier.padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The context is captured once here for the display names. The icon arguments read
                // LocalContext.current again, which gives the same context within this
                // composition.
                val context = LocalContext.current
                // One legend row per velocity range
                // Descent, hang and ascent sections, as the velocity chart's legend lists them.
                listOf<DiveMetric>(
                    ApneaDescentMetric(0f, 0f),
                    ApneaHangMetric(0f, 0f),
                    ApneaAscentMetric(0f, 0f)
                ).forEach { chartRange ->
                    Row(Modifier.semantics(true) { }, verticalAlignment = Alignment.CenterVertically) {
                        // The metrics are built with 0f values only so they can supply a colour
                        // and a label. A null styled label becomes an empty string. The enclosing
                        // row merges its children's semantics, so accessibility services read the
                        // icon and the name as one item.
                        DiveChartLegendIcon(
                            color = chartRange.getColorRes(LocalContext.current),
                            label = chartRange.getStyledLabel(LocalContext.current) ?: ""
                        )
                        // The display name falls back to an empty string when it is null, so the
                        // row still lays out beside its icon.
                        Text(
                            text = chartRange.getDisplayName(context) ?: "",
                            style = ThemeTextStyles.secondaryColor(AppTheme.typography.bodyMedium),
                            modifier = Modifier.padding(start = 16.dp)
                        )

                    }
                }
            }
            // This note sits below the legend rows, which already have 16dp of vertical padding,
            // so it needs no extra top padding.
            Text(
                text =
                    stringResource(R.string.tips_chart_velocity_color_text),
                style = ThemeTextStyles.secondaryColor(AppTheme.typography.labelSmall)
            )
        }
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // The elevation section has a heading, with its explanation 8dp below.
            Text(
                text = stringResource(R.string.dive_table_label_elevation),
                style = ThemeTextStyles.mediumWeight(ThemeTextStyles.defaultColor(AppTheme.typography.bodyMedium))
            )
            Text(
                text = stringResource(R.string.elevation_info_ocean_depth),
                style = ThemeTextStyles.secondaryColor(AppTheme.typography.labelSmall),
                modifier = Modifier.padding(top = 8.dp)
            )
        }
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // The average GF section has a heading followed by two explanatory paragraphs.
            Text(
                text = stringResource(R.string.trends_averageGF),
                style = ThemeTextStyles.mediumWeight(ThemeTextStyles.defaultColor(AppTheme.typography.bodyMedium))
            )
            Text(
                text = stringResource(R.string.tips_chart_averageGF_text),
                style = ThemeTextStyles.secondaryColor(AppTheme.typography.labelSmall),
                modifier = Modifier.padding(top = 8.dp)
            )
            // The 14sp gap is converted to dp with the current density. Because sp follows the
            // user's font scale, this gap grows with larger text, unlike the fixed 8dp gaps
            // elsewhere on the screen.
            Text(
                text = stringResource(R.string.tips_chart_averageGF_text2),
                style = ThemeTextStyles.secondaryColor(AppTheme.typography.labelSmall),
                modifier = Modifier.padding(top = with(LocalDensity.current) { 14.sp.toDp() })
            )
        }
    }
}
