/*
 * Draws a horizontal progress bar in two passes through drawProgressLine: first a full-length
 * track in color, then a secondaryColor segment from progressStart to progressEnd.
 */
package com.garmin.android.apps.dive.ui.common.compose.gaksubs

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

class GaugeCanvas(
    val color: Color,
    val strokeCap: StrokeCap,
    val progressEnd: Float,
    val progressStart: Float,
    val secondaryColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Using the canvas height as the stroke width makes the line fill the bar's full height.
        val strokeWidth = drawScope.size.height
        // Draw primary color line
        GakSubProgressIndicator.drawProgressLine(
            drawScope = drawScope,
            lineStartValue = 0f,
            lineEndValue = 1f,
            color = color,
            strokeWidth = strokeWidth,
            strokeCap = strokeCap
        )
        // Draw secondary color line
        if (progressEnd > progressStart) {
            // This pass runs only for a non-empty range; on a 240-pixel-wide LTR canvas, a start
            // of 0.2 and an end of 0.5 cover x from 48 to 120.
            GakSubProgressIndicator.drawProgressLine(
                drawScope = drawScope,
                lineStartValue = progressStart,
                lineEndValue = progressEnd,
                color = secondaryColor,
                strokeWidth = strokeWidth,
                strokeCap = strokeCap
            )
        }
    }
}
