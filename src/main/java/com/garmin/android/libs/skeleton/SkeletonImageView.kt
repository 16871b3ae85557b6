package com.garmin.android.libs.skeleton

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.util5.GeneralUtils
import skeleton.SkeletonShimmer
import ui.styles.SkeletonAware

/**
 * This subclass of [AppCompatImageView] review xml view attribute to implement [SkeletonAware]
 * every view should draw a shape instead of it own representation.
 *
 * - saves original background drawable and removes it when [asSkeleton] is called, and returns
 * it back when disabled
 * - starts the skeleton animator when enabled and pauses it when disabled, if animated
 *
 * @see GeneralUtils.drawShape
 */

class SkeletonImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs), SkeletonAware {

    private lateinit var mProperties: SkeletonShimmer
    /**
     * Read after the super constructor has run, so it holds any mode that was applied from XML.
     */
    private var savedImportantForAccessibility: Int = importantForAccessibility
    private var savedBackground: Drawable? = background

    init {
        // Created only after the super constructor, so overrides it calls earlier see this
        // uninitialized; hence the isInitialized checks.
        mProperties = SkeletonShimmer(this, attrs)
        mProperties.applyAsSkeleton(this, attrs)
    }

    /**
     * GeneralUtils.drawShape receives the normal image drawing as a lambda and decides whether it
     * runs or a shape is drawn instead.
     */
    override fun onDraw(canvas: Canvas) = GeneralUtils.drawShape(canvas, asSkeleton, mProperties) {
        super.onDraw(it)
    }

    /** The view's own drawing, the one that onDraw runs when no skeleton shape is drawn. */
    private fun drawOwnContent(canvas: Canvas) = super.onDraw(canvas)

    companion object {
        @JvmStatic
        fun drawContent(view: SkeletonImageView, canvas: Canvas) = view.drawOwnContent(canvas)
    }

    override fun getAsSkeleton(): Boolean = mProperties.asSkeleton

    override fun setAsSkeleton(value: Boolean) {
            // Repeating the same value would restart the animator and re-apply sizes, so it is
            // skipped.
            if (mProperties.asSkeleton == value) {
                return // ignore
            }
            mProperties.asSkeleton = value
            super.setImportantForAccessibility(
                if (::mProperties.isInitialized && asSkeleton) IMPORTANT_FOR_ACCESSIBILITY_NO else savedImportantForAccessibility
            )

            // Layout params are null until the view gets them from a parent; only then is the
            // skeleton size re-applied.
            layoutParams?.apply {
                mProperties.applySkeletonSize(this)
                super.setLayoutParams(this)
            }

            // disable background while drawn as skeleton
            super.setBackground(if (::mProperties.isInitialized && asSkeleton) null else savedBackground)

            // Only animated skeletons touch the animator; leaving skeleton mode pauses it.
            if (mProperties.animated) {
                val animator = mProperties.animator
                if (asSkeleton) {
                    animator.start()
                } else {
                    animator.pause()
                }
            }

            invalidate() // redraw
        }

    // may be called by the super constructor before the properties are initialized
    override fun setBackground(background: Drawable?) {
        // Stored even in skeleton mode, so a background set meanwhile is shown once skeleton mode
        // is turned off.
        savedBackground = background
        super.setBackground(if (::mProperties.isInitialized && asSkeleton) null else savedBackground)
    }

    // may be called by the super constructor before the properties are initialized
    override fun setImportantForAccessibility(mode: Int) {
        savedImportantForAccessibility = mode
        super.setImportantForAccessibility(
            if (::mProperties.isInitialized && asSkeleton) IMPORTANT_FOR_ACCESSIBILITY_NO else savedImportantForAccessibility
        )
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        // The incoming size is saved before the skeleton size is applied to the same params.
        mProperties.saveOriginalSize(params)
        mProperties.applySkeletonSize(params)
        super.setLayoutParams(params)
    }
}
