/*
 * Builds the body of a dive card from DiveStats, the card's dive type and an optional DiveDetail.
 * The top row chooses a headline value, label and unit by dive type, then adds deco and TSB icons.
 * DiveDataBricks then receives three tap callbacks. The two chart callbacks are AlertsCoroutine
 * objects, kind 0 for temperature and kind 1 for heart rate. The gas callback wraps an ActionThunk
 * of kind 22 around the listener. When diveDetail is null, all three callbacks are passed as null.
 * Each callback object is remembered against its inputs, so recomposition reuses it.
 */
package com.garmin.android.apps.dive.ui.home

import app.dive.explore.ActionThunk
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.android.apps.dive.network.gcs.dto.activity.isPoolApnea
import com.garmin.android.apps.dive.ui.common.DiveStats
import com.garmin.android.apps.dive.ui.logs.details.FenveTixActionHandler
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import app.ui.components.DataBricks
import strings.stringOrDefault

/**
 * Content of the dive card: a summary row with max depth (or dive count in pool apnea)
 * plus deco/TSB icons, followed by the dive data bricks.
 */
class ButtonComponent(
    val stats: DiveStats,
    val card: CardDiveDetails,
    val diveDetail: DiveDetail?,
    val view: DiveDetailCardView,
    val diveId: Long?,
    val listener: FenveTixActionHandler?,
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                val maxDepth = stats.maxDepth
                // Depth is formatted in the metric system with zero fraction digits. A missing
                // maxDepth shows the unknown-value string. This is a var because the pool apnea
                // branch below replaces it with the dive count and discards the depth text.
                var maxDepthValue = if (maxDepth != null) {
                    Measurements.DepthMeasurement(maxDepth, MeasurementSystem.Metric)
                        .format(view.context, fractionDigits = 0)
                } else {
                    view.context.getString(R.string.unknown_value)
                }

                val diveType = card.diveType
                val depthUnitText: String?
                val secondaryLabelRes: Int

                // Pool apnea shows a dive count, so it has no unit. A null apneaSummary passes
                // null to stringOrDefault.
                if (diveType.isPoolApnea()) {
                    // Pool apnea shows the number of dives instead of a depth
                    maxDepthValue = stats.apneaSummary?.numberOfDives.stringOrDefault()
                    secondaryLabelRes = R.string.number_of_dives
                    depthUnitText = null
                } else {
                    // Every type that is not pool apnea gets here: open water apnea is labelled as
                    // apnea depth and all other types as max depth.
                    secondaryLabelRes = when {
                        diveType.isOpenWaterApnea() -> R.string.apnea_depth
                        else -> R.string.max_depth
                    }
                    val depthUnit = Measurements.Unit.Depth
                    // The unit is fixed to Metric, to match the metric formatting of the value
                    // above.
                    depthUnitText = depthUnit.formatUnit(view.context, MeasurementSystem.Metric)
                }

                // Both branches assign secondaryLabelRes, so it is set by this point whatever the
                // dive type.
                val maxDepthLabel = view.context.getString(secondaryLabelRes)

                // Primary value with its label and unit
                val brickModifier = Modifier.padding(end = 8.dp).weight(0.5f, fill = false)
                // With weight 0.5 and fill = false, the brick may take up to half the row width
                // but shrinks to fit its content, which leaves room for the icons after it.
                with(DataBricks) {
                    emphasizeDataBrick(
                        modifier = brickModifier,
                        metric = maxDepthValue,
                        label = maxDepthLabel,
                        unit = depthUnitText
                    )
                }

                // The deco and TSB icons are checked separately. A deco dive that also has TSB
                // data shows both, with deco first.
                if (stats.isDeco) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_deco),
                        contentDescription = stringResource(id = R.string.deco_dive),
                        modifier = Modifier.padding(top = 10.dp, start = 4.dp),
                    )
                }

                // Comparing with true treats a null hasTSBData the same as false, so no icon is
                // shown.
                if (stats.hasTSBData == true) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_tsb),
                        contentDescription = stringResource(R.string.tsb_data),
                        modifier = Modifier.padding(top = 10.dp, start = 4.dp),
                    )
                }
            }

            stats.DiveDataBricks(
                diveType = card.diveType,
                chartCallback = diveDetail?.let {
                    // A new AlertsCoroutine is created only when view, the dive detail or diveId
                    // changes. Otherwise the remembered instance is passed again, which keeps the
                    // callback stable.
                    remember(view, it, diveId) {
                        AlertsCoroutine(
                            view = view,
                            diveDetail = it,
                            diveId = diveId,
                            kind = 0
                        )
                    }
                },
                gasCallback = diveDetail?.let {
                    // This is keyed on listener alone, since the thunk does not capture
                    // diveDetail. Here diveDetail only decides whether a gas callback exists at
                    // all.
                    val thunk = remember(listener) {
                        ActionThunk(
                            target = listener,
                            kind = 22
                        )
                    }
                    // Wrapping the thunk in a lambda gives DiveDataBricks the () -> Unit type it
                    // takes.
                    val callback: () -> Unit = { thunk() }
                    callback
                },
                heartRateCallback = diveDetail?.let {
                    // Works the same way as the temperature callback, but kind 1 makes
                    // AlertsCoroutine open the heart rate chart.
                    remember(view, it, diveId) {
                        AlertsCoroutine(
                            view = view,
                            diveDetail = it,
                            diveId = diveId,
                            kind = 1
                        )
                    }
                },
            )
        }
    }
}
