/*
 * Applies fragment results to the activity's `activityDataState`, with `kind` choosing how the
 * bundle is read. Kind 0 takes the selected discipline from a select-sheet item list and applies
 * it to one apnea dive, whose index comes from a nested args bundle. Any other kind takes a list
 * of edited intervals and copies discipline and distance onto the dives whose list positions
 * match. Both paths replace the whole state value with a new copy. A result with no list, no
 * selected item, no args or an out-of-range index changes nothing.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleSelectSheetItem

class ApneaResultListener(
    val activity: EditIntervalsActivity,
    val kind: Int,
) : FragmentResultListener {
    override fun onFragmentResult(
        requestKey: String,
        result: Bundle,
    ) {
        when (kind) {
            // Discipline picked in the select sheet for a single dive
            0 -> {
                val items: List<SimpleSelectSheetItem> =
                    BundleCompat.getParcelableArrayList(result, "mItemsKey", SimpleSelectSheetItem::class.java)?.toList() ?: return
                // The first selected item wins. If none is selected, the return below leaves the
                // state unchanged.
                val selectedItem = items.find { it.isSelected }
                val type = selectedItem?.let {
                    FreeDiveType.valueOf(it.id)
                } ?: return
                // Retrieve the apnea index passed via the sheet's arguments so we update
                // the correct interval.
                val args = result.getBundle("mArgsKey")
                val currentDives = activity.activityDataState.value
                if (args != null) {
                    val apneaIndex = args.getInt("apneaIndex", -1)
                    val targetIndex =
                        apneaIndex.takeIf { currentDives.apneaDives?.indices?.contains(it) == true } ?: return
                    activity.activityDataState.value =
                        EditIntervalsActivity.updateApneaDive(currentDives, targetIndex) { it.copy(discipline = type) }
                }
            }
            // Discipline and distance updates for several intervals
            else -> {
                val intervals =
                    BundleCompat.getParcelableArrayList(result, "MiniDiveIntervalsKey", PoolApneaEditableInterval::class.java)
                if (intervals != null) {
                    val currentDives = activity.activityDataState.value
                    activity.activityDataState.value =
                        currentDives.copy(
                            apneaDives =
                                currentDives.apneaDives?.mapIndexed { index, apneaDive ->
                                    val interval = intervals.firstOrNull { it.index == index }
                                    if (interval != null) {
                                        apneaDive.copy(discipline = interval.discipline, horizontalDistance = interval.distance)
                                    } else {
                                        apneaDive
                                    }
                                }
                        )
                }
            }
        }
    }
}
