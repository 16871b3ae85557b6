/*
 * Tells the list differ how consent entries compare: both checks use plain equality, so any
 * changed field makes an entry count as removed and re-added rather than updated in place.
 */
package app.ui.lambda2

import androidx.recyclerview.widget.DiffUtil
import com.garmin.android.apps.dive.util.consent.ConsentData

/**
 * DiffUtil callback for consent items
 */
class ConsentDiffCallback : DiffUtil.ItemCallback<ConsentData>() {
    override fun areContentsTheSame(oldItem: ConsentData, newItem: ConsentData): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ConsentData, newItem: ConsentData): Boolean {
        return oldItem == newItem
    }
}
