/*
 * Builds the rows of labelled stat bricks shown on detail cards for dives and gear. DiveDataBricks
 * and GearDataBricks each build a flat list of BrickConfig values, split it into pairs with
 * chunked(2), and pass those rows to DetailsCardDataBricks, which draws each inner list as one
 * DataBricks row. ChartIcon is attached as trailing content only when a chart exists and a
 * callback is given, so in this file the icon and the click action appear together.
 */
package com.garmin.android.apps.dive.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import app.ui.components.DataBricks
import app.measurement.UnitMeasurement
import strings.stringOrDefault
import util.formatDuration
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.network.gcs.dto.activity.isPoolApnea
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearStats
import com.garmin.android.apps.dive.ui.common.DiveStats
import theme.GdsTheme
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Sized at 20dp with 6dp start padding and centered vertically so it lines up with the brick text
 * in the row.
 */
@Composable
fun RowScope.ChartIcon() = Icon(
    painterResource(R.drawable.gdstm_line_chart_filled),
    stringResource(R.string.cd_vector_image),
    modifier = Modifier.padding(start = 6.dp).size(20.dp)
        .align(Alignment.CenterVertically),
    tint = GdsTheme.colors.contentColor
)

/**
 * Each inner list becomes one row, and rows are spaced 16dp apart. An empty outer list draws an
 * empty column, which is how GearDataBricks shows nothing when it has no stats.
 */
