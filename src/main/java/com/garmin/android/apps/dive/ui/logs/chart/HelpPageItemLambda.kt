/*
 * Renders one help section chosen by kind. Each branch reads a title and a second string from
 * resources and passes both to a section composable on the activity. Kinds 0 and 2 use
 * HRZoneOverviewSection, while 1 and every other value use HRZoneListRowSection.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R

class HelpPageItemLambda(
    private val activity: HRZonesHelpContainerActivity,
    private val kind: Int,
) {

    @Composable
    fun invoke(lazyItemScope: LazyItemScope) {
        // LazyColumnContentLambda passes 1, 2 and 3. Any value other than 0, 1 or 2, including
        // negatives, falls to the else branch and shows the about_max_hr strings.
        when (kind) {
            0 -> {
                val stringResource = stringResource(id = R.string.training_help_hr_reserve_method_title)
                val stringResource2 = stringResource(id = R.string.training_help_hr_reserve_method_body)
                activity.HRZoneOverviewSection(stringResource, stringResource2)
            }
            1 -> {
                val stringResource3 = stringResource(id = R.string.help_with_training_page_title)
                val stringResource4 = stringResource(id = R.string.get_connect_app)
                activity.HRZoneListRowSection(stringResource3, stringResource4)
            }
            2 -> {
                val stringResource5 = stringResource(id = R.string.hz_help_lastPR_pane_title)
                val stringResource6 = stringResource(id = R.string.hz_help_lastPR_pane_body)
                activity.HRZoneOverviewSection(stringResource5, stringResource6)
            }
            else -> {
                val stringResource7 = stringResource(id = R.string.about_max_hr)
                val stringResource8 = stringResource(id = R.string.about_max_hr_description)
                activity.HRZoneListRowSection(stringResource7, stringResource8)
            }
        }
    }
}
