/*
 * Draws a segmented circular gauge on a square canvas, with an optional label composed on top of
 * it. ArcGauge forwards to Gauge. Gauge scales the section proportions so they sum to 1. It builds
 * an animated progress value only when both minValue and maxValue are present. It then caches a
 * GaugeArcDrawer, keyed on its inputs, as the Canvas draw lambda. polarX and polarY turn a radius
 * and an angle in degrees into a point inside a square whose top-left corner sits at the given
 * offset.
 */
package com.garmin.android.apps.dive.ui.common.compose.gaksubs

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun ArcGauge(
    modifier: Modifier,
    sections: ArrayList<GaugeSection>,
    minValue: Float?,
    maxValue: Float? = null,
    animated: Boolean,
    strokeWidth: Dp,
    cornerRadius: Dp,
    useGradient: Boolean = false,
    showKnobs: Boolean = true,
    labelFormatter: @Composable (BoxScope.() -> Unit)?
) {
    Gauge(
        modifier,
        sections = sections,
        minValue = minValue,
        maxValue = null,
        animated = animated,
        strokeWidth = strokeWidth,
        cornerRadius = cornerRadius,
        useGradient = false,
        showKnobs = true,
        labelFormatter = labelFormatter
    )
}

@Composable
fun Gauge(
    modifier: Modifier,
    sections: ArrayList<GaugeSection>,
    minValue: Float?,
    maxValue: Float?,
    animated: Boolean,
    strokeWidth: Dp,
    cornerRadius: Dp,
    useGradient: Boolean,
    showKnobs: Boolean,
    labelFormatter: @Composable (BoxScope.() -> Unit)?,
) {
    val sum = sections.map { it.proportion }.sum()
    // Normalize the section proportions so that they add up to 1
    val spans = if (sum != 1.0f) {
        // Proportions act as relative weights: sections of 1, 1 and 2 sum to 4 and become 0.25,
        // 0.25 and 0.5.
        sections.map { GaugeSection(it.proportion / sum, it.color) }
    } else {
        sections
    }
    val stroke = with(LocalDensity.current) { strokeWidth.toPx() }
    val progressState = if (minValue != null && maxValue != null) {
        // This state has no remember keys, so it survives recomposition. It starts at START with
        // target END, so the value animates once, from maxValue down to minValue, when first
        // composed. Without both bounds the drawer gets a null state.
        val transitionState = remember {
            MutableTransitionState(AnimatedCircleProgress.START).apply {
                targetState = AnimatedCircleProgress.END
            }
        }
        val transition = updateTransition(transitionState, label = "CircleTransition")
        transition.animateFloat(
            transitionSpec = { GaugeTweenFactory(minValue, maxValue)(this) },
            label = "CircleTransitionAnimation"
        ) { state -> if (state == AnimatedCircleProgress.START) maxValue else minValue }
    } else {
        null
    }
    // A new drawer is built only when one of these keys changes; otherwise the cached instance
    // keeps drawing.
    val drawer = remember(
        stroke,
        useGradient,
        spans,
        showKnobs,
        minValue,
        progressState,
        animated,
        cornerRadius,
        sections
    ) {
        // The arguments follow the order of the remember keys above.
        GaugeArcDrawer(
            strokeWidth = stroke,
            useGradient = useGradient,
            segments = spans,
            showKnobs = showKnobs,
            progress = minValue,
            progressState = progressState,
            fromEnd = animated,
            gap = cornerRadius.value,
            spans = sections,
            mode = 0,
        )
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Padding of half a stroke leaves room on each side for a stroke centred on the edge, and
        // the 1:1 aspect ratio keeps the arc circular.
        Canvas(
            modifier = Modifier
                .padding(strokeWidth / 2)
                .aspectRatio(1f),

            onDraw = drawer
        )
        if (labelFormatter != null) {
            // The label area is inset by a full stroke width so that it sits inside the ring.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(strokeWidth)
            ) {
                labelFormatter()
            }
        }
    }
}

/**
 * Adding offsetX + radius moves the origin to the square's centre: radius 10, angle 0 and offset 0
 * give 20, and angle 180 gives 0.
 */
fun polarX(radius: Float, angle: Float, offsetX: Float): Float {
    return (radius * cos(Math.toRadians(angle.toDouble())) + (offsetX + radius)).toFloat()
}

/**
 * Screen y grows downward, so positive angles turn clockwise: radius 10, angle 90 and offset 0
 * give 20, the bottom point.
 */
fun polarY(radius: Float, angle: Float, offsetY: Float): Float {
    return (radius * sin(Math.toRadians(angle.toDouble())) + (offsetY + radius)).toFloat()
}
