/*
 * Renders the top item of the training help page. It stacks an overview section with the connect
 * title and body above the training_help_calc_max_hr text, top-aligned and start-aligned.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import theme2.defaultColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme.AppTheme

class HelpTrainingPageLambda(
    private val activity: HRZonesHelpContainerActivity,
) {

    @Composable
    fun invoke(lazyItemScope: LazyItemScope) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val stringResource = stringResource(id = R.string.training_help_connect_title)
            val stringResource2 = stringResource(id = R.string.training_help_connect_body)
            activity.HRZoneOverviewSection(stringResource, stringResource2)
            // Padded 16dp on start, end and bottom but not on top, so the text sits directly under
            // the overview section. It is styled as body text in the theme's default color.
            Text(
                stringResource(id = R.string.training_help_calc_max_hr),
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                style = AppTheme.typography.bodyText.defaultColor()
            )
        }
    }
}
