/*
 * Uses ReorderableAdapter for a list of item delegates, passing null as its third argument. It
 * only changes the layout, so items scroll in a single horizontal row.
 */
package com.garmin.android.apps.dive.ui.common

import app.adapter.ItemDelegate
import app.adapter.ReorderableAdapter
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HorizontalListAdapter(context: Context, items: List<ItemDelegate>) : ReorderableAdapter(context, items, null) {

    /**
     * The base asks for its layout manager here; this gives it a LinearLayoutManager turned
     * horizontal.
     */
    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager = LinearLayoutManager(context).apply {
        orientation = RecyclerView.HORIZONTAL
    }
}
