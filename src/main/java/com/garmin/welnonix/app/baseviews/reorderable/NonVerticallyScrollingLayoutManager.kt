/*
 * A vertical LinearLayoutManager that reports it cannot scroll vertically, so its RecyclerView
 * never scrolls itself.
 */
package com.garmin.welnonix.app.baseviews.reorderable

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class NonVerticallyScrollingLayoutManager(
    context: Context
) : LinearLayoutManager(context) {
    override fun canScrollVertically() = false
}
