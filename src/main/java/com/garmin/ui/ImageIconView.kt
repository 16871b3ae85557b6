/*
 * Builds an icon view from an inflated layout that holds an image and a letter text view, and
 * fills it with a colored bitmap behind a letter. The constructor inflates the layout into itself,
 * checks that both children exist, wraps them with this view in a MultiRoleHandler, then sizes
 * itself to match its parent. setLetterIcon later reaches the children through that handler.
 */
package com.garmin.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.dispatch2.MultiRoleHandler
import app.lifecycle3.UnitConversions
class ImageIconView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs, 0) {

    private val binding: MultiRoleHandler

    init {
        LayoutInflater.from(context).inflate(R.layout.image_icon_view_layout, this)

        // Look up the required child views, reporting the first one that is missing
        var missingId = R.id.image_icon
        val imageView: ImageView? = ViewBindings.findChildViewById(this, R.id.image_icon)
        var letterView: TextView? = null
        if (imageView != null) {
            missingId = R.id.image_icon_letter
            letterView = ViewBindings.findChildViewById(this, R.id.image_icon_letter)
        }
        // missingId moves to the letter view's ID only once the image view is found, so the
        // message names the first child that is absent.
        if (imageView == null || letterView == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = MultiRoleHandler(this, imageView, letterView, 16)

        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
    }

    fun setLetterIcon(
        letter: String,
        textColor: Int,
        @ColorInt circleColor: Int?,
        @ColorInt borderColor: Int?,
        startEndMargin: Int
    ) {
        // The border width is 1 dp converted to pixels, so it scales with screen density.
        val border = UnitConversions.dpToPx(1, context)
        val icon = com.bumptech.glide.createCircleBitmap(circleColor, startEndMargin, borderColor, border)
        (binding.secondary as ImageView).setImageBitmap(icon)
        (binding.tertiary as TextView).apply {
            text = letter
            setTextColor(textColor)
        }
    }
}
