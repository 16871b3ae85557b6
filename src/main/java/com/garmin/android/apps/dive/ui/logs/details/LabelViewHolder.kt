/*
 * Shows a dive buddy's name in a text label, taking items from the adapter by position. Items that
 * are not DiveBuddyItem leave the label unchanged. The lazy binding defers reading containerView,
 * which is assigned after the delegate is declared.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.view.View
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.binding.ButtonFrameTextBinding
import pridavex.DiveBuddyItem
import pridavex.GroupedViewHolder

internal class LabelViewHolder(private val fenveTixAdapter: FenveTixAdapter, val view: View) : GroupedViewHolder(view) {
    private val binding by lazy { ButtonFrameTextBinding.bind(containerView) }
    val containerView: View = view

    override fun bind(position: Int) {
        val item = getItem(position) as? DiveBuddyItem ?: return
        binding.label.text = item.buddyName
    }

    override fun getItem(position: Int): IDiffItem = fenveTixAdapter.getItem(position) as IDiffItem
}
