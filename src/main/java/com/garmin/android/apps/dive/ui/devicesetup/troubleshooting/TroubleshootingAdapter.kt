/*
 * List adapter whose rows are built as TroubleshootingItemViewHolder over a freshly inflated text
 * layout for every view type. Each holder receives this adapter so it can fetch its item by index,
 * and list diffing uses the supplied item callback.
 */
package com.garmin.android.apps.dive.ui.devicesetup.troubleshooting

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.TextLayoutBinding
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase

class TroubleshootingAdapter(
    context: Context,
    itemCallback: DiffUtil.ItemCallback<Any>,
) : DelegatingListAdapter(context, itemCallback) {

    override fun createViewHolder(
        parent: ViewGroup,
        layoutInflater: LayoutInflater,
        viewType: Int,
    ): ViewHolderBase = TroubleshootingItemViewHolder(
        adapter = this,
        binding = TextLayoutBinding.inflate(layoutInflater, parent),
    )
}
