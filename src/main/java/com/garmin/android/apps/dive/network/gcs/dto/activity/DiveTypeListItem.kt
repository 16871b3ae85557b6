/*
 * Wraps a DiveType as a picker list item labelled with that type's localized name.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.ui.pickers.IGenericListItem

data class DiveTypeListItem(val type: DiveType) : IGenericListItem {
    override fun getName(context: Context) = type.getName(context)
}