@Composable
fun DetailsCardDataBricks(
    statRows: List<List<BrickConfig>>
) = Column(
    modifier = Modifier.padding(top = 4.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.Start
) {
    statRows.forEach { rowItems ->
        // the resolved string is not used
        stringResource(R.string.cd_vector_image)

        DataBricks.dataBrickRow {
            DataBrickRowContent(rowItems)
        }
    }
}

/**
 * Picks the brick set by dive type, checking pool apnea before open-water apnea and treating every
 * other type as a regular dive. Each branch yields four bricks, so with the second stats row shown
 * the card has two rows of two.
 */
@Composable
fun DiveStats.DiveDataBricks(
    diveType: DiveType,
    chartCallback: (() -> Unit)?,
    gasCallback: (() -> Unit)?,
    heartRateCallback: (() -> Unit)?
) {
    val context = LocalContext.current
    // Lazy so the session surface time brick is built only by branches that read it, which are
    // open-water apnea and regular dives; pool apnea never does. The optional chartCallback is
    // wrapped so the brick is clickable only when a callback was given.
    val breath = lazy {
        BrickConfig(
            metric = formatDuration(context, sessionSurfaceTime),
            dataLabel = context.getString(R.string.session_surface_time),
            clickAction = chartCallback?.let { callback -> { callback() } }
        )
    }
    // Shadows the bottomTime property with its formatted text, which the pool apnea and regular
    // dive branches both reuse.
    val bottomTime = formatDuration(context, bottomTime)
    val dataBricks = when {
        diveType.isPoolApnea() -> {
            val apneaSummary = apneaSummary
            val longestDistanceTraveled = apneaSummary?.longestDistanceTraveled
            val avgVel = apneaSummary?.avgVelocity
            listOfNotNull(
                BrickConfig(
                    formatDuration(context, apneaSummary?.longestApneaDuration),
                    context.getString(R.string.longest_apnea)
                ),
                BrickConfig(
                    bottomTime,
                    context.getString(R.string.bottom_time)
                ),
                if (hasDynSummary() && longestDistanceTraveled != null) {
                    // Used only when the dynamic summary exists and has a longest distance; the
                    // value and the unit are both formatted with MeasurementSystem.Metric.
                    BrickConfig(
                        UnitMeasurement(longestDistanceTraveled, MeasurementSystem.Metric, 2)
                            .formatValue(context, false),
                        context.getString(R.string.longest_distance),
                        unit = Measurements.Unit.LengthYdM.formatUnit(context, MeasurementSystem.Metric)
                    )
                } else {
                    // Otherwise this slot shows average heart rate, and the chart icon and click
                    // action are added only when a heart-rate chart exists and a callback was
                    // supplied.
                    val showHRChart = hasHeartRateChart && heartRateCallback != null
                    BrickConfig(
                        averageHR.stringOrDefault(),
                        context.getString(R.string.average_hr),
                        context.getString(R.string.average_hr_content_description),
                        trailingContent = if (showHRChart) { { ChartIcon() } } else null,
                        clickAction = if (showHRChart) { { heartRateCallback?.invoke() } } else null
                    )
                },
                if (hasDynSummary() && avgVel != null) {
                    // Average velocity also needs the dynamic summary and a non-null value; its
                    // unit pairs length with Measurements.Rate.Seconds to give a per-second rate.
                    BrickConfig(
                        metric = UnitMeasurement(avgVel, MeasurementSystem.Metric, 3)
                            .formatValue(context, true),
                        dataLabel = context.getString(R.string.avg_velocity),
                        unit = Measurements.Unit.LengthFtM.formatUnit(
                            context,
                            MeasurementSystem.Metric,
                            Measurements.Rate.Seconds
                        )
                    )
                } else {
                    // Fallback when velocity is unavailable: formats the summary's
                    // totalBreathHoldTime.
                    BrickConfig(
                        formatDuration(
                            context,
                            apneaSummary?.totalBreathHoldTime
                        ),
                        context.getString(R.string.average_breath_hold_time)
                    )
                }
            )
        }

        diveType.isOpenWaterApnea() -> {
            val apneaSummary = apneaSummary
            val longestApnea = BrickConfig(
                formatDuration(context, apneaSummary?.longestApneaDuration),
                context.getString(R.string.longest_static_apnea)
            )
            val numberOfDives = BrickConfig(
                apneaSummary?.numberOfDives.stringOrDefault(),
                context.getString(R.string.number_of_dives)
            )
            // Both this brick and the total surface time brick below are formatted from
            // sessionSurfaceTime, under different labels.
            val breathBrick = breath.value
            val totalSurfaceInterval = formatDuration(context, sessionSurfaceTime)
            listOfNotNull(
                longestApnea,
                numberOfDives,
                breathBrick,
                BrickConfig(
                    totalSurfaceInterval,
                    context.getString(R.string.total_surface_time)
                )
            )
        }

        else -> {
            // The gas brick gets a chart icon and becomes clickable only when a gas chart exists
            // and gasCallback is non-null; a missing gas mix falls back through stringOrDefault.
            val showGasChart = hasGasChart && gasCallback != null
            listOfNotNull(
                BrickConfig(
                    bottomTime,
                    context.getString(R.string.dive_time)
                ),
                BrickConfig(
                    gas?.displayString(context).stringOrDefault(),
                    context.getString(R.string.gas_mix),
                    trailingContent = if (showGasChart) { { ChartIcon() } } else null,
                    clickAction = if (showGasChart) { { gasCallback?.invoke() } } else null
                ),
                breath.value,
                BrickConfig(
                    formatDuration(context, surfaceInterval),
                    context.getString(R.string.surfaceInterval)
                )
            )
        }
    }
    // group stats into chunks of two per row
    val rows = dataBricks.chunked(2)
    // Example: four bricks chunk into [[a, b], [c, d]]; when showSecondStatsRow is false they are
    // flattened back into the single row [a, b, c, d].
    DetailsCardDataBricks(
        if (!showSecondStatsRow) {
            // without a second stats row all bricks share a single row
            listOf(rows.flatten())
        } else {
            rows
        }
    )
}

@Composable
fun GearDataBricks(dateLastUsed: DateTime?, gearStats: GearStats?) {
    val gearInfo = if (gearStats == null) {
        null
    } else {
        val context = LocalContext.current
        val timeUsed = BrickConfig(
            metric = formatDuration(context, gearStats.calculatedDiveTime),
            dataLabel = context.getString(R.string.dive_time)
        )
        // Joda's shortDate style formats the date for the default locale, and a missing date shows
        // the not-available string instead.
        val formattedDate = dateLastUsed?.toString(DateTimeFormat.shortDate())
            ?: context.getString(R.string.not_available)
        listOfNotNull(
            timeUsed,
            BrickConfig(
                metric = formattedDate,
                dataLabel = context.getString(R.string.last_used)
            )
        )
    }
    // The two gear bricks chunk into one row, and null gearStats gives no rows at all.
    DetailsCardDataBricks(gearInfo?.chunked(2) ?: emptyList())
}
