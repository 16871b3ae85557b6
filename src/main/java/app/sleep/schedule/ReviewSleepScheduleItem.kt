/*
 * Shows the sleep schedule review text as a centered item in a lazy list, using the theme's
 * default text color on body typography.
 */
package app.sleep.schedule

import com.garmin.android.apps.dive.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import typography.AppTypography
import theme2.ThemeTextStyles

@Composable
fun LazyItemScope.ReviewSleepScheduleItem() {
    // The text has 34 dp padding on each side and none at the bottom, so any space below it comes
    // from the next item.
    Text(
        stringResource(R.string.sleep_schedule_intro_review),
        modifier = Modifier
            .padding(start = 34.dp, top = 20.dp, end = 34.dp)
            .fillMaxWidth(),
        style = ThemeTextStyles.defaultColor(
            AppTypography.body
        ),
        textAlign = TextAlign.Center
    )
}
