/*
 * Supplies chart legend rows, each an icon next to a label inflated from item_legend_row, and lays
 * them out with a flexbox layout manager whose lines are centered. ChartItemDiffCallback is handed
 * to the delegating base adapter.
 */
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
import com.garmin.android.apps.dive.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class LegendAdapter(context: Context) : DelegatingListAdapter(context, ChartItemDiffCallback()) {

    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): ViewHolderBase {
        val view = inflater.inflate(R.layout.item_legend_row, parent, false)
        // Id of the first required child that could not be found
        var missingId = R.id.legend_row_icon
        // The icon is looked up first, and missingId moves to the label only once the icon exists,
        // so the exception names the first absent view.
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.legend_row_icon)
        if (icon != null) {
            missingId = R.id.legend_row_label
            val label = ViewBindings.findChildViewById<TextView>(view, R.id.legend_row_label)
            if (label != null) {
                // The inflated root must be a LinearLayout, or this cast fails.
                val binding = LayoutImageTextBinding(view as LinearLayout, icon, label, 1)
                return GenericViewHolder(this, binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return FlexboxLayoutManager(context).apply {
            justifyContent = JustifyContent.CENTER
        }
    }
}
