/*
 * Shows the body of a balloon tooltip in Compose by hosting a classic Android view. A remembered
 * factory builds a timeline row for the given dive and detail. The view gets a themed background,
 * a visibility modifier and a size-change callback. The balloon window, context and one shared
 * integer state go to the visibility helper, and the size callback gets the same state, so the two
 * exchange data only through that state.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.badges.IntSizeCallback
import app.ui.lambda.SwitchLambda2
import app.help.compose.SwitchableComposeLambda
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.skydoves.balloon.compose.BalloonWindow
import theme.GdsTheme

class HeartRateTooltipContent(
    private val dive: ApneaDive,
    private val detail: DiveDetail,
    private val activity: MiniFenveTixActivity,
) : @Composable (BalloonWindow) -> Unit {
    @Composable
    override fun invoke(balloonWindow: BalloonWindow) {
        val context = LocalContext.current
        // Last measured size, shared by the visibility and size callbacks
        val widthPx = remember { mutableIntStateOf(0) }
        // Keyed on activity, dive and detail, so the factory is rebuilt only when one of them
        // changes; kind 1 makes it delegate to the activity's createTimelineRow.
        val factory = remember(activity, dive, detail) {
            TimelineRowFactory(activity, dive, detail, 1)
        }
        val modifier = Modifier
            .background(GdsTheme.colors.background)
        // Keyed on the balloon window and context, so a new window or context gets a new helper
        // instead of reusing the old one.
        val completelyVisible = remember(balloonWindow, context) {
            SwitchLambda2(balloonWindow, context, widthPx, 26)
        }
        val visibilityModifier = modifier.composed { SwitchableComposeLambda(completelyVisible, 6).Content(this) as Modifier }
        // With no keys, one callback is kept for the life of this composition, bound to the same
        // widthPx state.
        val onSizeChanged = remember {
            IntSizeCallback(widthPx, 2)
        }
        // AndroidView calls the factory once to create the view, and the size callback is chained
        // after the visibility modifier.
        AndroidView(
            factory = factory,
            modifier = visibilityModifier.onSizeChanged(onSizeChanged),
        )
    }
}
