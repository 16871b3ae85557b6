/*
 * Lets a list differ compare consent entries by plain equality, so any changed field shows as a
 * removal plus an insertion, not an in-place update.
 */
package com.garmin.android.apps.dive.ui.more.developer

import androidx.recyclerview.widget.DiffUtil
import com.garmin.android.apps.dive.util.consent.ConsentData

class ConsentDiffCallback : DiffUtil.ItemCallback<ConsentData>() {

    override fun areItemsTheSame(oldItem: ConsentData, newItem: ConsentData) =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: ConsentData, newItem: ConsentData) =
        oldItem == newItem
}
