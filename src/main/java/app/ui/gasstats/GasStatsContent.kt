/*
 * Renders a top-aligned column with one StatBit per requested row, in list order. Each row gets a
 * localized title from a fixed string resource and a value built from the activity's current gas.
 * Status, mode, mix and rate rows use the gas's own naming and formatting. Pressure and tank-size
 * rows wrap the stored number in a UnitMeasurement, convert it to the unit system recorded with
 * it, and format it. Any null value is shown as the shared missing-value text.
 */
package app.ui.gasstats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.measurement.UnitMeasurement
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.StatBit
import com.garmin.android.apps.dive.ui.logs.stats.gas.GasStatsActivity
import com.garmin.android.apps.dive.ui.logs.stats.gas.GasStatsDataRow
import com.garmin.android.apps.dive.util.data.MeasurementSystem

/**
 * Rows render exactly as passed, so a duplicate row renders twice and an empty list gives an empty
 * Column.
 */
@Composable
fun GasStatsContent(rows: ArrayList<GasStatsDataRow>, activity: GasStatsActivity) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        rows.forEach { row ->
            val context = LocalContext.current
            val title =
                when (row) {
                    GasStatsDataRow.GasMode ->
                        context.getString(R.string.gas_stat_status)
                    GasStatsDataRow.GasType ->
                        context.getString(R.string.gas_stat_type)
                    GasStatsDataRow.StartingPressure ->
                        context.getString(R.string.gas_stat_start_pressure)
                    GasStatsDataRow.EndingPressure ->
                        context.getString(R.string.gas_stat_end_pressure)
                    GasStatsDataRow.GasMixture ->
                        context.getString(R.string.gas_stat_o2_percent)
                    GasStatsDataRow.PressureUsed ->
                        context.getString(R.string.gas_stat_pressure_used)
                    GasStatsDataRow.PressureRate ->
                        context.getString(R.string.gas_stat_sac_rate)
                    GasStatsDataRow.TankSize ->
                        context.getString(R.string.gas_stat_tank_size)
                    GasStatsDataRow.TankType ->
                        context.getString(R.string.gas_stat_tank_type)
                }

            // The gas is read once per row, so each row shows whatever gas the activity holds at
            // that point.
            val gas = activity.gas.value
            val value =
                when (row) {
                    GasStatsDataRow.GasMode -> gas.gasStatus?.getName(context)
                    GasStatsDataRow.GasType -> gas.gasMode?.getName(context)
                    GasStatsDataRow.GasMixture -> gas.displayString(context)
                    // This row is shown only when both pressures exist; otherwise it is null and
                    // falls through to the missing-value text.
                    GasStatsDataRow.PressureUsed ->
                        if (gas.startPressure != null && gas.endPressure != null) {
                            // The start unit wins; the end unit is used only when the start unit is missing.
                            val isMetric = (gas.startPressureUnit ?: gas.endPressureUnit)?.isMetric
                            // One isMetric flag picks both the source system and the conversion
                            // target. The !! are needed because the null checks above do not
                            // smart-cast these properties. For example, a start of 200 and an end
                            // of 50 give 150, and an end above the start gives a negative amount.
                            val fromMeters =
                                UnitMeasurement(
                                    gas.startPressure!! - gas.endPressure!!,
                                    MeasurementSystem.resolveMetricDefault(isMetric),
                                    8
                                )
                            fromMeters.convertTo(isMetric).formatWithRate(context)
                        } else {
                            null
                        }
                    GasStatsDataRow.PressureRate -> gas.sacRateString(context)
                    // A missing start pressure yields the missing-value string here rather than
                    // null.
                    GasStatsDataRow.StartingPressure -> gas.startPressure?.let {
                        val fromMeters =
                            UnitMeasurement(
                                it.toFloat(),
                                MeasurementSystem.resolveMetricDefault(
                                    gas.startPressureUnit?.isMetric
                                ),
                                8
                            )
                        fromMeters.convertTo(gas.startPressureUnit?.isMetric).formatWithRate(context)
                    }
                        ?: context.getString(R.string.value_missing)
                    GasStatsDataRow.EndingPressure -> gas.endPressure?.let {
                        val fromMeters =
                            UnitMeasurement(
                                it.toFloat(),
                                MeasurementSystem.resolveMetricDefault(gas.endPressureUnit?.isMetric),
                                8
                            )
                        fromMeters.convertTo(gas.endPressureUnit?.isMetric).formatWithRate(context)
                    }
                        ?: context.getString(R.string.value_missing)
                    // This follows the pressure path, but it is keyed to the tank-size unit and
                    // passes 11 instead of 8 as the last argument.
                    GasStatsDataRow.TankSize -> gas.tankSize?.let {
                        val fromMeters =
                            UnitMeasurement(
                                it.toFloat(),
                                MeasurementSystem.resolveMetricDefault(
                                    gas.tankSizeUnit?.isMetric
                                ),
                                11
                            )
                        fromMeters.convertTo(gas.tankSizeUnit?.isMetric).formatWithRate(context)
                    }
                        ?: context.getString(R.string.value_missing)
                    GasStatsDataRow.TankType -> gas.tankType?.getName(context)
                }

            StatBit(title, null, value ?: context.getString(R.string.value_missing), null, null)
        }
    }
}
