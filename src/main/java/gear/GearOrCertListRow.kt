package gear

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ui.components.ListRow
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary

/**
 * A gear or certification row of the dive edit list: the item's name over its type name. isCert
 * tells which of the dive's lists the item comes from; both kinds draw the same way. Rows of an
 * offline dive are drawn disabled.
 */
@Composable
fun GearOrCertListRow(item: GearSummary, isCert: Boolean, isOffline: Boolean) {
    val context = LocalContext.current
    ListRow.TwoLine(
        topLine = item.name,
        bottomLine = item.type.getName(context),
        enabled = !isOffline,
    )
}
