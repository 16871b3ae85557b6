package com.garmin.reusablecomponents.ui.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.R
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import bindings.AlertBannerViewBinding

/**
 * Card that inflates the alert banner layout into itself and binds its six child views.
 * Construction throws NullPointerException if the layout lacks any of them.
 */
class AlertCard(context: Context, attrs: AttributeSet?) : CardView(context, attrs, R.attr.cardViewStyle) {

    @JvmField
    val binding: AlertBannerViewBinding

    init {
        // Main Banner UI
        LayoutInflater.from(context).inflate(2131558806, this, true)

        // Look up every required child view; the id of the first missing one is reported
        var viewId = 2131363583
        var viewBinding: AlertBannerViewBinding? = null
        // The lookups are nested in a fixed order so that viewId always holds the first id that
        // came back null. That id is the one named in the exception.
        val imageButton = ViewBindings.findChildViewById<ImageButton>(this, 2131363583)
        if (imageButton != null) {
            viewId = 2131363584
            val firstTextView = ViewBindings.findChildViewById<TextView>(this, 2131363584)
            if (firstTextView != null) {
                viewId = 2131363585
                val imageView = ViewBindings.findChildViewById<ImageView>(this, 2131363585)
                if (imageView != null) {
                    viewId = 2131363586
                    val firstButton = ViewBindings.findChildViewById<Button>(this, 2131363586)
                    if (firstButton != null) {
                        viewId = 2131363587
                        val secondButton = ViewBindings.findChildViewById<Button>(this, 2131363587)
                        if (secondButton != null) {
                            viewId = 2131363588
                            val secondTextView = ViewBindings.findChildViewById<TextView>(this, 2131363588)
                            if (secondTextView != null) {
                                viewBinding = AlertBannerViewBinding(
                                    this, imageButton, firstTextView, imageView, firstButton, secondButton, secondTextView
                                )
                            }
                        }
                    }
                }
            }
        }
        // viewBinding stays null unless every lookup above succeeded.
        binding = viewBinding
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(viewId))

        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES

    }
}
