package com.garmin.android.apps.dive.ui.common.compose.components

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * Data class describing an item in a simple select sheet.
 *
 * @property id a unique ID for the item.
 *
 * @property title the title of the item, which will be shown in the list.
 *
 * @property subtitle an optional subtitle string.
 *
 * @property image an optional drawable resource id of an image for the item.
 *
 * @property isSelected whether this item is selected.
 */
@Parcelize
data class SimpleSelectSheetItem(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    @DrawableRes val image: Int? = null,
    var isSelected: Boolean,
) : Parcelable
