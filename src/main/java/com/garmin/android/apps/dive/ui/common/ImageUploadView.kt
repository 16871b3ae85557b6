/*
 * Draws an image tile with an upload overlay, a progress circle and a failure alert icon. init
 * inflates image_track_view into this view and binds its four children by id, throwing on the
 * first one that is missing. setProgress shows or hides the overlay, circle and alert from a
 * ProgressInfo state. setIconSize fixes the circle size and can resize the whole tile.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.ImageTrackViewBinding
import app.lifecycle3.UnitConversions
import com.garmin.ui.ProgressCircleView
import views.ViewVisibility as ViewUtils2

class ImageUploadView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    styleId: Int = 0
) : ConstraintLayout(context, attributeSet, styleId) {
    /**
     * This is set once in init, and imageView, progressView and alertIcon read through it.
     */
    val binding: ImageTrackViewBinding
    val imageView: ImageView
        get() = binding.imageTrackImage

    private val progressView: ProgressCircleView
        get() = binding.imageTrackProgress

    val alertIcon: ImageView
        get() = binding.imageTrackAlert

    init {
        // Passing this as the root attaches the layout's children directly to this
        // ConstraintLayout.
        LayoutInflater.from(context)
            .inflate(
                R.layout.image_track_view,
                this
            )

        // Look the child views up in order so the first missing one is reported
        var missingId = R.id.image_track_alert
        // boundViews stays null unless all four lookups succeed. missingId moves forward before
        // each lookup, so if alert and image are found but the overlay is not, the error names
        // image_track_overlay.
        var boundViews: ImageTrackViewBinding? = null
        val alertView = ViewBindings.findChildViewById<ImageView>(this, R.id.image_track_alert)
        if (alertView != null) {
            missingId = R.id.image_track_image
            val uploadImageView = ViewBindings.findChildViewById<ImageView>(this, R.id.image_track_image)
            if (uploadImageView != null) {
                missingId = R.id.image_track_overlay
                val overlayView = ViewBindings.findChildViewById<View>(this, R.id.image_track_overlay)
                if (overlayView != null) {
                    missingId = R.id.image_track_progress
                    val uploadProgressView = ViewBindings.findChildViewById<ProgressCircleView>(this, R.id.image_track_progress)
                    if (uploadProgressView != null) {
                        boundViews = ImageTrackViewBinding(this, alertView, uploadImageView, overlayView, uploadProgressView)
                    }
                }
            }
        }
        binding = boundViews
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))

        // These are the default full-width, wrap-height params; a non-null iconSize in setIconSize
        // later replaces them.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun setIconSize(iconSize: Int?) {
        // The progress circle is set to 20 dp square in pixels every time, whatever iconSize is.
        val minimumTouchSize = UnitConversions.dpToPx(20, context)
        progressView.layoutParams = progressView.layoutParams.apply {
            width = minimumTouchSize
            height = minimumTouchSize
        }

        // A null iconSize leaves the tile's size alone. A value such as 40 makes the tile
        // dpToPx(40) pixels square, using LinearLayout.LayoutParams.
        if (iconSize != null) {
            val resolvedIconSize = UnitConversions.dpToPx(iconSize, context)
            layoutParams = LinearLayout.LayoutParams(resolvedIconSize, resolvedIconSize)
        }
    }

    fun setProgress(progress: ProgressInfo) {
        // The overlay and circle are visible only in the InProgress state and are hidden for every
        // other state.
        val showProgressView = progress.state == ProgressState.InProgress
        ViewUtils2.setVisible(binding.imageTrackOverlay, showProgressView)
        ViewUtils2.setVisible(progressView, showProgressView)

        if (showProgressView) {
            val percentage = if (progress.state == ProgressState.InProgress) {
                // A missing percentage falls back to NONE, 0, so the circle draws empty.
                progress.percentage ?: NONE.toFloat()
            } else {
                100f
            }

            progressView.setProgressValue(percentage)
        } else {
            // The circle is reset to 0 and redrawn, so a later InProgress state does not start
            // from the previous value.
            progressView.currentProgress = 0f
            progressView.invalidate()
        }
        // The alert is evaluated separately from the progress branch and shows only for Failed.
        ViewUtils2.setVisible(alertIcon, progress.state == ProgressState.Failed)
    }

    companion object {
        /**
         * This is the fallback progress value used when ProgressInfo has no percentage.
         */
        const val NONE = 0
    }
}
