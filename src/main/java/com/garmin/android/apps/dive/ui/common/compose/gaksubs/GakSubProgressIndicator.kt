package com.garmin.android.apps.dive.ui.common.compose.gaksubs

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import theme.GdsTheme

class GakSubProgressIndicator {
    companion object {
        @JvmStatic
        val instance = GakSubProgressIndicator()

        val strokeWidth = 8.dp

        val gaugeLength = 240.dp

        /**
         * Draws a progress line for indicators.
         *
         * @param drawScope draw scope for drawing graphics
         * @param lineStartValue 0.0 - 1.0 where 0.0 is the start of the line length and 1.0 is the end.
         * @param lineEndValue 0.0 - 1.0 where 0.0 is the start of the line length and 1.0 is the end.
         * @param color the color of the line
         * @param strokeWidth the width of the line
         * @param strokeCap the line end cap
         */

        fun drawProgressLine(
            drawScope: DrawScope,
            lineStartValue: Float,
            lineEndValue: Float,
            color: Color,
            strokeWidth: Float,
            strokeCap: StrokeCap,
        ) {
            val width = drawScope.size.width
            val height = drawScope.size.height
            val isLtr = drawScope.layoutDirection == LayoutDirection.Ltr
            // In right-to-left layouts, fraction f maps to 1 - f, which mirrors the range. For
            // width 200 with start 0.25 and end 0.5, LTR draws 50→100 and RTL draws 100→150.
            // Values are not clamped to 0..1.
            val startX = (if (isLtr) lineStartValue else 1f - lineEndValue) * width
            val endX = (if (isLtr) lineEndValue else 1f - lineStartValue) * width
            // Draw along the vertical center of the canvas.
            val verticalOffset = height / 2
            drawScope.drawLine(
                color = color,
                start = Offset(startX, verticalOffset),
                end = Offset(endX, verticalOffset),
                strokeWidth = strokeWidth,
                cap = strokeCap
            )
        }
    }

    @Composable
    fun Linear(
        progress: Float,
        modifier: Modifier = Modifier,
        progressStart: Float = 0f,
        secondaryColor: Color = GdsTheme.colors.action,
        color: Color = GdsTheme.colors.trackBackground,
        strokeWidth: Dp = GakSubProgressIndicator.strokeWidth,
        strokeCap: StrokeCap = StrokeCap.Round
    ) {
        // strokeWidth is not a key because GaugeCanvas reads the thickness from the canvas height
        // at draw time.
        val drawer = remember(progress, color, strokeCap, progressStart, secondaryColor) {
            GaugeCanvas(
                color = color,
                strokeCap = strokeCap,
                progressEnd = progress,
                progressStart = progressStart,
                secondaryColor = secondaryColor
            )
        }
        Canvas(
            modifier = modifier.progressSemantics(progress).size(gaugeLength, strokeWidth),
            onDraw = drawer
        )
    }
}
