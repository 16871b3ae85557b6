/*
 * A diffable row wrapping an addable item; two rows are the same item when both item and isOffline
 * match, whatever their index.
 */
package pridavex

import android.os.Parcelable
import app.chips.DiffItemBase

data class DiveAddableItem(val index: Int, val item: Parcelable, val isOffline: Boolean) :
    DiffItemBase() {
    override fun isItemTheSameAs(item: Any) = item is DiveAddableItem &&
        item.item == this
        .item && item.isOffline == isOffline

    override fun toString(): String = "DiveAddable(index=$index, item=$item, isOffline=$isOffline)"
}
