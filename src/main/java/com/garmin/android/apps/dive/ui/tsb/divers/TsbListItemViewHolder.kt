/*
 * Binds the two plain text rows of the diver list, choosing the layout by the viewType given at
 * creation rather than by the item. The count row reads a DiverCount from the adapter, formats its
 * count and max into one string, and adds a second line once the limit is reached. The other row
 * shows a fixed Descent S1 caption with a chevron and a click handler.
 */
package com.garmin.android.apps.dive.ui.tsb.divers

import androidx.viewbinding.ViewBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.ViewTsbListItemBinding
import app.adapter.ViewBindingProvider
import app.adapter.ViewHolderBase
import views.setVisible
import app.sessionhistory.DispatchingClickListener

/**
 * Holder for the diver count row (viewType 0) and the Descent S1 disconnected row (any other viewType).
 */
internal class TsbListItemViewHolder(
    private val adapter: TsbListAdapter,
    private val binding: ViewTsbListItemBinding,
    val viewType: Int
) : ViewHolderBase(binding.root), ViewBindingProvider {

    override fun getBinding(): ViewBinding = binding

    override fun bind(position: Int) {
        when (viewType) {
            0 -> {
                (adapter.getItem(position) as? DiverCount)?.let {
                    val format = adapter.context.getString(
                        R.string.s1_diver_count_x_max_divers_available,
                        it.count.toString(),
                        it.max.toString(),
                    )

                    // E.g. a count of 9 with a max of 9 gives the count text plus a new line with
                    // the max-reached title, while 8 of 9 gives the count text alone.
                    val text = if (it.count >= it.max) {
                        "$format\n" + adapter.context.getString(R.string.s1_diver_max_reached_title)
                    } else {
                        format
                    }
                    binding.listItemText.setText(text)
                }
            }

            else -> {
                binding.listItemText.setText(
                    adapter.context.getString(
                        R.string.s1_diver_combobox_caption_x,
                        "Descent S1"
                    )
                )
                binding.listItemChevron.setVisible(true)
                // A tap shows the S1 connection help with the time the buoy was last heard.
                binding.root.setOnClickListener(DispatchingClickListener(adapter, 17))
            }
        }
    }
}
