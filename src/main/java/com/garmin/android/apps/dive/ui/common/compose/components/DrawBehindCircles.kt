/*
 * Paints a filled disc and then an outline of the same radius on top of it, both centred in the
 * draw area, for use as a draw-behind lambda.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * Draws a filled circle and a stroked outline of the same radius behind the content.
 */
internal class DrawBehindCircles(
    private val fillColor: Color,
    private val strokeWidth: Double,
    private val strokeColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Half the larger side: in a 40x20 area the radius is 20, so both circles reach past the
        // shorter side.
        val radius = scope.size.maxDimension / 2f
        scope.drawCircle(fillColor, radius)
        val strokeWidthPx = with(scope) { strokeWidth.toFloat().dp.toPx() }
        scope.drawCircle(
            color = strokeColor,
            radius = radius,
            style = Stroke(strokeWidthPx),
        )
    }
}
