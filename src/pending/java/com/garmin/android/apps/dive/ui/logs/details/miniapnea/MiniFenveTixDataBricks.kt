/*
 * Lays out the summary bricks for one apnea interval. The dive's poolApneaType chooses the set of
 * bricks, the list is split into rows of two, and each row is drawn with DataBricks.dataBrickRow
 * inside a column spaced 16dp apart. The DYN, STA and REST cases share the heart rate and oxygen
 * bricks, while every other type shows time and depth instead.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import com.garmin.android.apps.dive.util.data.Measurements
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.components.DataBricks
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.ui.logs.chart.DepthFormatter
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements.Rate
import com.garmin.android.apps.dive.util.data.Measurements.Unit
import app.dive.util3.ValueFormatter
import app.measurement.UnitMeasurement

@Composable
fun MiniFenveTixDataBricks(
    dive: ApneaDive,
) {
    val context = LocalContext.current
    // Both badge bricks are lazy, so they are built only when a branch reads them; the fallback
    // branch never creates them, and as locals they are rebuilt on every recomposition.
    val heartRateBricks by lazy {
        BadgeClickListener(
            context = context,
            dive = dive,
            badgeType = BadgeType.HeartRate,
        )
    }
    val oxygenBricks by lazy {
        BadgeClickListener(
            context = context,
            dive = dive,
            badgeType = BadgeType.Oxygen,
        )
    }
    // After the when picks a list, chunked(2) pairs it up: the four DYN bricks make two rows and
    // each two-brick case makes one row.
    val bricks = when (dive.poolApneaType) {
        PoolApneaIntervalType.DYN -> {
            listOf(
                BrickConfig(
                    dive.horizontalDistance?.toFloat()?.let {
                        UnitMeasurement(
                            it,
                            MeasurementSystem.Metric,
                            2
                        ).toPreferredSystem().formatValue(context)
                    } ?: context.getString(R.string.not_listed_na_abbr),
                    context.getString(R.string.glossary_distance_title),
                    Unit.LengthYdM.toString(context, Measurements.getMeasurementSystem())
                ),
                BrickConfig(
                    dive.avgVelocity?.toFloat()?.let {
                        UnitMeasurement(
                            it,
                            MeasurementSystem.Metric,
                            3
                        ).toPreferredSystem().formatValue(context, true)
                    } ?: context.getString(R.string.not_listed_na_abbr),
                    context.getString(R.string.glossary_rate_title),
                    Unit.LengthFtM.toString(
                        context,
                        Measurements.getMeasurementSystem(),
                        Rate.Seconds
                    )
                ),
                heartRateBricks,
                oxygenBricks
            )
        }

        // STA and REST intervals show only the heart rate and oxygen badges.
        PoolApneaIntervalType.STA,
        PoolApneaIntervalType.REST,
        -> {
            listOf(heartRateBricks, oxygenBricks)
        }

        else -> {
            listOf(
                BrickConfig(
                    ValueFormatter.formatDuration(context, dive.bottomTime),
                    context.getString(R.string.glossary_surface_interval_str),
                    null
                ),
                BrickConfig(
                    DepthFormatter().formatDepth(
                        context, dive.avgDepth, MeasurementSystem.Metric
                    ),
                    context.getString(R.string.glossary_ascent_title),
                    DepthFormatter().depthUnit(context)
                )
            )
        }
    }.chunked(2)

    Column(
        modifier = Modifier.padding(top = 4.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        bricks.forEach { rowItems ->
            DataBricks.dataBrickRow {
                dataBrickContent(rowItems)
            }
        }
    }
}
