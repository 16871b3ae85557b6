package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R

/** View binding of layout/view_alert_banner (a merge layout, so its root is the parent). */
class AlertBannerViewBinding(
    private val rootView: View,
    @JvmField val dismissButton: ImageButton,
    @JvmField val titleText: TextView,
    @JvmField val icon: ImageView,
    @JvmField val primaryButton: Button,
    @JvmField val secondaryButton: Button,
    @JvmField val messageText: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): AlertBannerViewBinding {
            inflater.inflate(R.layout.view_alert_banner, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): AlertBannerViewBinding {
            var id = R.id.alert_banner_dismiss
            val dismissButton = ViewBindings.findChildViewById<ImageButton>(rootView, id)
            if (dismissButton != null) {
                id = R.id.alert_banner_title
                val titleText = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (titleText != null) {
                    id = R.id.alert_banner_icon
                    val icon = ViewBindings.findChildViewById<ImageView>(rootView, id)
                    if (icon != null) {
                        id = R.id.alert_banner_primary_button
                        val primaryButton = ViewBindings.findChildViewById<Button>(rootView, id)
                        if (primaryButton != null) {
                            id = R.id.alert_banner_secondary_button
                            val secondaryButton = ViewBindings.findChildViewById<Button>(rootView, id)
                            if (secondaryButton != null) {
                                id = R.id.alert_banner_message
                                val messageText = ViewBindings.findChildViewById<TextView>(rootView, id)
                                if (messageText != null) {
                                    return AlertBannerViewBinding(
                                        rootView, dismissButton, titleText, icon, primaryButton, secondaryButton, messageText
                                    )
                                }
                            }
                        }
                    }
                }
            }
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }
}
