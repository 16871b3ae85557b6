/*
 * Compose content for the share image selector: a top-aligned, vertically scrolling column that
 * shows the error state and retries through a ShareSelectorAction.
 */
package app.dive.sharing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compose2.errorState
import com.garmin.android.apps.dive.ui.common.images.PelsaLinShareImageSelectorActivity

@Composable
fun ImageSelectorContent(activity: PelsaLinShareImageSelectorActivity) = Column(
    modifier = Modifier.verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // remember keyed on the activity keeps one action across recompositions and rebuilds it only
    // when the activity changes.
    val retry = remember(activity) { ShareSelectorAction(activity, 3) }
    errorState { retry.invoke() }
}
