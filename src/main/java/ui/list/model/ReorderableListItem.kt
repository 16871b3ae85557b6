package ui.list.model

import device.bluetooth.IconInfo

import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle

/**
 * Data class used to populate items in a reorderable list
 */
data class ReorderableListItem(
    val rowId: Int,
    val title: LocalizedStringsBundle,
    val iconInfo: IconInfo,
    val actionEnabled: Boolean
)
