/*
 * Builds view holders for draggable reply rows. It inflates the row layout, checks that its three
 * required child views exist, and passes them with the mover to a DraggableListRowViewHolder. That
 * holder keeps a reference to this delegate and calls labelProvider on every bind to get the
 * allowed move directions.
 */
package app.ui.adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBindings
import android.widget.ImageView
import app.adapter.AccessibleViewHolder
import app.adapter.ItemDelegate
import app.adapter.ItemMover
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.recyclerview.ADAReorderMoveDirection
import app.devices3.DeviceBinding
import com.garmin.android.apps.dive.devices.textResponses.TextReplyItem
import com.garmin.android.apps.dive.devices.textResponses.compositeadapterdelegates.ListRowState

/**
 * An [ItemDelegate] for [DraggableListRowModel] rows that can be rearranged as list items.
 */
class DraggableListRowDelegate(
    @JvmField val iconProvider: (reply: TextReplyItem, state: ListRowState) -> Unit,
    @JvmField val labelProvider: (reply: TextReplyItem, state: ListRowState) -> List<ADAReorderMoveDirection>,
    @JvmField val dragHelper: (reply: TextReplyItem) -> Unit
) : ItemDelegate {

    override fun getModelClass(): Class<*> =
        DraggableListRowModel::class.java

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        delegate: ItemMover
    ): AccessibleViewHolder {
        // attachToRoot is false, so the row is not added to the parent here.
        val view = inflater.inflate(R.layout.draggable_list_row, parent, false)
        // missingId always holds the ID about to be looked up, so a failed lookup reports that
        // view; for example, if the compose view is found but the action icon is not, the message
        // names draggable_row_action_icon.
        var missingId = R.id.draggable_row_compose_view
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.draggable_row_compose_view)
        if (composeView != null) {
            missingId = R.id.draggable_row_action_icon
            val firstIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.draggable_row_action_icon)
            if (firstIcon != null) {
                // A layout whose root is not a ConstraintLayout throws ClassCastException here.
                val layout = view as ConstraintLayout
                missingId = R.id.draggable_row_drag_handle
                val secondIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.draggable_row_drag_handle)
                if (secondIcon != null) {
                    val binding = DeviceBinding(layout, composeView, firstIcon, secondIcon, 18)
                    return DraggableListRowViewHolder(this, binding, delegate)
                }
            }
        }
        // Reached only when one of the three lookups returned null; the message ends with that
        // ID's full resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
