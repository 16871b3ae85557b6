/*
 * Inflates the alert banner layout into this card, then looks up six required child views by id in
 * a fixed nested order and packs them into the AlertBannerViewBinding exposed as binding. Each
 * level of nesting sets viewId before its lookup, so if any lookup returns null, the thrown
 * NullPointerException names the first view that is absent. A card whose layout lacks any of these
 * views cannot be constructed. The card is also marked important for accessibility.
 */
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
 * The default style attribute comes from the CardView library's R imported above, while the layout
 * and ids use the app's R through its full name.
 */
class AlertCard(context: Context, attrs: AttributeSet?) : CardView(context, attrs, R.attr.cardViewStyle) {

    @JvmField
    val binding: AlertBannerViewBinding

    init {
        // Main Banner UI
        LayoutInflater.from(context).inflate(com.garmin.android.apps.dive.R.layout.view_alert_banner, this, true)

        // Look up every required child view; the id of the first missing one is reported
        var viewId = com.garmin.android.apps.dive.R.id.alert_banner_dismiss
        // This stays null unless all six lookups succeed, and that null is what makes the
        // assignment below throw.
        var viewBinding: AlertBannerViewBinding? = null
        // The lookups can find these children because inflate attached the layout to this card
        // with attachToRoot true.
        val imageButton = ViewBindings.findChildViewById<ImageButton>(this, com.garmin.android.apps.dive.R.id.alert_banner_dismiss)
        if (imageButton != null) {
            viewId = com.garmin.android.apps.dive.R.id.alert_banner_title
            val firstTextView = ViewBindings.findChildViewById<TextView>(this, com.garmin.android.apps.dive.R.id.alert_banner_title)
            if (firstTextView != null) {
                viewId = com.garmin.android.apps.dive.R.id.alert_banner_icon
                val imageView = ViewBindings.findChildViewById<ImageView>(this, com.garmin.android.apps.dive.R.id.alert_banner_icon)
                if (imageView != null) {
                    viewId = com.garmin.android.apps.dive.R.id.alert_banner_primary_button
                    val firstButton = ViewBindings.findChildViewById<Button>(this, com.garmin.android.apps.dive.R.id.alert_banner_primary_button)
                    if (firstButton != null) {
                        viewId = com.garmin.android.apps.dive.R.id.alert_banner_secondary_button
                        val secondButton = ViewBindings.findChildViewById<Button>(this, com.garmin.android.apps.dive.R.id.alert_banner_secondary_button)
                        if (secondButton != null) {
                            viewId = com.garmin.android.apps.dive.R.id.alert_banner_message
                            val secondTextView = ViewBindings.findChildViewById<TextView>(this, com.garmin.android.apps.dive.R.id.alert_banner_message)
                            if (secondTextView != null) {
                                // The arguments must follow the binding constructor's order: root,
                                // dismiss, title, icon, primary button, secondary button, message.
                                viewBinding = AlertBannerViewBinding(
                                    this, imageButton, firstTextView, imageView, firstButton, secondButton, secondTextView
                                )
                            }
                        }
                    }
                }
            }
        }
        // For example, if the icon is absent, viewId was last set to alert_banner_icon, so the
        // message names that resource.
        binding = viewBinding
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(viewId))

        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES

    }
}
