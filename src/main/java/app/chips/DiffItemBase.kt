/*
 * Default IDiffItem rules: items of the same runtime class count as the same item, their contents
 * always count as equal, and no change payload is given.
 */
package app.chips

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

abstract class DiffItemBase : IDiffItem {
    override fun isItemTheSameAs(item: Any): Boolean {
        return javaClass == item.javaClass
    }

    override fun areContentsTheSame(item: Any): Boolean {
        return true
    }

    final override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? {
        return null
    }
}
