package rows

import android.content.Context
import app.logs.stats.DataRowItem
import app.logs.stats.StatsListItem
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.ui.logs.stats.detail.DiveDetailStatsDataRow
import com.garmin.android.apps.dive.ui.logs.stats.detail.DiveDetailStatsGenerator

/**
 * The list rows of a dive's stats section: one data row per entry of [rows], in order, with the
 * label and value that [DiveDetailStatsGenerator] gives it (for [intervalType], when given). The
 * notes are left to the section's footer.
 */
fun generateDataRows(
    rows: List<DiveDetailStatsDataRow>,
    context: Context,
    detail: DiveDetail?,
    intervalType: PoolApneaIntervalType?,
): List<StatsListItem> =
    DiveDetailStatsGenerator(context, detail, false)
        .buildRows(rows, context, detail, intervalType)
        .map { DataRowItem(it.label, it.value, it.isMultiLine) }
