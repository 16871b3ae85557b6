/*
 * Reads one extra from the list screen's launch intent, chosen by kind. Kind 0 returns the
 * selectable item list, and any other kind returns the selected index.
 */
package app.settings4

import com.garmin.androiddynamicsettings.app.presentationlayer.SelectableListActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SelectableListAdapter.SelectableItem

class IntentExtraReader(
    private val activity: SelectableListActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            activity.intent.getParcelableArrayListExtra<SelectableItem>(
                "SelectableListActivity_listKey"
            ) as ArrayList<SelectableItem>
        }
        else -> {
            // If the index extra is missing, it defaults to 0, the first item.
            activity.intent.getIntExtra(
                "SelectableListActivity_selectedIndexKey", 0
            )
        }
    }
}
