/*
 * Supplies a Float transition's animation spec: a FastOutSlowIn tween whose duration grows with
 * the distance between startValue and endValue, ignoring the segment passed in.
 */
package com.garmin.android.apps.dive.ui.common.compose.gaksubs

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import kotlin.math.abs

class GaugeTweenFactory(
    @JvmField val startValue: Float?,
    @JvmField val endValue: Float?,
) {
    @Composable
    operator fun invoke(segment: Transition.Segment<*>): TweenSpec<Float> {
        // One second of animation per unit of change
        val durationMillis = (abs(startValue!! - endValue!!) * 1000f).toInt()
        return tween(durationMillis = durationMillis, easing = FastOutSlowInEasing)
    }
}
