package app.ui

import android.view.View
import app.chips.SelectItemListAdapter
import app.clicks.GenericViewHolder
import app.dive.sharing.FullScreenImageHelper
import app.dive.sharing.ItemDispatchCoroutine
import app.dive.sharing.MediaOverlayView
import app.watchface.WatchFacePickerView
import com.garmin.android.apps.dive.ui.common.GenericSelectionAdapter
import kotlinx.coroutines.launch

/**
 * One click listener for rows and icons that are known by their position. The kind picks the
 * branch, and the target must be of the type that branch expects.
 */
class ClickHandler(private val target: Any, private val position: Int, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // A chip of a chip list: the selection rules decide whether the tap selects or
            // deselects, and the listener is told the list's position and its selected chips.
            1 -> (target as SelectItemListAdapter).apply {
                getSelectionStrategy().select(position)
                notifyDataSetChanged()
                selectionListener?.onSelectionChanged(listPosition, getSelectedItems())
            }
            // A watch face icon of a circular or nine-icon picker.
            3, 4 -> (target as WatchFacePickerView).onWatchFaceIconClicked?.onWatchFaceIconTapped(position)
            // The check box of a session history row.
            5 -> (target as GenericViewHolder).toggleSelection(position)
            // A row of a generic selection list.
            7 -> (target as GenericSelectionAdapter).apply {
                selectionModel.select(position)
                notifyDataSetChanged()
                itemClickListener?.invoke()
            }
            // The action area of a media overlay: the media at the position is handed to the
            // viewer's owner.
            10 -> {
                val helper = (target as MediaOverlayView).getOverlayDelegate() as? FullScreenImageHelper ?: return
                val item = helper.getImageAt(position) ?: return
                helper.scope.launch { ItemDispatchCoroutine(helper, item).dispatch() }
            }
        }
    }
}
