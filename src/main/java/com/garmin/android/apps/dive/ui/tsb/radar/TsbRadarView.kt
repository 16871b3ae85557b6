/*
 * Draws a zoomable radar centered in the view: heading lines every 30 degrees, range rings, a
 * marker at 0 degrees, degree labels with cardinal titles, the buoy and, for a selected diver, an
 * arc around the buoy aimed at the diver. Positions are given as a bearing and a distance.
 * angleToRadians turns the bearing into a math angle that includes rotationDegrees,
 * distanceToRadius scales the distance so that currentMaxDistance reaches the outer circle, and
 * toContentPoint applies zoom and pan. Setting selectedDiver starts or clears a
 * RadarPulseAnimation, which pushes pulse progresses in through applyAnimationProgresses. Every
 * invalidate also asks eventHandler to update the diver markers. onDraw records the label anchor
 * extents, and setTranslation later uses them to clamp panning.
 */
package com.garmin.android.apps.dive.ui.tsb.radar

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.SizeF
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ZoomableView
import kotlinx.coroutines.flow.MutableStateFlow
import app.dive.util3.AppLogger
import app.orientation.BuoyLocation
import app.orientation.RadarEventHandler
import app.orientation.RadarPulseAnimation
import app.lifecycle3.UnitConversions
import util.getDepthScale
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class TsbRadarView(context: Context, attrs: AttributeSet) : ZoomableView(context, attrs) {
    companion object {
        /**
         * A quarter of the depth scale, evaluated once when the companion is initialized; onDraw
         * computes the same spacing inline for its ring count.
         */
        val RING_SPACING = getDepthScale() / 4

        // Lets the pulse animation push new progress values into the view.
        @JvmStatic
        fun applyAnimationProgresses(
            view: TsbRadarView,
            animationProgresses: List<Double>,
        ) {
            // This assignment goes through the setter, so every progress update also invalidates
            // the view and redraws it.
            view.mAnimationProgresses = animationProgresses
        }
    }

    /**
     * Recomputed on every read from the current width and height, so it follows layout changes and
     * the current zoom and pan.
     */
    private val mCenterPoint: PointF
        get() {
            val centerX = width / 2f
            val centerY = height / 2f
            return toContentPoint(centerX, centerY)
        }

    var selectedDiver: TsbRadarContainerView.RadarDiver? = null
        set(value) {
            // An equal value returns early, so reselecting the same diver neither restarts the
            // pulse nor forces a redraw.
            if (field == value) return

            field = value
            if (value != null) {
                // A pulse starts only when no animation is attached, so switching directly from
                // one diver to another keeps the running pulse.
                if (animation == null) {
                    startAnimation(RadarPulseAnimation(this))
                }
            } else {
                clearAnimation()
                // Clearing the progresses keeps stale pulse wedges from being drawn after
                // deselection.
                mAnimationProgresses = emptyList()
            }
            invalidate()
        }

    var eventHandler: RadarEventHandler? = null

    /**
     * The four bounds are null until the first onDraw. Each draw can only widen them and never
     * resets them, and setTranslation uses them only when all four are set.
     */
    private var boundsLeft: Float? = null
    private var boundsTop: Float? = null
    private var boundsRight: Float? = null
    private var boundsBottom: Float? = null

    /**
     * Pixel sizes are converted from dp once, at construction.
     */
    private val outerMargin = UnitConversions.dpToPx(64, context)
    private val tickInset = UnitConversions.dpToPx(8, context)
    private val tickLength = UnitConversions.dpToPx(6, context)
    private val headingMarkerWidth = UnitConversions.dpToPx(8, context)
    private val headingMarkerLength = UnitConversions.dpToPx(4, context)
    private val labelSize = UnitConversions.dpToPx(13, context)

    var rotationDegrees = 0f

    /**
     * Published on each onDraw as the outer circle radius times the zoom scale. It stays null
     * until the first draw and is the base radius for the range rings.
     */
    val localCircleRadius = MutableStateFlow<Float?>(null)
    /**
     * The distance that maps to the outer circle; it starts at the depth scale and changes only
     * through setMaxDistance.
     */
    val currentMaxDistance = MutableStateFlow(getDepthScale())

    /**
     * The 64dp margin between the outer circle and the view edge is where the degree labels and
     * titles are drawn.
     */
    private val mCircleRadius: Float
        get() = width / 2f - outerMargin

    private val gridPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.grey_100)
            style = Paint.Style.STROKE
            strokeWidth = UnitConversions.dpToPx(1, context).toFloat()
        }

    private val centerDotPaint =
        Paint(gridPaint).apply {
            style = Paint.Style.FILL
        }

    private val buoyPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.yellow_400)
            style = Paint.Style.FILL
        }

    /**
     * Draws a dashed outline, with 8dp dashes and 2dp gaps, over the filled buoy circle.
     */
    private val uncertaintyPaint =
        Paint(gridPaint).apply {
            color = ContextCompat.getColor(context, R.color.yellow_800)
            pathEffect =
                DashPathEffect(
                    floatArrayOf(UnitConversions.dpToPx(8, context).toFloat(), UnitConversions.dpToPx(2, context).toFloat()),
                    0f,
                )
        }

    private val headingPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.green_400)
            style = Paint.Style.STROKE
            strokeWidth = UnitConversions.dpToPx(1, context).toFloat()
        }

    private val arrowPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.purple_300)
            style = Paint.Style.FILL
        }

    private val labelPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = labelSize.toFloat()
            color = ContextCompat.getColor(context, R.color.grey_100)
            style = Paint.Style.FILL
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        }

    private val boldLabelPaint =
        Paint(labelPaint).apply {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

    private val diverPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.teal_400)
            style = Paint.Style.FILL
        }

    private val diverArcStrokePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.teal_400)
            style = Paint.Style.STROKE
        }

    private val diverArcFillPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.teal_400)
            style = Paint.Style.FILL
        }

    /**
     * Each entry is the progress of one pulse; only values strictly between 0 and 1 are drawn.
     */
    private var mAnimationProgresses: List<Double> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    var buoyLocation: BuoyLocation? = null

    fun drawTickLine(
        degrees: Float,
        canvas: Canvas,
        paint: Paint,
    ) {
        // Runs from the center to the outer circle at the given bearing. The y offset is
        // subtracted because screen y grows downward.
        val offset = polarOffset(degrees, mCircleRadius)
        val center = mCenterPoint
        val outer = toContentPoint(x = width / 2f + offset.width, y = height / 2f - offset.height)
        canvas.drawLine(center.x, center.y, outer.x, outer.y, paint)
    }

    // Create polar coordinate system, rotate 90 degrees CW so that 0 degrees is up for heading
    // and then flip Y axis to adhere to standard polar coordinate system
    fun distanceToRadius(distance: Float): Float = mCircleRadius / currentMaxDistance.value * distance

    /**
     * Example with rotationDegrees 0: a bearing of 90 gives math angle 0, so the point lands to
     * the right of the center at the scaled distance.
     */
    fun polarToPoint(
        degrees: Float,
        distance: Float,
    ): PointF {
        val offset = polarOffset(degrees, distanceToRadius(distance))
        return toContentPoint(x = width / 2f + offset.width, y = height / 2f - offset.height)
    }

    /**
     * width holds the x component and height the y component, with y pointing up; callers add
     * width and subtract height from the view center.
     */
    fun polarOffset(
        degrees: Float,
        radius: Float,
    ): SizeF {
        val angle = angleToRadians(degrees)
        return SizeF(
            radius * cos(angle.toDouble()).toFloat(),
            radius * sin(angle.toDouble()).toFloat(),
        )
    }

    /**
     * Converts a clockwise bearing into a counter-clockwise math angle measured from the right.
     * With rotation 0, a bearing of 0 gives 90 (up), 90 gives 0 (right) and 180 gives -90 (down).
     * Kotlin's % keeps the sign of the dividend, so the result can be negative, which cos and sin
     * accept unchanged.
     */
    fun angleToRadians(degrees: Float) =
        Math
            .toRadians(((-(degrees + rotationDegrees) + 90) % 360).toDouble())
            .toFloat()

    /**
     * Zoom is limited to between 1x and 12x.
     */
    override var mMinScale: Float = 1f

    override var mMaxScale: Float = 12f

    val zoomScale: Float
        get() = mScale

    override fun invalidate() {
        super.invalidate()
        // Every redraw request, including those from the property setters, also refreshes the
        // event handler's diver markers.
        eventHandler?.updateDiverMarkers()
    }

    override fun onDraw(canvas: Canvas) {
        // The same radius as mCircleRadius. Scaling it by mScale gives the zoomed outer radius
        // that the rings and buoy sizes use.
        val circleRadius = width / 2f - UnitConversions.dpToPx(64, context)
        val scaledCircleRadius = circleRadius * mScale
        localCircleRadius.value = scaledCircleRadius
        // The buoy is drawn only when both its heading and its horizontal distance are known.
        buoyLocation?.let { buoy ->
            localCircleRadius.value?.let { outerRadius ->
                buoy.heading?.let { heading ->
                    buoy.horizontalDistance?.let { distance ->
                        val buoyOrigin =
                            polarToPoint(
                                heading.toFloat(),
                                distance.toFloat(),
                            )
                        // The depth-scale distance taken as a share of the zoomed outer radius.
                        // For example, if currentMaxDistance is 4 times the depth scale, the buoy
                        // circle is a quarter of that radius.
                        val originRadius = getDepthScale() / currentMaxDistance.value * outerRadius
                        canvas.drawCircle(buoyOrigin.x, buoyOrigin.y, originRadius, buoyPaint)
                        canvas.drawCircle(
                            buoyOrigin.x,
                            buoyOrigin.y,
                            originRadius,
                            uncertaintyPaint,
                        )
                    }
                }
            }
        }
        // The diver arc needs the diver's location accuracy and the buoy's heading and distance.
        // Without any one of them, nothing is drawn for the diver.
        selectedDiver?.let { diver ->
            diver.locationAccuracy
                ?.let { it.toInt() }
                ?.let { diverAccuracy ->
                    buoyLocation?.let { buoy ->
                        buoy.heading?.let { buoyHeading ->
                            buoy.horizontalDistance?.let { buoyDistance ->
                                val buoyLocation = polarToPoint(buoyHeading.toFloat(), buoyDistance.toFloat())
                                // The buoy and diver positions are rebuilt in distance units on
                                // math axes, with y up, so their difference gives a direction and
                                // a distance rather than pixels.
                                val xOriginDistance = cos(angleToRadians(buoyHeading.toFloat())) * buoyDistance
                                val yOriginDistance = sin(angleToRadians(buoyHeading.toFloat())) * buoyDistance
                                val buoyOriginLocation = PointF(xOriginDistance, yOriginDistance)
                                val diverRelativeDistance =
                                    cos(angleToRadians(diver.degrees.toFloat())) * diver.distanceFromRef to
                                        sin(
                                            angleToRadians(diver.degrees.toFloat()),
                                        ) * diver.distanceFromRef
                                val diverRelativeLocation =
                                    PointF(
                                        diverRelativeDistance.first,
                                        diverRelativeDistance.second,
                                    )
                                val deltaX = (diverRelativeLocation.x - buoyOriginLocation.x).toDouble()
                                val deltaY = (diverRelativeLocation.y - buoyOriginLocation.y).toDouble()
                                // atan2 returns -180 to 180 degrees; negatives are shifted into 0
                                // to 360. For example, deltaX 0 and deltaY -1 give -90, which
                                // becomes 270.
                                val degreesBetween = Math.toDegrees(atan2(deltaY, deltaX))
                                val diverBuoyRelativeDegree =
                                    if (degreesBetween < 0.0) degreesBetween + 360.0 else degreesBetween
                                val diverBuoyRelativeDistance = sqrt(deltaY.pow(2) + deltaX.pow(2)).toFloat()

                                // Convert from a math angle (0 facing right) to a radar angle (0 facing up).
                                val pointingDegrees = 90 - diverBuoyRelativeDegree
                                // Within 2 distance units of the buoy, a filled dot with a 2-unit
                                // radius replaces the arc. Sizes are multiplied by mScale because
                                // distanceToRadius ignores zoom.
                                if (diverBuoyRelativeDistance < 2f) {
                                    val radius = distanceToRadius(2f) * mScale
                                    canvas.drawCircle(buoyLocation.x, buoyLocation.y, radius, diverPaint)
                                } else {
                                    // The stroke is as wide as the 2-unit dot's diameter.
                                    diverArcStrokePaint.strokeWidth = 2 * distanceToRadius(2f) * mScale
                                    // The radius equals the buoy-to-diver distance, so the arc
                                    // passes through the diver's position.
                                    val radius = distanceToRadius(diverBuoyRelativeDistance) * mScale
                                    val left = buoyLocation.x - radius
                                    val top = buoyLocation.y - radius
                                    val right = buoyLocation.x + radius
                                    val bottom = buoyLocation.y + radius
                                    val rect = RectF(left, top, right, bottom)
                                    // Canvas arcs start at 3 o'clock and run clockwise. Adding 270
                                    // to pointingDegrees gives the negated math angle, and half
                                    // the accuracy is subtracted to center the sweep on it.
                                    // Example: a diver directly right of the buoy has math angle 0
                                    // and pointingDegrees 90; with accuracy 40 the arc starts at
                                    // 340 and sweeps 40 degrees, centered on the right. The
                                    // halving is integer division, so accuracy 45 subtracts 22.
                                    val startArcDegree = pointingDegrees.toFloat() - diverAccuracy / 2 + 270
                                    // Inside the cone of uncertainty the sector becomes a full
                                    // ring.
                                    val sweepAngle: Float = if (diver.isInConeOfUncertainty()) 360f else diverAccuracy.toFloat()
                                    mAnimationProgresses
                                        .forEach { animationProgress ->
                                            if (animationProgress <= 0 || animationProgress >= 1) {
                                                // Only progresses strictly between 0 and 1 are drawn.
                                                return@forEach
                                            }
                                            // Each pulse fills the same sector at radius times
                                            // progress and fades as it grows. For example,
                                            // progress 0.25 draws a quarter-radius wedge at alpha
                                            // 191.
                                            diverArcFillPaint.alpha = ((1.0 - animationProgress) * 255).roundToInt()
                                            val animatedRadius = (radius * animationProgress).toFloat()
                                            canvas.drawArc(
                                                RectF(
                                                    buoyLocation.x - animatedRadius,
                                                    buoyLocation.y - animatedRadius,
                                                    buoyLocation.x + animatedRadius,
                                                    buoyLocation.y + animatedRadius,
                                                ),
                                                startArcDegree,
                                                sweepAngle,
                                                true,
                                                diverArcFillPaint,
                                            )
                                        }
                                    // The outline is drawn after the pulses so it sits on top;
                                    // passing false draws the arc alone, with no wedge to the
                                    // center.
                                    canvas.drawArc(
                                        rect,
                                        startArcDegree,
                                        sweepAngle,
                                        false,
                                        diverArcStrokePaint,
                                    )
                                }
                            }
                        }
                    }
                }
        }
        // The 0 degree line uses the grid color; the other eleven lines, at 30 to 330 degrees, use
        // the heading color.
        drawTickLine(0f, canvas, gridPaint)

        (30..330 step 30)
            .forEach { tickDegree ->
                drawTickLine(
                    tickDegree.toFloat(),
                    canvas,
                    headingPaint,
                )
            }
        // Center dot
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, UnitConversions.dpToPx(4, context).toFloat(), centerDotPaint)

        // The number of ring intervals is the maximum distance divided by a quarter of the depth
        // scale, rounded up. For example, a maximum of twice the depth scale gives 8.
        val availableRadius = ceil(currentMaxDistance.value / (getDepthScale() / 4)).toInt()
        // Above 50 intervals the rings are skipped and only a warning is logged.
        if (availableRadius > 50) {
            AppLogger.warn(
                "TsbRadarView",
                "This should never happen as buoy range isn't this long, " +
                    "was seeing performance issues with this many circles using test data, so just skip drawing",
                null,
            )
        } else {
            localCircleRadius.value?.let {
                // Ring i is drawn at i/n of the zoomed outer radius, so ring 0 has zero radius and
                // ring n reaches the outer circle.
                for (i in 0..availableRadius) {
                    canvas.drawCircle(
                        mCenterPoint.x,
                        mCenterPoint.y,
                        1f / availableRadius * i * it,
                        gridPaint,
                    )
                }
            }
        }
        // The 0 degree marker is a triangle that sits just outside the outer circle.
        val radius = circleRadius
        val localTickLength = tickLength.toFloat()

        // Marker
        val outerTickOffset = polarOffset(0f, radius)
        // The marker base is pushed headingMarkerLength beyond the circle along the 0 degree
        // bearing. The offset is added after toContentPoint, so it is not scaled by zoom.
        val markerPaddingOffset = polarOffset(0f, headingMarkerLength.toFloat())
        val markerPadding = toContentPoint(width / 2f + outerTickOffset.width, height / 2f - outerTickOffset.height)
        markerPadding.x = markerPadding.x + markerPaddingOffset.width
        markerPadding.y = markerPadding.y - markerPaddingOffset.height

        // The tip lies tickLength further out along 0 degrees, and the base corners sit half of
        // headingMarkerWidth to either side along the 90 degree bearing.
        val topPoint = polarOffset(0f, localTickLength)
        val righCenterPoint = polarOffset(90f, headingMarkerWidth.toFloat())
        val leftCenterPoint = polarOffset(90f, headingMarkerWidth.toFloat())

        val topMarker =
            PointF(markerPadding.x + topPoint.width, markerPadding.y - topPoint.height)
        val rightMarker =
            PointF(
                markerPadding.x + righCenterPoint.width / 2f,
                markerPadding.y - righCenterPoint.height / 2f,
            )
        val leftMarker =
            PointF(
                markerPadding.x - leftCenterPoint.width / 2f,
                markerPadding.y + leftCenterPoint.height / 2f,
            )
        val topDiamond =
            Path().apply {
                fillType = Path.FillType.EVEN_ODD
                moveTo(topMarker.x, topMarker.y)
                lineTo(rightMarker.x, rightMarker.y)
                lineTo(leftMarker.x, leftMarker.y)
                lineTo(topMarker.x, topMarker.y)
                close()
            }

        canvas.drawPath(topDiamond, arrowPaint)

        // Draw labels
        (0..330 step 30)
            .forEach { labelDegree ->
                val startingTag =
                    if (labelDegree < 0f) {
                        -1
                    } else if (labelDegree.toFloat() == 0f) {
                        0
                    } else {
                        1
                    }

                // Only the 0 degree label gets the extra tick length, which moves it clear of the
                // heading marker.
                val labelInset = tickInset + if (startingTag == 0) localTickLength else 0f
                val label = labelDegree.toFloat().toInt().toString()
                val labelBounds = Rect()
                labelPaint.getTextBounds(label, 0, label.length, labelBounds)
                // Each label is pushed outward along its bearing by half its size plus the inset.
                // Half the width is subtracted because drawText takes the left edge. Example with
                // rotation 0: at 90 degrees cos is 1, so the label starts inset pixels right of
                // the circle; at 0 degrees cos is 0, so the label is centered horizontally.
                val rotationRadians = angleToRadians(labelDegree.toFloat())
                val outerOffset = polarOffset(labelDegree.toFloat(), circleRadius)
                val outer = PointF(width / 2f + outerOffset.width, height / 2f - outerOffset.height)
                val transformedOuter = toContentPoint(outer.x, outer.y)
                val tickOffsetX =
                    cos(rotationRadians) * (labelBounds.width() / 2f + labelInset) - labelBounds.width() / 2f

                val tickOffsetY = -sin(rotationRadians) * (labelBounds.height() / 2f + labelInset)
                // drawText positions text by its baseline, so adding half the text height centers
                // the label vertically on the offset point.
                val labelTickCenterY = tickOffsetY + labelBounds.height() / 2f

                canvas.drawText(
                    label,
                    transformedOuter.x + tickOffsetX,
                    transformedOuter.y + labelTickCenterY,
                    labelPaint,
                )

                // The bounds come from the circle points before toContentPoint, so they record
                // unzoomed view positions of the label anchors.
                boundsLeft = boundsLeft?.let { min(it, outer.x) } ?: outer.x
                boundsTop = boundsTop?.let { min(it, outer.y) } ?: outer.y
                boundsRight = boundsRight?.let { max(it, outer.x) } ?: outer.x
                boundsBottom = boundsBottom?.let { max(it, outer.y) } ?: outer.y
                // The four cardinal bearings also get a bold title placed further out than the
                // number.
                val stringResource =
                    when (labelDegree.toFloat()) {
                        90.0f -> R.string.wind_90_long
                        180.0f -> R.string.wind_180_long
                        270.0f -> R.string.wind_270_long
                        0f -> R.string.wind_0_long
                        else -> null
                    }?.let { context.getString(it) }
                stringResource?.let { unitTitle ->
                    val cardPadding = UnitConversions.dpToPx(8, context)
                    val titleBounds = Rect()
                    boldLabelPaint.getTextBounds(unitTitle, 0, unitTitle.length, titleBounds)

                    val offsetX = cos(rotationRadians)
                    // The title clears the number's width, the label inset and an 8dp gap along
                    // the same bearing.
                    val numberOffset = (labelBounds.width() + labelInset + cardPadding).toFloat()
                    val mainTextWidthOffset =
                        (titleBounds.width() / 2f + numberOffset) * offsetX -
                            titleBounds.width() / 2f
                    val tickOffsetX = transformedOuter.x + mainTextWidthOffset
                    val offsetY = sin(rotationRadians)
                    val cardHeightOffset =
                        offsetY *
                            (
                                titleBounds.height() / 2f + (labelBounds.height() + labelInset + cardPadding)
                            )
                    val tickOffsetY = transformedOuter.y - cardHeightOffset

                    canvas.drawText(
                        unitTitle,
                        tickOffsetX,
                        tickOffsetY + titleBounds.height() / 2f,
                        boldLabelPaint,
                    )
                }
            }
    }

    override fun setTranslation(
        x: Float,
        y: Float,
    ) {
        // Once the label extents are known, pan is clamped so the zoomed view stays within them
        // plus an 8dp horizontal margin. For example, with boundsRight 900 and an 8dp margin of
        // 16px at scale 2, x is capped at 916 - 458 = 458, or at mMaxOffsetX if that is smaller.
        boundsLeft?.let { boundsLeft ->
            boundsTop?.let { boundsTop ->
                boundsRight?.let { boundsRight ->
                    boundsBottom?.let { boundsBottom ->
                        mTranslateX =
                            listOfNotNull(
                                boundsRight + UnitConversions.dpToPx(8, context) - (boundsRight + UnitConversions.dpToPx(8, context)) / mScale,
                                mMaxOffsetX,
                                listOfNotNull(x, boundsLeft - UnitConversions.dpToPx(8, context) - (boundsLeft - UnitConversions.dpToPx(8, context)) / mScale, 0f).max(),
                            ).min()
                        mTranslateY =
                            listOfNotNull(
                                boundsBottom - boundsBottom / mScale,
                                mMaxOffsetY,
                                listOfNotNull(y, boundsTop - boundsTop / mScale, 0f).max(),
                            ).min()
                        return
                    }
                }
            }
        }
        // Before the first draw, each offset is clamped only to the range from 0 to its maximum.
        mTranslateX = min(mMaxOffsetX, max(x, 0f))
        mTranslateY = min(mMaxOffsetY, max(y, 0f))
    }

    fun setMaxDistance(distance: Float) {
        // An unchanged distance skips the redraw. A new one rescales distanceToRadius and the ring
        // count on the next draw.
        if (currentMaxDistance.value != distance) {
            currentMaxDistance.value = distance
            invalidate()
        }
    }
}
