/*
 * RecyclerView subclass that attaches a PagingScrollListener to itself at construction and carries
 * a page counter starting at 1 and a lateinit page listener.
 */
package com.garmin.android.apps.dive.ui.common.paging.observable

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.paging.IdleRefreshable
import app.paging.PagingScrollListener

class PagingRecycler : RecyclerView {
    lateinit var pageListener: IdleRefreshable
    var currentPage = 1

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        addOnScrollListener(PagingScrollListener(this))
    }
}
