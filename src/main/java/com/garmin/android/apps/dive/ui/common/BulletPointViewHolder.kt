/*
 * Binds one bullet row: the holder looks up its item in the owning adapter by position and puts
 * the item's value into the row's label.
 */
package com.garmin.android.apps.dive.ui.common

import app.adapter.ViewBindingProvider
import app.adapter.ViewHolderBase
import android.widget.TextView
import app.binding.TextLayoutBinding

class BulletPointViewHolder(
    val adapter: BulletPointAdapter,
    private val rowBinding: TextLayoutBinding
) : ViewHolderBase(rowBinding.root), ViewBindingProvider {

    override fun getBinding(): TextLayoutBinding = rowBinding

    override fun bind(position: Int) {
        // Rows whose item is not a bullet item keep whatever text they had.
        val item = adapter.getItem(position) as? BulletPointActivity.Item ?: return

        (rowBinding.labelView as TextView).text = item.value
    }
}
