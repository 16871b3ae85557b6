/*
 * Models one reply row; id defaults to the reply's uuid, so isTheSameAs keeps matching a row after
 * its index or state changes.
 */
package app.ui.adapters2

import com.garmin.android.apps.dive.devices.textResponses.TextReplyItem
import com.garmin.android.apps.dive.devices.textResponses.compositeadapterdelegates.ListRowState
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

/**
 * canReorder defaults to true only for Removable rows and controls both the drag anchor and the
 * arrows.
 */
data class DraggableListRowModel(
    val index: Int,
    val reply: TextReplyItem,
    val state: ListRowState,
    val id: String = reply.uuid,
    val canReorder: Boolean = state == ListRowState.Removable
) : RecyclerModel {

    override fun isTheSameAs(other: RecyclerModel): Boolean = other is DraggableListRowModel && id == other.id
}
