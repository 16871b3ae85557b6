package com.garmin.android.apps.dive.ui.logs.chart

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.binding.LayoutImageTextBinding
import app.clicks.GenericViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * Lists chart legend entries as icon-plus-label items. Each item is built from one layout that
 * must contain both child views.
 */
class LegendAdapter(context: Context) : DelegatingListAdapter(context, ChartItemDiffCallback()) {

    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): ViewHolderBase {
        val view = inflater.inflate(2131558969, parent, false)
        // Id of the first required child that could not be found
        var missingId = 2131363977
        val icon = ViewBindings.findChildViewById<ImageView>(view, 2131363977)
        if (icon != null) {
            // This advances only once the icon is found, so the error names the label only when
            // the icon exists and the label does not.
            missingId = 2131363978
            val label = ViewBindings.findChildViewById<TextView>(view, 2131363978)
            if (label != null) {
                val binding = LayoutImageTextBinding(view as LinearLayout, icon, label, 1)
                return GenericViewHolder(this, binding)
            }
        }
        // This is reached when either lookup fails. No holder is ever built with a missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return FlexboxLayoutManager(context).apply {
            // Centers each flex line, so a shorter final line of legend items sits in the middle.
            justifyContent = JustifyContent.CENTER
        }
    }
}
