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

    /**
     * Inflates the row and resolves the compose view, then the first icon, then the second icon,
     * in that order.
     */
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        delegate: ItemMover
    ): AccessibleViewHolder {
        val view = inflater.inflate(2131558875, parent, false)
        // missingId is advanced before each lookup, so the NullPointerException names the first
        // required child that is absent.
        var missingId = 2131361909
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, 2131361909)
        if (composeView != null) {
            missingId = 2131361911
            val firstIcon = ViewBindings.findChildViewById<ImageView>(view, 2131361911)
            if (firstIcon != null) {
                // The cast assumes the layout's root is a ConstraintLayout, and it throws
                // otherwise.
                val layout = view as ConstraintLayout
                missingId = 2131363601
                val secondIcon = ViewBindings.findChildViewById<ImageView>(view, 2131363601)
                if (secondIcon != null) {
                    val binding = DeviceBinding(layout, composeView, firstIcon, secondIcon, 18)
                    return DraggableListRowViewHolder(this, binding, delegate)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
