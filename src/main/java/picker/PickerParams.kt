/*
 * Holds a list picker's title, items and optional preselected item, with equality and hashing over
 * those three fields.
 */
package picker

import com.garmin.ui.pickers.IGenericListItem

class PickerParams(val title: String, val list: Array<IGenericListItem>, val initialValue: IGenericListItem?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickerParams) return false

        if (title != other.title) return false
        if (list != other.list) return false
        if (initialValue != other.initialValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + list.contentHashCode()
        result = 31 * result + (initialValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // contentToString lists each item, since an array's own toString shows only its type and
        // hash.
        val listStr = list.contentToString()
        return "Params(title=$title, list=$listStr, initialValue=$initialValue)"
    }
}
