/*
 * Lets a text view draw a skeleton shape in place of its text, keeping its settings in a
 * SkeletonShimmer built from the XML attributes. onDraw passes the canvas, the skeleton flag and a
 * lambda for the normal drawing to GeneralUtils.drawShape. Turning the flag on hides the view from
 * accessibility, clears its background, applies the skeleton size to the layout params and starts
 * the animator if animated. Turning it off restores the saved values and pauses the animator.
 */
package com.garmin.android.libs.skeleton

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.util5.GeneralUtils
import skeleton.SkeletonShimmer
import ui.styles.SkeletonAware

/**
 * This subclass of [AppCompatTextView] review xml view attribute to implement [SkeletonAware]
 */
class SkeletonTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0), SkeletonAware {

    private lateinit var mProperties: SkeletonShimmer
    /**
     * Read after the super constructor has run, so it holds whatever value that constructor left;
     * the override below keeps it current on every later call.
     */
    private var savedImportantForAccessibility: Int = importantForAccessibility
    private var savedBackground: Drawable? = background

    init {
        mProperties = SkeletonShimmer(this, attrs)
        mProperties.applyAsSkeleton(this, attrs)
    }

    override fun onDraw(canvas: Canvas) = GeneralUtils.drawShape(canvas, asSkeleton, mProperties) {
        super.onDraw(it)
    }

    /** The view's own drawing, the one that onDraw runs when no skeleton shape is drawn. */
    private fun drawOwnContent(canvas: Canvas) = super.onDraw(canvas)

    companion object {
        @JvmStatic
        fun drawContent(view: SkeletonTextView, canvas: Canvas) = view.drawOwnContent(canvas)
    }

    override fun getAsSkeleton(): Boolean = mProperties.asSkeleton

    override fun setAsSkeleton(value: Boolean) {
            // Returning on an unchanged value avoids restarting or pausing the animator again and
            // skips a needless relayout and redraw.
            if (mProperties.asSkeleton == value) {
                return // ignore
            }
            mProperties.asSkeleton = value
            super.setImportantForAccessibility(
                if (::mProperties.isInitialized && asSkeleton) IMPORTANT_FOR_ACCESSIBILITY_NO else savedImportantForAccessibility
            )

            // Skipped while no layout params are set, so no size change is applied then.
            layoutParams?.apply {
                mProperties.applySkeletonSize(this)
                super.setLayoutParams(this)
            }

            // disable background while drawn as skeleton
            super.setBackground(if (::mProperties.isInitialized && asSkeleton) null else savedBackground)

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
        savedBackground = background
        // The requested drawable is stored even in skeleton mode, so turning the skeleton off
        // brings back the latest background rather than an older one.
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
        // Runs on every new params object before applySkeletonSize changes it.
        mProperties.saveOriginalSize(params)
        mProperties.applySkeletonSize(params)
        super.setLayoutParams(params)
    }
}
