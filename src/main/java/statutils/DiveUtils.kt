package statutils

import android.content.Context
import app.dive.util3.ValueFormatter
import app.logs.stats.DataRowItem
import app.logs.stats.StatsListItem
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.ui.logs.stats.apnea.ApneaDiveStatsDataRow
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import java.text.NumberFormat

/**
 * Builds the stat rows of one apnea dive (a mini dive or a pool lap) for the stats lists.
 */
object DiveUtils {

    /**
     * One data row per entry of [rows], in the same order: the row's label and the dive's value
     * in the user's units. A missing dive or value shows the empty dash.
     */
    fun buildApneaStatRows(
        rows: List<ApneaDiveStatsDataRow>,
        context: Context,
        dive: ApneaDive?
    ): List<StatsListItem> = rows.map { row ->
        DataRowItem(label(row, context), value(row, context, dive), false)
    }

    private fun label(row: ApneaDiveStatsDataRow, context: Context): String = context.getString(
        when (row) {
            ApneaDiveStatsDataRow.BottomTime -> R.string.bottom_time
            ApneaDiveStatsDataRow.SurfaceInterval -> R.string.surface_interval
            ApneaDiveStatsDataRow.HangTime -> R.string.hang_time
            ApneaDiveStatsDataRow.MaxDepth -> R.string.max_depth
            ApneaDiveStatsDataRow.DescentTime -> R.string.descent_time
            ApneaDiveStatsDataRow.AvgDescentRate -> R.string.avg_descent_rate
            ApneaDiveStatsDataRow.MaxDescentRate -> R.string.max_descent_rate
            ApneaDiveStatsDataRow.AscentTime -> R.string.ascent_time
            ApneaDiveStatsDataRow.AvgAscentRate -> R.string.avg_ascent_rate
            ApneaDiveStatsDataRow.MaxAscentRate -> R.string.max_ascent_rate
            ApneaDiveStatsDataRow.MinHeartRate -> R.string.min_heart_rate
            ApneaDiveStatsDataRow.AvgHeartRate -> R.string.avg_heart_rate
            ApneaDiveStatsDataRow.MaxHeartRate -> R.string.max_heart_rate
            ApneaDiveStatsDataRow.EntryPoint -> R.string.entry_point
            ApneaDiveStatsDataRow.ExitPoint -> R.string.exit_point
            ApneaDiveStatsDataRow.Time -> R.string.details_stat_total_time
            ApneaDiveStatsDataRow.HorizDistance -> R.string.distance
            ApneaDiveStatsDataRow.AvgHorizVelocity -> R.string.avg_velocity
        }
    )

    private fun value(row: ApneaDiveStatsDataRow, context: Context, dive: ApneaDive?): String =
        when (row) {
            // Times are in seconds.
            ApneaDiveStatsDataRow.BottomTime -> ValueFormatter.formatDuration(context, dive?.bottomTime)
            ApneaDiveStatsDataRow.SurfaceInterval -> ValueFormatter.formatDuration(context, dive?.surfaceInterval)
            ApneaDiveStatsDataRow.HangTime -> ValueFormatter.formatDuration(context, dive?.hangTime)
            ApneaDiveStatsDataRow.DescentTime -> ValueFormatter.formatDuration(context, dive?.descentTime)
            ApneaDiveStatsDataRow.AscentTime -> ValueFormatter.formatDuration(context, dive?.ascentTime)
            ApneaDiveStatsDataRow.Time -> ValueFormatter.formatDuration(context, dive?.totalTime)
            // Depths and distances are metric on the dive and shown in the user's system.
            ApneaDiveStatsDataRow.MaxDepth -> measure(context, dive?.maxDepth, Measurements.Unit.Depth, null)
            ApneaDiveStatsDataRow.HorizDistance -> measure(context, dive?.horizontalDistance, Measurements.Unit.LengthYdM, null)
            // Vertical and horizontal rates are metres per second.
            ApneaDiveStatsDataRow.AvgDescentRate -> measure(context, dive?.avgDescentRate, Measurements.Unit.Depth, Measurements.Rate.Seconds)
            ApneaDiveStatsDataRow.MaxDescentRate -> measure(context, dive?.maxDescentRate, Measurements.Unit.Depth, Measurements.Rate.Seconds)
            ApneaDiveStatsDataRow.AvgAscentRate -> measure(context, dive?.avgAscentRate, Measurements.Unit.Depth, Measurements.Rate.Seconds)
            ApneaDiveStatsDataRow.MaxAscentRate -> measure(context, dive?.maxAscentRate, Measurements.Unit.Depth, Measurements.Rate.Seconds)
            ApneaDiveStatsDataRow.AvgHorizVelocity -> measure(context, dive?.avgVelocity, Measurements.Unit.LengthYdM, Measurements.Rate.Seconds)
            ApneaDiveStatsDataRow.MinHeartRate -> heartRate(context, dive?.minHr)
            ApneaDiveStatsDataRow.AvgHeartRate -> heartRate(context, dive?.avgHr)
            ApneaDiveStatsDataRow.MaxHeartRate -> heartRate(context, dive?.maxHr)
            ApneaDiveStatsDataRow.EntryPoint -> coordinates(context, dive?.entryLoc)
            ApneaDiveStatsDataRow.ExitPoint -> coordinates(context, dive?.exitLoc)
        }

    private fun measure(context: Context, metricValue: Number?, unit: Measurements.Unit, rate: Measurements.Rate?): String {
        metricValue ?: return context.getString(R.string.globalNewEmptyDash)
        return Measurements.Measurement(metricValue, unit, MeasurementSystem.Metric)
            .toPreferredSystem()
            .formatWithRate(context, rate)
    }

    private fun heartRate(context: Context, bpm: Float?): String {
        bpm ?: return context.getString(R.string.globalNewEmptyDash)
        return context.getString(R.string.format_bpm, NumberFormat.getIntegerInstance().format(bpm.toDouble()))
    }

    private fun coordinates(context: Context, location: Location?): String =
        ValueFormatter.formatRange(context, location?.latitude, location?.longitude)
}
