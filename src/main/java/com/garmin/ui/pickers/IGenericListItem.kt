package com.garmin.ui.pickers

import android.content.Context

/**
 * The Context is passed on each call rather than held by the item.
 */
interface IGenericListItem {
    /**
     * Returns the name of this item
     */
    fun getName(context: Context): String
}
