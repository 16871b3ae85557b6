package com.garmin.android.apps.dive.ui.common

import app.adapter.ViewBindingProvider
import app.adapter.ViewHolderBase
import android.widget.TextView
import app.binding.TextLayoutBinding

class BulletPointViewHolder(
    val adapter: BulletPointAdapter,
    override val binding: TextLayoutBinding
) : ViewHolderBase(binding.root), ViewBindingProvider {

    override fun bind(position: Int) {
        // An item of any other type is skipped, leaving the recycled view's previous text in
        // place.
        val item = adapter.getItem(position) as? BulletPointActivity.Item ?: return

        (binding.contentView as TextView).text = item.value
    }
}
