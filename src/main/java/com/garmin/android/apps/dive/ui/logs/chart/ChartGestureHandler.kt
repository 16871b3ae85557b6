/*
 * Turns chart zoom and pan gestures into a visible time window and tracks whether the current
 * touch is a long press. On each scale or translate, notifyRangeChanged reads the x values at the
 * content area's left and right edges, keeps the window inside the axis, and reports it as
 * absolute times offset from baseTimeMillis. A translate also marks the gesture as panning, which
 * blocks any later long press until the gesture ends and both flags reset.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.view.MotionEvent
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import org.joda.time.DateTime
import kotlin.math.max
import kotlin.math.min

class ChartGestureHandler(
    private val chart: CombinedChart,
    private val baseTimeMillis: Double,
    private val onRangeChanged: (DateTime, DateTime) -> Unit,
    private val onTap: () -> Unit,
    private val onTranslate: (Float, Float) -> Unit,
) : OnChartGestureListener {

    private fun notifyRangeChanged() {
        val viewPortHandler = chart.viewPortHandler
        // The x values are millisecond offsets from baseTimeMillis, as the additions below show.
        val start = chart.getValuesByTouchPoint(
            viewPortHandler.contentLeft(),
            viewPortHandler.contentTop(),
            YAxis.AxisDependency.LEFT
        ).x
        val end = chart.getValuesByTouchPoint(
            viewPortHandler.contentRight(),
            viewPortHandler.contentBottom(),
            YAxis.AxisDependency.LEFT
        ).x
        val range = end - start
        // Moves the window into the range from 0 to the axis maximum while keeping its width; e.g.
        // start 55000, end 65000 and maximum 60000 give range 10000 and start min(55000, 50000) =
        // 50000.
        val absoluteStart = min(max(start, 0.0), chart.xAxis.mAxisMaximum - range)
        val absoluteEnd = absoluteStart + range
        onRangeChanged(
            DateTime((baseTimeMillis + absoluteStart).toLong()),
            DateTime((baseTimeMillis + absoluteEnd).toLong())
        )
    }

    private var longPressed = false

    /**
     * True from a long press until the gesture ends, unless panning began first.
     */
    val isLongPressing: Boolean get() = longPressed

    private var translating = false

    override fun onChartGestureStart(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture?
    ) {
        // no-op
    }

    override fun onChartGestureEnd(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture?
    ) {
        // Clearing both flags here lets the next gesture start fresh.
        translating = false
        longPressed = false
    }

    override fun onChartLongPressed(me: MotionEvent?) {
        // A long press that comes after panning began is ignored.
        if (!translating) longPressed = true
    }

    override fun onChartDoubleTapped(me: MotionEvent?) {
        // no-op
    }

    override fun onChartSingleTapped(me: MotionEvent?) = onTap()

    override fun onChartFling(
        me1: MotionEvent?,
        me2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ) {
        // no-op
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) = notifyRangeChanged()

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        notifyRangeChanged()
        // Set after the range is reported, so only long presses later in this gesture are blocked.
        translating = true
        onTranslate(dX, dY)
    }
}
