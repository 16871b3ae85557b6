/*
 * Builds view holders for legend rows by inflating item_legend and binding its icon and label
 * children into a LayoutImageTextBinding wrapped in a GenericViewHolder. The item callback is
 * passed to the DelegatingListAdapter base together with the context. viewType is never consulted,
 * so every row gets the same layout.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBindings
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.binding.LayoutImageTextBinding
import app.clicks.GenericViewHolder
import com.garmin.android.apps.dive.R

class LegendViewHolderFactory(
    context: Context,
    callback: DiffUtil.ItemCallback<LegendData>,
) : DelegatingListAdapter(context, callback) {
    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ): ViewHolderBase {
        // Inflated without attaching, since the RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_legend, parent, false)
        // Id of the child view reported if it is missing from the layout
        var missingId = R.id.legend_item_icon
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.legend_item_icon)
        if (imageView != null) {
            // The icon was found, so from here a failed lookup is blamed on the label.
            missingId = R.id.legend_item_label
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.legend_item_label)
            if (textView != null) {
                // The cast assumes the layout's root view is a LinearLayout.
                val binding = LayoutImageTextBinding(view as LinearLayout, imageView, textView, 0)
                return GenericViewHolder(this, binding)
            }
        }
        // Reached only when a lookup returned null, and the message gives the full resource name
        // of that id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
