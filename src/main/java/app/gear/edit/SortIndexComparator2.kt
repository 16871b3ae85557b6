package app.gear.edit

import app.util6.SortableListItem
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity

/**
 * Mode 0 orders field classes by their position in the list adapter; any other mode orders
 * enum values by their sort index, with values that have none first.
 */
class SortIndexComparator2(private val activity: EditGearActivity, private val mode: Int) : Comparator<Any> {
    /**
     * Mode 0 expects Class items and compares their adapter positions; a non-Class item throws
     * ClassCastException.
     */
    override fun compare(o1: Any, o2: Any): Int =
        if (mode == 0) {
            compareValues(
                activity.mListAdapter.findItemPosition(o1 as Class<*>),
                activity.mListAdapter.findItemPosition(o2 as Class<*>)
            )
        } else {
            compareSortIndex(o1, o2)
        }

    private fun compareSortIndex(first: Any, second: Any): Int {
        // An enum that is not a SortableListItem gets a null index, and compareValues sorts nulls
        // first.
        val firstItem = (first as Enum<*>) as? SortableListItem
        val secondItem = (second as Enum<*>) as? SortableListItem
        return compareValues(firstItem?.getSortIndex(activity), secondItem?.getSortIndex(activity))
    }
}
