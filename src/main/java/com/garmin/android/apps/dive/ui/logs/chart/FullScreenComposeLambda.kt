/*
 * Builds Compose content for the full-screen chart activity, chosen by kind. The default kind
 * wraps kind 1 in ChartScaffold. Kind 1 is a dropdown menu whose items come from
 * SwitchableComposeLambda kind 2. Kind 0 is a single overlay row, reading its state from the
 * activity's chart view.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.StyledDropdownMenu
import app.help.compose.SwitchableComposeLambda
import theme.AppTheme
import app.ui.compose.ChartScaffold

// Compose content bound to the activity: kind 0 is the "none" overlay row, kind 1 the overlay menu, otherwise the themed root.
class FullScreenComposeLambda(
    private val activity: FullScreenDiveChartActivity,
    private val kind: Int
) {
    @Composable
    fun Content() {
        when (this.kind) {
            0 -> {
                // A null overlay type marks the "none" row as the selected one.
                val noOverlaySelected = activity.diveChartView.currentOverlayType == null
                val title = activity.getString(R.string.full_screen_compose_lambda_title)
                activity.OverlayMenuRow(noOverlaySelected, title)
            }
            1 -> {
                val backgroundColor = AppTheme.colors.background
                // Whether the menu is open depends only on activity.overlayRequested.
                val expanded = activity.overlayRequested.value
                // Keyed on activity, so the same dismiss lambda is kept across recompositions
                // until the activity changes.
                val onDismiss: () -> Unit = remember(activity) {
                    // Dismissal is handed to ChartBackCallback with kind 1.
                    val callback = ChartBackCallback(activity, 1)
                    val dismiss: () -> Unit = { callback.invoke() }
                    dismiss
                }
                StyledDropdownMenu(expanded, onDismiss, color = backgroundColor) {
                    SwitchableComposeLambda(activity, 2).Content()
                }
            }
            else -> ChartScaffold {
                // A fresh kind-1 instance is created on each composition of the scaffold content.
                FullScreenComposeLambda(activity, 1).Content()
            }
        }
    }
}
