/*
 * Draws an image inside a ring made of an optional border, a gradient progress arc, a colored
 * status dot and a shadow ring whose alpha is animated. Every image setter goes through
 * updateBitmapFromDrawable, which turns the drawable into a bitmap and then calls updateLayout to
 * compute the bounds, paints and sweep shader that onDraw reads. setProgressValue animates
 * progress upward with mProgressBarAnimator. That animator's end listener calls startAnimation,
 * which at 100 plays two 0–255 animators in sequence through ProgressUpdateListener and then
 * resets progress to 0. Calls to updateLayout that arrive before init sets initialized only raise
 * pendingBitmapUpdate, and init replays them once.
 */
package com.garmin.ui

import app.ui.animation.ProgressUpdateListener
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import app.ui.animation.DeviceStatus
import app.ui.animation.ResourceAttrs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

class ProgressImageView(context: Context, attribute: AttributeSet?) : AppCompatImageView(context, attribute, 0) {
    companion object {
        private val DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888
        private val TAG: String = ProgressImageView::class.java.name
    }

    /**
     * Passing true only logs an error and super is never called, so ImageView's adjust-view-bounds
     * behaviour stays off.
     */
    override fun setAdjustViewBounds(adjustViewBounds: Boolean) {
        if (adjustViewBounds) {
            Log.e(TAG, "Adjust view bounds not supported.")
        }
    }

    /**
     * Each image setter lets ImageView store the drawable first, then rebuilds the bitmap from it,
     * because onDraw draws that bitmap and not the drawable.
     */
    override fun setImageResource(@DrawableRes resId: Int) {
        super.setImageResource(resId)
        updateBitmapFromDrawable()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        updateBitmapFromDrawable()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateBitmapFromDrawable()
    }

    override fun setImageBitmap(bm: Bitmap) {
        super.setImageBitmap(bm)
        updateBitmapFromDrawable()
    }

    /**
     * Whether circular transformation is disabled.
     */
    private var disableCircularTransformation = false
        set(disableCircularTransformation) {
            // Returning on an unchanged value avoids turning the drawable into a bitmap again for
            // nothing.
            if (disableCircularTransformation == field) {
                return
            }
            field = disableCircularTransformation
            updateBitmapFromDrawable()
        }

    // Progress in percentage between 0 and 100
    internal var progress = 0f
    private var bitmap: Bitmap? = null
    private val bitmapBounds = Rect()
    private var rotationAngle = 320f
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowPaint = Paint()
    internal var shadowAlpha = 0
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcBounds = RectF()
    private var deviceStatus: DeviceStatus = DeviceStatus.NO_CONNECTIVITY_DEVICE
    private val imageBounds = RectF()
    /**
     * This shader is created while arcBounds is still empty, and updateLayout replaces it with the
     * real gradient once the view has a size.
     */
    private var progressShader = SweepGradient(arcBounds.centerX(), arcBounds.centerY(), 0, 0)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dotSize = 11

    /**
     * Gradient color
     */
    @get:ColorInt
    private var progressGradientStartColor = Color.WHITE
        set(@ColorInt value) {
            if (value == field) return
            field = value
            invalidate()
        }

    @get:ColorInt
    private var progressGradientEndColor = Color.WHITE
        set(@ColorInt value) {
            if (value == field) return
            field = value
            invalidate()
        }

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Border width (border width is disabled by default)
     */
    private val borderWidth: Float

    @get:ColorInt
    private var borderColor = Color.TRANSPARENT
        set(@ColorInt value) {
            if (value == field) return
            field = value
            borderPaint.color = value
            invalidate()
        }
    private val clockwise: Boolean

    /**
     * Dot and shadow color in the normal state
     */
    private val dotColorNormal: Int

    private val progressWidth: Float

    private val dotColorWarning: Int

    private val dotColorAlert: Int
    private val initialized: Boolean
    private var pendingBitmapUpdate = false

    /**
     * Is progress animation enabled. Default is true.
     */
    private var progressAnimationEnabled = true

    private val mAnimatorSet by lazy { AnimatorSet() }

    private val mProgressBarAnimator by lazy { ValueAnimator.ofFloat() }

    fun setDeviceStatus(deviceStatus: DeviceStatus) {
        this.deviceStatus = deviceStatus
        invalidate()
    }

    fun setProgressAnimationState(state: Boolean) {
        progressAnimationEnabled = state
    }

    /**
     * Clamping example: with progress at 40, a value of 150 gives 100 and 30 keeps 40. A value of
     * -5 gives 0, because the test for values below 0 comes before the test for values below the
     * current progress.
     */
    fun setProgressValue(newValue: Float) {
        val startValue = progress
        progress = when {
            newValue > 100 -> 100f
            newValue < 0 -> 0f
            newValue < progress -> progress
            else -> newValue
        }
        if (progressAnimationEnabled) {
            // Cancelling a ValueAnimator also delivers onAnimationEnd, so startAnimation runs here
            // with progress already set to the new value.
            if (mProgressBarAnimator.isRunning) {
                mProgressBarAnimator.cancel()
            }

            // While the completion set is running, progress keeps the new value, but nothing is
            // animated or invalidated.
            if (mAnimatorSet.isRunning) {
                return
            }

            // The update listener from init writes each animated value into progress, so progress
            // steps from startValue up to the clamped target over 300 ms.
            mProgressBarAnimator.setFloatValues(startValue, progress)
            mProgressBarAnimator.start()
        } else {
            invalidate()
        }
    }

