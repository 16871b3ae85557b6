/*
 * Supplies reportElementContent with all ReportContentReason entries, a help flag that starts
 * false, and helper objects that remember keeps as the same instances across recompositions, plus
 * a false flag and Other.
 */
package app.explore.report

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.devices.SwitchLambda
import app.theme3.DefaultValueProvider
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportContentReason

val ReportContentLambda: @Composable () -> Unit = {
    val options = ReportContentReason.entries
    val showHelp = remember { mutableStateOf(false) }

    reportElementContent(
        options,
        showHelp,
        remember { SwitchLambda(18) },
        remember { DefaultValueProvider(3) },
        remember { DefaultValueProvider(3) },
        false,
        ReportContentReason.Other,
    )
}
