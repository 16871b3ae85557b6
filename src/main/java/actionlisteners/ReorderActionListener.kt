package actionlisteners

import app.settingsedit.EditTextTransform
import app.ui.actionbar.ActionType
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import reorderable.ReorderListener
import ui.list.model.ReorderableItemChange

/**
 * The listener of a reorderable list row of the settings screen: a moved item is sent with its
 * new place, a dropped item with its action: ADD sends isDelete false, DELETE true, the others
 * none.
 * [kind] is kept for the callers that build it with one.
 */
class ReorderActionListener(
    private val fragment: SettingsDeviceFragment,
    private val transform: EditTextTransform,
    private val settingsViewModel: SettingsViewModel,
    private val viewAttrs: Map<String, Any?>,
    private val kind: Int,
) : ReorderListener {

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // fromPosition is the moved item's row id.
        transform.applyChange(settingsViewModel, viewAttrs, ReorderableItemChange(fromPosition, toPosition, null))
    }

    override fun onItemDropped(position: Int, actionType: ActionType, state: Boolean) {
        val isDelete = when (actionType) {
            ActionType.ADD -> false
            ActionType.DELETE -> true
            else -> null
        }
        transform.applyChange(settingsViewModel, viewAttrs, ReorderableItemChange(position, null, isDelete))
    }
}
