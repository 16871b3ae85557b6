/*
 * Lays out the review screen as a full-height lazy list with 16dp padding, and delegates the list
 * items to a SwitchLambda created with kind 3.
 */
package app.sleep.schedule

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lambda.SwitchLambda
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindows
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.ReviewSleepScheduleFragment

class ReviewSleepScheduleListLambda(
    private val windowsState: MutableState<CustomSleepWindows>,
    private val confirmingState: MutableState<Boolean>,
    private val fragment: ReviewSleepScheduleFragment,
    private val lambda: Function1<Any?, Unit>,
) {
    @Composable
    operator fun invoke() {
        val listModifier = Modifier.fillMaxHeight()
        val contentPadding = PaddingValues(16.dp)

        // It is remembered with the four inputs as keys, so the same SwitchLambda is reused across
        // recompositions until one of them changes.
        val content: SwitchLambda = remember(windowsState, confirmingState, fragment, lambda) {
            SwitchLambda(windowsState, confirmingState, fragment, lambda, 3)
        }

        LazyColumn(
            modifier = listModifier,
            contentPadding = contentPadding,
            content = { content(this) },
        )
    }
}
