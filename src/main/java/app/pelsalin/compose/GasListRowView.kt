/*
 * Builds one list row for a dive gas, with a circular badge in front of the gas's mix text. The
 * row switches between a one-line and a two-line layout depending on whether a status name is
 * available.
 */
package app.pelsalin.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.components.ListRow
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import java.text.NumberFormat

@Composable
internal fun GasListRowView(
    gas: Gas,
    gasIndex: Int,
) {
    val context = LocalContext.current

    // A bottom gas shows a localized label in the circle instead of a number.
    val circleText = if (gas.gasStatus == Gas.GasStatus.BottomGas) {
        stringResource(R.string.tsb_animation_legend_gas_status_bottom_gas)
    } else {
        // Other gases show a 1-based position, so gasIndex 0 displays "1"; NumberFormat applies
        // the default locale's digits.
        NumberFormat.getIntegerInstance().format(gasIndex + 1)
    }

    val o2Helium = gas.displayString(context)

    val gasStatus = gas.gasStatus?.getName(context)

    val leading: @Composable () -> Unit = { GasIndexLabel(circleText) }

    // With no status name, the row drops to one line; a missing mix string falls back to the
    // placeholder in both layouts.
    if (gasStatus == null) {
        ListRow.OneLine(
            label = o2Helium ?: stringResource(R.string.misc_placeholder),
            leadingContent = leading,
        )
    } else {
        ListRow.TwoLine(
            topLine = o2Helium ?: stringResource(R.string.misc_placeholder),
            bottomLine = gasStatus,
            leadingContent = leading,
        )
    }
}