    fun startAnimation() {
        if (mProgressBarAnimator.isRunning) mProgressBarAnimator.cancel()
        // The completion sequence only starts once progress is at least 100.
        if (progress >= 100) {
            val increase = ValueAnimator.ofInt(0, 255).apply {
                addUpdateListener(ProgressUpdateListener(this@ProgressImageView, 1))
                duration = 300
            }

            val decrease = ValueAnimator.ofInt(255, 0).apply {
                addUpdateListener(ProgressUpdateListener(this@ProgressImageView, 2))
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Setting progress back to 0 after the second animator makes the next
                        // setProgressValue call start from an empty arc.
                        progress = 0f
                    }
                })
                duration = 300
                startDelay = 600
            }

            // Children are added to the set only once, so on later calls the newly built increase
            // and decrease animators are thrown away and the first pair is played again.
            if (mAnimatorSet.childAnimations.isEmpty()) {
                mAnimatorSet.play(increase)

                mAnimatorSet.play(decrease)?.after(increase)
            }
            mAnimatorSet.start()
        }
    }

    private fun updateBitmapFromDrawable() {
        // With the circular transformation disabled, bitmap becomes null and onDraw leaves drawing
        // to ImageView.
        bitmap = if (disableCircularTransformation) null else {
            val drawable = drawable
            // A BitmapDrawable hands over its own bitmap, and a null drawable gives a null bitmap.
            if (drawable == null || drawable is BitmapDrawable) {
                (drawable as BitmapDrawable?)?.bitmap
            } else {
                try {
                    val result = if (drawable is ColorDrawable) {
                        // A ColorDrawable has no intrinsic size (it reports -1), so a 2x2 bitmap
                        // is filled with its color instead.
                        Bitmap.createBitmap(2, 2, DEFAULT_BITMAP_CONFIG)
                    } else {
                        Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, DEFAULT_BITMAP_CONFIG)
                    }

                    val canvas = Canvas(result)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)

                    result
                } catch (e: Exception) {
                    Log.e(TAG, "Error to create bitmap")
                    null
                }
            }
        }

        updateLayout()
    }

    private fun updateLayout() {
        if (!initialized) {
            pendingBitmapUpdate = true
            return
        }

        // The layout is skipped until the view has been measured, and onSizeChanged calls it again
        // afterwards. Because the test uses &&, a single zero dimension still goes on.
        if (width == 0 && height == 0) {
            return
        }

        bitmap ?: run {
            invalidate()
            return
        }

        // Disables hardware accelerated rendering for this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        bitmapPaint.isAntiAlias = true

        borderPaint.style = Paint.Style.STROKE
        borderPaint.isAntiAlias = true
        borderPaint.color = borderColor
        borderPaint.strokeWidth = borderWidth
        borderPaint.strokeCap = Paint.Cap.ROUND

        progressPaint.style = Paint.Style.STROKE
        progressPaint.isAntiAlias = true
        progressPaint.color = borderColor
        progressPaint.strokeWidth = progressWidth
        progressPaint.strokeCap = Paint.Cap.ROUND

        dotPaint.color = dotColorNormal

        // The arc is inset by twice borderWidth on every side. For example, a 200x200 view with
        // borderWidth 4 gives arcBounds from 8 to 192, which is 184 pixels across.
        arcBounds.set(borderWidth * 2, borderWidth * 2, width.toFloat() - borderWidth * 2, height.toFloat() - borderWidth * 2)
        arcBounds.roundOut(bitmapBounds)
        val contentTop = arcBounds.top + paddingTop
        val contentBottom = arcBounds.bottom - paddingBottom
        // The bitmap is scaled to fit the arc's height minus the top and bottom padding and then
        // centered horizontally. In the 184-pixel example with no padding, a 50x100 bitmap gets
        // scale 1.84 and a width of 92, so left is 46 and the image spans x from 54 to 146.
        val scale = (contentBottom - contentTop) / bitmap!!.height.toFloat()
        val left = max(0, ((arcBounds.width() - bitmap!!.width * scale) / 2f).toInt())
        imageBounds.set(arcBounds.left + left, contentTop, arcBounds.right - left, contentBottom)

        shadowPaint.isAntiAlias = true
        shadowPaint.strokeWidth = 7f
        shadowPaint.style = Paint.Style.STROKE
        shadowPaint.strokeCap = Paint.Cap.ROUND
        shadowPaint.color = dotColorNormal
        // The shadow layer is left out in layout editor previews.
        if (!isInEditMode) shadowPaint.setShadowLayer(borderWidth * 1.5f, 0f, 0f, dotColorNormal)

        // The gradient lists the start color twice, at both ends, so the colors meet without a
        // visible seam where the sweep wraps from 360 back to 0 degrees.
        progressShader = SweepGradient(
            arcBounds.centerX(),
            arcBounds.centerY(),
            intArrayOf(progressGradientStartColor, progressGradientEndColor, progressGradientStartColor),
            null
        )

        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateLayout()
    }

    override fun onDraw(canvas: Canvas) {
        if (disableCircularTransformation) {
            super.onDraw(canvas)
            return
        }
        bitmap ?: return
        canvas.save()
        // The rotation applies to the border and the progress arc only. It is undone before the
        // bitmap is drawn, so the image stays upright.
        canvas.rotate(rotationAngle, imageBounds.centerX(), imageBounds.centerY())

        if (borderWidth > 0) {
            borderPaint.color = borderColor
            canvas.drawArc(arcBounds, 0f, 360f, false, borderPaint)
        }

        // A progress of 25 gives a sweep of 90 degrees, and the shader is then turned by twice
        // that, 180 degrees, about the arc center so its colors shift as progress grows.
        val value = (progress / 100f) * 360f
        val matrix = matrix
        matrix.preRotate(value * 2f, arcBounds.centerX(), arcBounds.centerY())
        progressShader.setLocalMatrix(matrix)

        progressPaint.also {
            it.shader = progressShader
        }

        // When clockwise is false, the negative sweep draws the arc counter-clockwise from 0
        // degrees.
        canvas.drawArc(
            arcBounds, 0f,
            if (clockwise) value
            else -value, false, progressPaint
        )

        canvas.restore()

        canvas.drawBitmap(bitmap!!, null, imageBounds, bitmapPaint)

        // The status dot is drawn only for the statuses at ordinals 0, 2 and 4
        val status = deviceStatus.ordinal
        if (status == 0 || status == 2 || status == 4) {
            // The dot sits at 360 minus rotationAngle degrees, which is 40 degrees with the
            // default of 320. The sine is subtracted because screen y grows downward. With width
            // 200 and borderWidth 4, the radius is 96.
            val angle = (360 - rotationAngle) * (Math.PI / 180)
            val radius = (width - borderWidth * 4) / 2f
            val x = (cos(angle) * radius + imageBounds.centerX()).toFloat()
            val y = (imageBounds.centerY() - sin(angle) * radius).toFloat()
            when (status) {
                0 -> dotPaint.color = dotColorNormal
                2 -> dotPaint.color = dotColorWarning
                4 -> dotPaint.color = dotColorAlert
            }
            // The integer division rounds the radius down: 15 gives 7 and 11 gives 5.
            canvas.drawCircle(x, y, (dotSize / 2).toFloat(), dotPaint)
        }

        // The second test allows one more pass after shadowAlpha drops to 0, which sets the
        // paint's own alpha back to 0. After that the branch is skipped until shadowAlpha rises
        // again.
        if (shadowAlpha > 0 || shadowPaint.alpha != 0) {
            shadowPaint.also {
                it.alpha = shadowAlpha
                it.strokeWidth = if (shadowAlpha == 0) 0f else 7f
            }
            canvas.drawArc(arcBounds, 0f, 360f, false, shadowPaint)
        }
    }

    init {
        // Indices into ResourceAttrs.styleableMulti
        val a = context.obtainStyledAttributes(attribute, ResourceAttrs.styleableMulti, 0, 0)

        // Any attribute that is absent falls back to the default shown, which leaves a width of 0
        // and transparent colors, except for the gradient colors, which fall back to white.
        borderWidth = a.getDimensionPixelSize(2, 0).toFloat()
        borderColor = a.getColor(1, Color.TRANSPARENT)
        clockwise = a.getBoolean(0, false)


        dotColorNormal = a.getColor(3, Color.TRANSPARENT)
        a.getColor(5, Color.TRANSPARENT)
        progressGradientStartColor = a.getColor(9, Color.WHITE)
        progressGradientEndColor = a.getColor(8, Color.WHITE)
        progressWidth = a.getDimensionPixelSize(7, 0).toFloat()

        dotColorWarning = a.getColor(6, Color.TRANSPARENT)
        dotColorAlert = a.getColor(4, Color.TRANSPARENT)
        // The attribute default of 15 replaces the field's initial value of 11 when the attribute
        // is not set.
        dotSize = a.getDimensionPixelSize(11, 15)

        rotationAngle = a.getFloat(10, 320f)

        a.recycle()

        mProgressBarAnimator.duration = 300
        mProgressBarAnimator.addUpdateListener { animator ->
            progress = (animator.animatedValue as Float)
            invalidate()
        }
        // Chaining the end listener to startAnimation is what lets an upward animation that
        // reaches 100 go straight into the completion sequence.
        mProgressBarAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                startAnimation()
            }
        })

        // Setting this flag lets later updateLayout calls run in full, and the flag check below
        // replays a layout pass requested earlier.
        initialized = true
        if (pendingBitmapUpdate) {
            updateLayout()
            pendingBitmapUpdate = false
        }
    }

    /**
     * Changes to padding move the image bounds, so the layout is recomputed.
     */
    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
        super.setPaddingRelative(start, top, end, bottom)
        updateLayout()
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        updateLayout()
    }
}
