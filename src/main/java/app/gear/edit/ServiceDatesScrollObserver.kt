/*
 * Watches the list adapter for inserted items while the activity's scrollToServiceDates flag is
 * set. On each insert it looks for the ServiceDates header item. Once that header exists, it
 * clears the flag and scrolls to the header, so the scroll happens only once per request.
 */
package app.gear.edit

import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import com.garmin.android.apps.dive.ui.gear.edit.EditGearGroup
import pridavex.HeaderExpandableItem

class ServiceDatesScrollObserver(private val activity: EditGearActivity) :
    RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        if (activity.scrollToServiceDates) {
            // items added; we may now scroll to service dates
            val index =
                (activity.mListAdapter.currentItems as List<*>).indexOfFirst {
                    (it as? HeaderExpandableItem)?.groupId == EditGearGroup.ServiceDates.ordinal
                }
            // If the header is not present yet, the flag stays set and a later insert tries again;
            // clearing it first keeps later inserts from scrolling again.
            if (index != -1) {
                activity.scrollToServiceDates = false
                activity.recyclerView.scrollToPosition(index)
            }
        }
    }
}
