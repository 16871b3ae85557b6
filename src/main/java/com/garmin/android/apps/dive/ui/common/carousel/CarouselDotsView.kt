/*
 * Draws a page indicator with a window of five dot slots that slide and shrink as the selection
 * moves. Setting numberOfPages rebuilds the dots. Setting selectedPage clamps the page and may
 * move pageOffset, the first page of the window, whose setter makes updateDots recompute each
 * dot's target scale. updateDots then either places the dots at once or starts a ValueAnimator
 * that calls layoutDots each frame with an interpolated offset and scale. onDraw paints the
 * resulting circles.
 */
package com.garmin.android.apps.dive.ui.common.carousel

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import app.carousel.CarouselDot
import app.carousel.DotAnimatorListener
import app.onboarding3.Utils2
import app.lifecycle3.UnitConversions
import com.garmin.android.apps.dive.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CarouselDotsView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var inactiveColor = R.color.carousel_dot_inactive
    private var activeColor = R.color.carousel_dot_active

    /**
     * Replacing the count discards all dots and their animation state; the new dots start at full
     * scale and are placed without animation.
     */
    var numberOfPages: Int = 1
        set(value) {
            field = value

            dots = (0 until value).map {
                CarouselDot().apply {
                    x = 0
                    y = 0
                    scale = 1f
                    startScale = 1f
                    endScale = 1f
                }
            }

            updateDots(false)
        }

    var selectedPage: Int = 0
        set(value) {
            if (value == field) return

            // Keeps the selection inside the window by shifting pageOffset. Example with ten pages
            // and offset 0: selecting page 5 exceeds 0 + 3, so the offset becomes 2; selecting
            // page 1 next gives 0 < 2, so the offset becomes 0.
            val page = max(0, min(value, numberOfPages - 1))
            field = page

            if (page > pageOffset + maxVisibleDots - 2) {
                pageOffset = page - (maxVisibleDots - 2)
            } else if (page - 1 < pageOffset) {
                pageOffset = page - 1
            }

            invalidate()
        }

    private val dotScales = listOf(1f, 0.5f, 0.33f, 0.16f)
    private val maxVisibleDots = 5
    private val focusCount = 3

    private var dotSpacing = UnitConversions.dpToPx(8, context)
    private var dotSize = UnitConversions.dpToPx(8, context)
    private var verticalPadding = UnitConversions.dpToPx(8, context)

    var pageOffset = 0
        private set(value) {
            // Clamped to 0..numberOfPages - 5, so with fewer than five pages it is always 0. Every
            // assignment, even of an unchanged value, calls updateDots with animation.
            field = max(0, min(value, numberOfPages - maxVisibleDots))
            updateDots(true)
        }

    /**
     * Width of up to five dots and the gaps between them, and height of one dot plus padding above
     * and below. With five visible dots, 8dp size and 8dp spacing, that is 72dp by 24dp.
     */
    private val contentSize: Size
        get() = Size(
            (min(maxVisibleDots, numberOfPages) * dotSize + (min(maxVisibleDots, numberOfPages) - 1) * dotSpacing).toInt(),
            (dotSize + 2 * verticalPadding).toInt()
        )

    private var lastPageOffset = 0

    private var dots: List<CarouselDot> = arrayListOf()

    private var animator: ValueAnimator? = null

    fun layoutDots(scale: Float, offset: Float) {
        val startX = (width - contentSize.width) / 2
        // startDotX is 1 - offset, because (5 - 3) / 2 is integer 1. Dot index pageOffset
        // therefore lands one slot in from startX, and a fractional offset during animation slides
        // the whole row smoothly.
        val startDotX = -offset + (maxVisibleDots - focusCount) / 2

        val scaleXOffset = (startDotX) * (dotSize + dotSpacing)
        dots.forEachIndexed { index, dot ->
            dot.scale = Utils2.scaleOffsetFloat(
                dot.endScale,
                dot.startScale,
                scale,
                dot.startScale
            )
            dot.x = ((dotSize + dotSpacing) * index + (scaleXOffset - dotSize / 2f)).toInt() + startX
            dot.y = (dotSize / 2f + verticalPadding).toInt()
        }
    }

    fun updateDots(animate: Boolean) {
        val center = pageOffset + (focusCount / 2) + 1

        dots.forEachIndexed { index, dot ->
            var distance = abs(index - center)

            // the first and last dots stay full size when they are next to the focused range
            val endPoint = index == numberOfPages - 1 || index == 0
            // center is pageOffset + 2. Example with pageOffset 0: dots 1 to 3 are at most 1 away
            // and get scale 1, dot 4 gets 0.5, and dots from 5 on get 0. Dot 0 is two away but is
            // an end point, so it stays at 1.
            if (endPoint && distance - (focusCount / 2) <= 1) distance = 0

            // Starting from the currently drawn scale lets a new animation continue from wherever
            // the previous one left the dot.
            dot.startScale = dot.scale
            dot.endScale =
                if (distance > maxVisibleDots / 2) 0f else {
                    dotScales[max(0, min(3, distance - (focusCount / 2)))]
                }
        }

        if (animate) {
            val animator = animator
            // While an animation runs, no new one starts. The new end scales are kept, but
            // lastPageOffset and the invalidate below are skipped.
            if (animator != null && animator.isRunning) return
            val target = pageOffset
            val newAnimator = ValueAnimator().apply {
                setValues(
                    PropertyValuesHolder.ofFloat("offset", lastPageOffset.toFloat(), target.toFloat()),
                    PropertyValuesHolder.ofFloat("scale", 0f, 1f)
                )
                // The slide and rescale wait 150 ms, then run for 150 ms.
                duration = 300L / 2
                startDelay = 300L / 2
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animation ->
                    val offset = animation.getAnimatedValue("offset") as Float
                    val scale = animation.getAnimatedValue("scale") as Float
                    layoutDots(scale, offset)
                    invalidate()
                }
                addListener(DotAnimatorListener(target, this@CarouselDotsView))
            }
            newAnimator.start()
            this.animator = newAnimator
        } else {
            layoutDots(1f, pageOffset.toFloat())
        }

        invalidate()
        lastPageOffset = pageOffset
    }

    override fun onDraw(canvas: Canvas) {
        val paint = paint.apply { style = Paint.Style.FILL }
        dots.forEachIndexed { index, dot ->
            val color = if (selectedPage == index) {
                activeColor
            } else {
                inactiveColor
            }.let { res -> ContextCompat.getColor(context, res) }

            paint.color = color
            canvas.drawCircle(
                dot.x.toFloat(),
                dot.y.toFloat(),
                dotSize / 2f * dot.scale,
                paint
            )
        }
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is forced to exactly contentSize.height, while the width keeps the parent's
        // spec.
        val widthRestriction = MeasureSpec.makeMeasureSpec(contentSize.height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, widthRestriction)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // startX in layoutDots depends on the view width, so the dots are placed again whenever
        // the size changes.
        updateDots(false)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
}
