package app.logs.stats.rows

import androidx.compose.runtime.Composable
import app.logs.stats.DataRowItem
import app.logs.stats.SectionHeaderContainer
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.StatBit
import ui.components.HeaderRow

/** A stats data row: its descriptor on the left and its value on the right. */
@Composable
fun CreateStatsDataRow(item: DataRowItem) {
    StatBit(item.dataDescriptor, null, item.dataValue, null, null)
}

/** A stats section header. */
@Composable
fun CreateStatsSectionHeaderContainerRow(item: SectionHeaderContainer) {
    HeaderRow(item.sectionHeader)
}
