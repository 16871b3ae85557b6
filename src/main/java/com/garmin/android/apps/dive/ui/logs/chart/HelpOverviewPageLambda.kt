/*
 * Renders the help overview page as a column with 16dp vertical padding, holding one one-line row
 * for each listed help page type and titled from that type's string resource. Tapping a row runs a
 * DispatchLambda built from the activity, the context and that type.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.ui.DispatchLambda
import app.ui.components.ListRow

class HelpOverviewPageLambda(
    private val activity: HRZonesHelpContainerActivity,
    private val context: Context,
) {

    @Composable
    fun invoke(lazyItemScope: LazyItemScope) {
        Column(
            Modifier.padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only ZonesOnDevice and TrainingWithZones get rows, in that order.
            for (type in listOf(
                HRZonesHelpContainerActivity.HelpPageType.ZonesOnDevice,
                HRZonesHelpContainerActivity.HelpPageType.TrainingWithZones
            )) {
                val title = stringResource(type.titleRes)
                // Keyed on activity, context and type, so the DispatchLambda and its click handler
                // are rebuilt only when one of these changes, not on every recomposition.
                val onClick: () -> Unit = remember(activity, context, type) {
                    val action = DispatchLambda(activity, context, type, 7)
                    return@remember { action() }
                }
                ListRow.OneLine(title, onClick = onClick)
            }
        }
    }
}
