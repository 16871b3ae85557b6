/*
 * Holds one row of a reorderable list, with a mutable position that drag callbacks update in
 * place.
 */
package reorderable

import device.bluetooth.IconInfo
import ui.list.model.ReorderableItemOptions

data class ReorderableItem(
    var listPosition: Int,
    val text: String,
    val iconInfo: IconInfo,
    val options: ReorderableItemOptions,
    val actionEnabled: Boolean
)
