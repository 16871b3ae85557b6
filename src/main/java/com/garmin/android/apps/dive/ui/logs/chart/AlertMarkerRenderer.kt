/*
 * Draws dive alerts onto the chart's X axis. After the normal axis labels are drawn, each alert
 * gets a filled circle with a 1dp ring and a tinted icon at its timestamp's pixel position. The
 * selected alert is drawn last and larger, so it sits on top of the others. Each axis label also
 * gets a small time-marker image, and its text is pushed down to leave room for the markers.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlert
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class AlertMarkerRenderer(
    private val context: Context,
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    private val transformer: Transformer,
    private val alerts: List<DiveAlert>,
    private val selectedAlert: DiveAlert?,
    private val darkTheme: Boolean,
) : XAxisRenderer(viewPortHandler, xAxis, transformer) {

    /**
     * Draws one alert marker. The y value is in chart coordinates and becomes the marker's
     * baseline. Alerts with no type, or whose timestamp falls outside the visible X range, are
     * skipped.
     */
    fun drawAlert(alert: DiveAlert, canvas: Canvas?, y: Float) {
        val alertType = alert.alertType ?: return
        val pts = floatArrayOf(alert.timestamp.toFloat(), y)
        // Converts the (timestamp, y) pair into pixels in place, so pts[0] becomes the screen x
        // position.
        transformer.pointValuesToPixel(pts)
        if (!mViewPortHandler.isInBoundsX(pts[0])) return

        // marker size in dp, larger for the selected alert
        val markerSize = if (alert == selectedAlert) 16f else 11f
        val outerRadius = Utils.convertDpToPixel(markerSize)
        // The inner circle is 1dp smaller than the outer one, so the outer paint shows as a ring.
        // For example, with 11dp it is a 10dp fill inside an 11dp circle.
        val innerRadius = Utils.convertDpToPixel(markerSize - 1)

        val paintOuter = Paint().apply {
            color = ContextCompat.getColor(context, R.color.crop_frame)
            style = Paint.Style.FILL
        }

        // When nothing is selected, every alert uses its own type color. Once one is selected,
        // only that one keeps its color and the rest use the shared muted color.
        val innerPaintColor = if (alert == selectedAlert || selectedAlert == null) {
            ContextCompat.getColor(
                context,
                requireNotNull(alert.alertType) { "Color doesn't exist" }.getColorRes(darkTheme),
            )
        } else {
            ContextCompat.getColor(context, R.color.alert_marker_renderer_res)
        }

        val paintInner = Paint().apply {
            color = innerPaintColor
            style = Paint.Style.FILL
        }

        if (canvas != null) {
            // The 8dp part is converted to pixels but the extra 16 is added as raw pixels. When
            // called from drawLabels, alerts is never empty, so that path always adds the 16.
            val verticalOffset = Utils.convertDpToPixel(8f).toInt() + if (alerts.isEmpty()) 0 else 16

            canvas.drawCircle(
                pts[0],
                (y + verticalOffset),
                outerRadius,
                paintOuter,
            )
            canvas.drawCircle(
                pts[0],
                (y + verticalOffset),
                innerRadius,
                paintInner,
            )
            ContextCompat.getDrawable(
                DiveApp.appContext,
                alertType.getDrawableRes(),
            )?.let { drawable ->

                drawable.mutate()?.let {
                    it.setTint(ContextCompat.getColor(context, R.color.crop_frame))

                    // The icon is 2dp wider than the marker circle, for example 13dp for an
                    // unselected alert.
                    val width = Utils.convertDpToPixel(markerSize + 2f).toInt()
                    val scale = it.intrinsicHeight.toFloat() / it.intrinsicWidth.toFloat()
                    // A zero intrinsic height gives scale 0, and then the height falls back to the
                    // width.
                    val height = if (scale == 0f) width else (width / scale).toInt()

                    Utils.drawImage(
                        canvas,
                        it,
                        pts[0].toInt(),
                        (verticalOffset + y).toInt(),
                        height,
                        width,
                    )
                }
            }
        }
    }

    /**
     * Draws an 8dp time-marker image at the same offset used for alerts. The label text is then
     * moved 20dp down, or 28dp when alerts exist, so it sits below the markers.
     */
    override fun drawLabel(
        canvas: Canvas,
        label: String?,
        x: Float,
        y: Float,
        anchor: MPPointF?,
        angleDegrees: Float,
    ) {
        val drawable = ContextCompat.getDrawable(
            DiveApp.appContext,
            R.drawable.activity_detail_profile_time_marker,
        )
        Utils.drawImage(
            canvas,
            drawable,
            x.toInt(),
            (y + Utils.convertDpToPixel(8f).toInt() + if (alerts.isEmpty()) 0 else 16).toInt(),
            Utils.convertDpToPixel(8f).toInt(),
            Utils.convertDpToPixel(8f).toInt(),
        )
        super.drawLabel(
            canvas,
            label,
            x,
            y + (Utils.convertDpToPixel(
                if (alerts.isEmpty()) 20f else 28f,
            )).toInt(),
            anchor,
            angleDegrees,
        )
    }

    /**
     * The parent draws the labels first, each one through drawLabel, so the alert markers are
     * painted over them.
     */
    override fun drawLabels(c: Canvas, pos: Float, anchor: MPPointF?) {
        super.drawLabels(c, pos, anchor)
        // draw selected last
        alerts.filterNot { alert -> alert == selectedAlert }.forEach { alert ->
            drawAlert(alert, c, pos)
        }
        // With no selection, filterNot keeps every alert and this finds nothing, so all alerts are
        // drawn once in list order.
        alerts.firstOrNull { it == selectedAlert }?.let {
            drawAlert(it, c, pos)
        }
    }
}
