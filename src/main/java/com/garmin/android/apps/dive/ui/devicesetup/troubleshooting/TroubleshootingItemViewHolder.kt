/*
 * Fills one inflated text layout from the adapter's list. bind fetches the item at the index and
 * casts it to IDiffItem, which throws for any other type. It sets the label text only for
 * TroubleConnectingMoreInfoActivity.Item values; other items leave the label unchanged.
 */
package com.garmin.android.apps.dive.ui.devicesetup.troubleshooting

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.binding.TextLayoutBinding
import app.adapter.ViewBindingProvider
import app.adapter.ViewHolderBase

class TroubleshootingItemViewHolder(
    val adapter: TroubleshootingAdapter,
    private val binding: TextLayoutBinding,
) : ViewHolderBase(binding.root),
    ViewBindingProvider {

    override fun getBinding(): ViewBinding = binding

    override fun bind(index: Int) {
        when (val item = adapter.getItem(index) as IDiffItem) {
            is TroubleConnectingMoreInfoActivity.Item -> (binding.labelView as TextView).text = item.value
        }
    }
}
