/*
 * Draws the radar's distance legend in Compose: a text label above a horizontal scale bar.
 * AutoDistanceLegendView picks a scale factor from the stored measurement-system preference, or
 * from the locale-based region when none matches. It derives the legend distance from
 * maxRadarRange, formats it in the preferred units and hands the label and bar width to
 * DistanceLegendView. DistanceLegendView measures the label after layout and keeps the resulting
 * spacing in remembered state, so a change recomposes the column with the new overlap.
 */
package app.orientation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.adapters.AppHelpers
import app.locale.LocaleUtils
import app.measurement.Measurement
import app.parsing.JsonParser
import app.preferences.PreferencesUtil
import app.radar.maxRadarRange
import theme2.getColors
import typography.AppTypography
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements

/**
 * Distance legend for the radar view. When [distance] exceeds twelve times the
 * unit scale, the legend distance and bar width are scaled down by it.
 *
 * @param distance distance compared against the scaled threshold.
 * @param width legend bar width in dp.
 */
@Suppress("FunctionName")
@Composable
fun AutoDistanceLegendView(distance: Float, width: Int) {
    val depthUnit = Measurements.Unit.Depth
    // A missing preference becomes an empty string, and any value that matches no entry's apiValue
    // falls through to the region lookup below.
    val systemName = PreferencesUtil.getStringPreference("measurementSystem", true) ?: ""
    val measurementSystem = MeasurementSystem.entries
        .firstOrNull { it.apiValue == systemName }
        ?: MeasurementSystem.fromRegion(JsonParser.isSimplifiedChinese(LocaleUtils.getLocale(AppHelpers.getAppContext())))
    // The factor t is 0.4 when the Depth unit applies to the chosen system and 0.5 otherwise. With
    // 0.5 the threshold is 6.0, so a distance of 7 turns scaling on and a distance of 5 leaves it
    // off.
    val t = if (depthUnit.appliesTo(measurementSystem)) 0.4f else 0.5f
    val useScale = distance > 12.0f * t
    // The legend shows a quarter of the radar range, shrunk by t when scaling. A range of 40 gives
    // 10, or 5 with t at 0.5.
    val legendDistance = maxRadarRange() / 4 * (if (useScale) t else 1.0f)

    // The distance is treated as metric and converted to the user's preferred unit before it is
    // formatted for display.
    val legendText = Measurement(legendDistance, depthUnit, MeasurementSystem.Metric).toPreferred()
        .formatWithRate(LocalContext.current)
    // The bar shrinks by the same factor as the distance, so the two stay in proportion. For
    // example, a width of 100 with t at 0.4 gives 40, and toInt truncates any fraction.
    val legendDepthWidth = if (useScale) (width * t).toInt() else width
    DistanceLegendView(legendText, legendDepthWidth)
}

@Composable
fun BorderedText(modifier: Modifier, text: String) {
    val body1 = AppTypography.smallText
    val colors = getColors()
    val bodyText = TextStyle(color = colors.primary, fontSize = body1.fontSize)
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Outlined copy drawn underneath the filled text
        Text(text = text, style = bodyText.copy(color = getColors().secondary, drawStyle = Stroke(width = 5.0f, join = StrokeJoin.Miter)))
        Text(text = text, style = bodyText)
    }
}

@Composable
fun DistanceLegendView(text: String, width: Int) {
    // Starts at -8, so the first frame overlaps the label and bar until the label has been
    // measured.
    var spacing by remember { mutableStateOf(-8) }
    val context = LocalContext.current
    // This reuses the displayed label text, so the announced distance matches the legend.
    val description = stringResource(
        2131954344,
        text
    )
    Column(
        modifier = Modifier
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics { contentDescription = description },
        verticalArrangement = Arrangement.spacedBy(spacing.dp),
        horizontalAlignment = Alignment.Start
    ) {
        BorderedText(
            modifier = Modifier.onGloballyPositioned { coordinates ->
                // Let the label overlap the bar only while it fits within the bar's width
                val labelWidth = coordinates.size.width / context.resources.displayMetrics.density
                // The label's width is in pixels and is divided by density to compare it with the
                // dp width. For example, 120 px at density 2 is 60 dp, which exceeds a width of 50
                // and sets the spacing to 0.
                spacing = if (labelWidth > width) 0 else -8
            },
            text = text
        )

        // The negative spacing pulls the end cap 2 dp under the bar. The zIndex values 2 and 1
        // keep the bar drawn on top.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy((-2).dp),
            verticalAlignment = Alignment.Bottom
        ) {
            Row(
                modifier = Modifier.zIndex(2.0f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A start tick 1 dp wide and 5 dp tall, matching the combined height of the three
                // stripes beside it.
                Spacer(
                    modifier = Modifier.width(1.0f.dp).height(5.0f.dp).background(
                        getColors().secondary
                    )
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The bar is three stacked stripes, a 1 dp secondary edge, a 3 dp primary fill
                    // and another 1 dp secondary edge. Together they form an outlined bar 5 dp
                    // tall.
                    Spacer(
                        modifier = Modifier.width(
                            (width - 2).dp
                        ).height(1.0f.dp).background(
                            getColors().secondary
                        )
                    )
                    Spacer(
                        modifier = Modifier.width((width - 1).toFloat().dp).height(3.0f.dp).background(
                            getColors().primary
                        )
                    )
                    Spacer(
                        modifier = Modifier.width((width - 1).toFloat().dp).height(1.0f.dp).background(
                            getColors().secondary
                        )
                    )
                }
            }

            // The end cap is 5 by 12 dp with a 1 dp secondary border. It rises above the bar
            // because the row aligns its children to the bottom.
            Spacer(
                modifier = Modifier.width(5.0f.dp).height(12.dp).background(
                    getColors().primary
                ).border(1.0f.dp, getColors().secondary).zIndex(1.0f)
            )
        }
    }
}
