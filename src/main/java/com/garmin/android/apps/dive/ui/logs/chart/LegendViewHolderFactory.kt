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

class LegendViewHolderFactory(
    context: Context,
    callback: DiffUtil.ItemCallback<LegendData>,
) : DelegatingListAdapter(context, callback) {
    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ): ViewHolderBase {
        val view = inflater.inflate(2131558929, parent, false)
        // Id of the child view reported if it is missing from the layout
        var missingId = 2131363022
        // missingId is set before each lookup, so the exception names the first view that is
        // absent.
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131363022)
        if (imageView != null) {
            missingId = 2131363023
            val textView = ViewBindings.findChildViewById<TextView>(view, 2131363023)
            if (textView != null) {
                // The cast requires the root of the inflated layout to be a LinearLayout; any
                // other root throws ClassCastException.
                val binding = LayoutImageTextBinding(view as LinearLayout, imageView, textView, 0)
                return GenericViewHolder(this, binding)
            }
        }
        // Reached only when a child lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
