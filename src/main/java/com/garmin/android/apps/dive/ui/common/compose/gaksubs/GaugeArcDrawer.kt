/*
 * Draws a ring gauge with a 56-degree opening, either as one sweep-gradient arc or as gapped
 * coloured segments, plus optional end knobs and a progress knob coloured by the segment holding
 * the progress value. Each section's proportion is its share of the 304-degree sweep, so 0.25
 * covers 76 degrees. Mode 0 reruns the drawer as mode 1 inside an offscreen layer, so the SrcOut
 * ring around the progress knob clears only the gauge's pixels.
 */
package com.garmin.android.apps.dive.ui.common.compose.gaksubs

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.nativeCanvas

/**
 * spans is read only for its last index, which decides which segment has only half a gap trimmed
 * from its end.
 */
class GaugeArcDrawer(
    @JvmField val strokeWidth: Float,
    @JvmField val useGradient: Boolean,
    @JvmField val segments: List<GaugeSection>,
    @JvmField val showKnobs: Boolean,
    @JvmField val progress: Float?,
    @JvmField val progressState: State<Float>?,
    @JvmField val fromEnd: Boolean,
    @JvmField val gap: Float,
    @JvmField val spans: ArrayList<*>,
    @JvmField val mode: Int,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        if (mode == 0) {
            // Draw into an offscreen layer so the SrcOut ring only clears the gauge's own pixels
            val nativeCanvas = scope.drawContext.canvas.nativeCanvas
            // Null bounds make the layer cover the whole canvas, and the returned count lets
            // restoreToCount unwind exactly this save.
            val save =
                nativeCanvas.saveLayer(null, null)
            // The copy differs only in mode 1, so the recursion stops after one level.
            GaugeArcDrawer(
                strokeWidth,
                useGradient,
                segments,
                showKnobs,
                progress,
                progressState,
                fromEnd,
                gap,
                spans,
                mode = 1,
            ).invoke(scope)
            nativeCanvas.restoreToCount(save)
            return
        }
        // The arc's square is minDimension minus strokeWidth so the centred stroke fits the
        // smaller side: 200 by 300 with stroke 20 gives a 180-wide square at (10, 60) with radius
        // 90.
        val minDimension = scope.size.minDimension
        val arcWidth = minDimension - strokeWidth
        val arcXPolar = (scope.size.width / 2f) - (arcWidth / 2f)
        val arcYPolar = (scope.size.height / 2f) - (arcWidth / 2f)
        val arcTopLeft = Offset(arcXPolar, arcYPolar)
        val arcRadius = arcWidth / 2
        val center = scope.center
        // Rotate so the 56° opening of the arc is centred at the bottom
        scope.withTransform({ rotate(118f, center) }) {
            val sweepDegrees = 304f
            var currentSum = 0f
            if (useGradient) {
                // Each gradient stop sits at the proportions summed before its segment, so
                // proportions 0.5 and 0.5 give stops at 0 and 0.5.
                val arcStops = segments.map { segment ->
                    val stop = currentSum to segment.sectionColor
                    currentSum += segment.proportion
                    stop
                }.toTypedArray()
                scope.drawArc(
                    brush = Brush.sweepGradient(*arcStops),
                    startAngle = 0f,
                    sweepAngle = sweepDegrees,
                    useCenter = false,
                    topLeft = arcTopLeft,
                    size = Size(arcWidth, arcWidth),
                    style = Stroke(strokeWidth)
                )
                // Puts the end knob at the very end of the sweep, since this branch never added
                // per-segment angles.
                currentSum = sweepDegrees
            } else {
                segments.forEachIndexed { index, segment ->
                    val degreeRange = segment.proportion * sweepDegrees

                    val startGap = when (index) {
                        0 -> 0f
                        else -> gap / 2f
                    }
                    // Inner segments lose a full gap, half at each end, while first and last lose
                    // only half, so gap 4 with proportions 0.25, 0.5, 0.25 gives arcs over 0–74,
                    // 78–226 and 230–304.
                    val endGap = when (index) {
                        0, spans.lastIndex -> gap - gap / 2f
                        else -> gap
                    }

                    scope.drawArc(
                        segment.sectionColor,
                        startAngle = currentSum + startGap,
                        sweepAngle = degreeRange - endGap,
                        useCenter = false,
                        topLeft = arcTopLeft,
                        size = Size(arcWidth, arcWidth),
                        style = Stroke(strokeWidth)
                    )
                    // Advances by the untrimmed range so each segment's start stays at its true
                    // cumulative angle.
                    currentSum += degreeRange
                }
            }

            // Knob radius is half the stroke, rounding off the arc's ends; first() and last() need
            // a non-empty segments list.
            if (showKnobs) {
                val gapColor = segments.first().sectionColor
                val knobRadius = strokeWidth / 2f
                val startPolarX = polarX(arcRadius, 0f, arcXPolar)
                val startPolarY = polarY(arcRadius, 0f, arcYPolar)
                drawCircle(
                    gapColor,
                    radius = knobRadius,
                    center = Offset(startPolarX, startPolarY),
                )

                val endPolarX = polarX(arcRadius, currentSum, arcXPolar)
                val endPolarY = polarY(arcRadius, currentSum, arcYPolar)
                drawCircle(
                    segments.last().sectionColor,
                    radius = knobRadius,
                    center = Offset(endPolarX, endPolarY),
                )
            }

            progress?.let {
                val progressCurrent = progressState?.value ?: it
                // A value of 0 or one outside 0..1 parks the knob at angle 0; 0.5 puts it at 152
                // degrees.
                val showProgressKnob = progressCurrent != 0f && progressCurrent in 0f..1f
                val progressAngle = if (showProgressKnob) {
                    progressCurrent * sweepDegrees
                } else {
                    0f
                }
                var segmentCornerRadius = 0f
                // Fallback for values no segment matches: 0 when counting from the end, 1 otherwise
                var knobColor = if (fromEnd) {
                    segments.first().sectionColor
                } else {
                    segments.last().sectionColor
                }
                // segmentCornerRadius is the running total of proportions, so each segment spans
                // from the previous total to this one, as (start, end] with fromEnd and [start,
                // end) otherwise; with proportions 0.5 and 0.5, progress 0.5 picks the first
                // segment with fromEnd and the second without.
                segments.forEach { segment ->
                    val segmentSize = segment.proportion
                    segmentCornerRadius += segment.proportion
                    val segmentColor = segment.sectionColor
                    val foundSegment = if (fromEnd) {
                        progressCurrent > segmentCornerRadius - segmentSize && progressCurrent <= segmentCornerRadius
                    } else {
                        progressCurrent in (segmentCornerRadius - segmentSize)..<segmentCornerRadius
                    }
                    if (foundSegment) {
                        knobColor = segmentColor
                    }
                }
                val progressRawX = polarX(arcRadius, progressAngle, arcXPolar)
                val progressRawY = polarY(arcRadius, progressAngle, arcYPolar)
                drawCircle(
                    knobColor,
                    radius = strokeWidth,
                    center = Offset(progressRawX, progressRawY)
                )

                // The ring's inner edge lands exactly on the knob's edge; drawing transparent with
                // SrcOut erases the arc under the ring, leaving a clear outline around the knob.
                val ringStrokeWidth = strokeWidth / 4
                val progressX = polarX(arcRadius, progressAngle, arcXPolar)
                val progressY = polarY(arcRadius, progressAngle, arcYPolar)
                drawCircle(
                    Color.Transparent,
                    radius = strokeWidth + ringStrokeWidth / 2f,
                    center = Offset(progressX, progressY),
                    style = Stroke(ringStrokeWidth),
                    blendMode = BlendMode.SrcOut,
                )
            }
        }
    }
}
