package app.dive.util3

import android.view.Gravity
import com.garmin.android.apps.dive.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon

/**
 * Use this function as a way to ensure that the balloon tooltips throughout the app look and behave consistently
 */
fun Balloon.Builder.applyBalloonStyle(
    arrowOrientation: ArrowOrientation,
    arrowPositionRules: ArrowPositionRules
): Balloon.Builder {
    // Callers choose only the arrow. The balloon dismisses on tap and takes no focus. Settings
    // chained after this call override these.
    return this
        .setBackgroundColorResource(R.color.black_90)
        .setTextColorResource(R.color.white)
        .setDismissWhenClicked(true)
        .setArrowSize(10)
        .setWidthRatio(0.5f)
        .setArrowOrientation(arrowOrientation)
        .setArrowPositionRules(arrowPositionRules)
        .setPaddingResource(R.dimen.m)
        .setTextSizeResource(R.dimen.text_14)
        .setFocusable(false)
        .setTextGravity(Gravity.START)
}
