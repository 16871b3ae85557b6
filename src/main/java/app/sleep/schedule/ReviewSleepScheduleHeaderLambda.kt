/*
 * Composes the centred header text above the sleep schedule review list. It chooses the message
 * from the shared windows and confirming states.
 */
package app.sleep.schedule

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindows
import theme.GdsTheme
import theme2.defaultColor
import typography.AppTypography

class ReviewSleepScheduleHeaderLambda(
    private val windowsState: MutableState<CustomSleepWindows>,
    private val confirmingState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The unset-days warning wins over the confirming state: with unset days and confirming
        // true, the warning is still shown. Reading .value here recomposes the header when either
        // state changes.
        val headerString = if (windowsState.value.unsetDays.isNotEmpty()) {
            // The warning string is formatted with the custom sleep schedule label as its
            // argument.
            stringResource(
                R.string.sleep_review_sleep_schedule_warning_unset_days,
                stringResource(R.string.sleep_custom_sleep_schedule),
            )
        } else {
            if (confirmingState.value) {
                stringResource(R.string.onboarding_title_let_s_get_started)
            } else {
                stringResource(R.string.sleep_review_sleep_schedule_header)
            }
        }

        // The 44dp bottom padding separates the header from the items below it in the list.
        Text(
            text = headerString,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 44.dp),
            textAlign = TextAlign.Center,
            style = GdsTheme.defaultColor(AppTypography.Body),
        )
    }
}
