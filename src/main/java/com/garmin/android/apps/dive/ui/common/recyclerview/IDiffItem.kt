package com.garmin.android.apps.dive.ui.common.recyclerview

/**
 * All RecyclerView adapter items must implement these methods
 */
interface IDiffItem {

    /**
     * Is this item representing the same record or view holder as the 'other' item?
     */
    fun isItemTheSameAs(other: Any) : Boolean

    /**
     * Are the contents of this item the same as the contents of the 'other' item?
     */
    fun areContentsTheSame(other: Any) : Boolean

    /**
     * Set a payload for the ViewHolder that holds the old item so that it can
     * extract updated values and only change that view instead of always rebinding. The default,
     * null, rebinds the whole item.
     */
    fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem) : Any? = null
}
