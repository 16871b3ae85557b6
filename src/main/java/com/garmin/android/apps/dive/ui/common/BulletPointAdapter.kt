/*
 * Supplies the adapter for a bullet list: every row, whatever its view type, gets a
 * BulletPointViewHolder over a newly inflated TextLayoutBinding. Which rows changed is decided by
 * the item callback passed in.
 */
package com.garmin.android.apps.dive.ui.common

import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.TextLayoutBinding
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

class BulletPointAdapter(context: Context, callback: DiffUtil.ItemCallback<IDiffItem>) : DelegatingListAdapter(context, callback) {
    override fun createViewHolder(parent: ViewGroup, layoutInflater: LayoutInflater, viewType: Int): ViewHolderBase {
        return BulletPointViewHolder(this, TextLayoutBinding.inflate(layoutInflater, parent))
    }
}
