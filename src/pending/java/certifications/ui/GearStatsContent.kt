/*
 * Shows a usage summary for the gear item held by gearState: a header, a row with the dive count,
 * and a clickable row leading to dives when any dives are associated. When gearItem or its stats
 * are missing, the count falls back to a not-available string and the associated-dive count falls
 * back to zero, which hides the dives row. A click on that row calls onDivesClick with no
 * arguments.
 */
package certifications.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import certifications.state.DiverCertificationAchievement
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.TitleWithTrailingImageRowView
import ui.components.HeaderRow

internal class GearStatsContent(
    val gearState: DiverCertificationAchievement,
    val onDivesClick: () -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        // gearItem can be null, which is why each read below goes through safe calls.
        val gearItem = gearState.gearItem
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderRow(
                stringResource(R.string.gear_details_usage_summary),
            )
            // A count of 12 is shown as "12"; a null anywhere in the chain shows the
            // details_not_available string, read through LocalContext.
            TitleAndTextVerticalDisplayRow(
                null,
                stringResource(
                    R.string.gear_details_number_of_dives_used_title,
                ),
                gearItem?.stats?.calculatedDiveCount?.toString()
                    ?: LocalContext.current.getString(
                        R.string.details_not_available,
                    ),
                null,
                null,
                0L,
            )
            // Null stats give 0 here, so the dives row is skipped; a value of 3 makes it appear.
            val associatedDives = gearItem?.stats?.numAssociatedDives ?: 0
            if (associatedDives > 0) {
                // The whole row is clickable, and it shows a chevron image at size 20.
                TitleWithTrailingImageRowView(
                    modifier = Modifier.clickable {
                        onDivesClick()
                    },
                    text = stringResource(
                        R.string.logDetails_diveDetails_numDives,
                    ),
                    image = R.drawable.ic_chevron_right,
                    imageSize = 20,
                )
            }
        }
    }
}
