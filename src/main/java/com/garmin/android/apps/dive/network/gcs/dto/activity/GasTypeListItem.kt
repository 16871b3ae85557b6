/*
 * Wraps a GasType as a picker list item whose name is the plain type label from GasType.getName,
 * with no mix percentages.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import com.garmin.android.apps.dive.type.GasType
import com.garmin.ui.pickers.IGenericListItem

data class GasTypeListItem(val type: GasType) : IGenericListItem {
    override fun getName(context: Context): String {
        return type.getName(context)
    }
}
