/*
 * Binds a photo picker row for one of two owning adapters. For EditGearAdapter it shows the bound
 * EditGearPhotos item's local images, falling back to its saved images. For EditFenveTixAdapter it
 * shows the pending images, falling back to the dive detail's images. Each override switches on
 * the owner to pick the add, idle and touch callbacks and the unlimited flag.
 */
package app.gear.edit

import android.view.View
import com.garmin.android.apps.dive.ui.common.ImagePickerRow
import app.devices.CapturedLambda as AdapterCallback
import app.fenvetix.edit.EditActionInvoker
import app.fenvetix.edit.EditFenveTixAdapter
import pridavex.GroupedListAdapter
import pridavex.ImagePickerItem
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
class PhotosViewHolder : ImagePickerItem {
    /**
     * Set only by the two constructors, so it is always an EditGearAdapter or an
     * EditFenveTixAdapter; each else branch relies on that for its cast.
     */
    val owner: GroupedListAdapter

    constructor(owner: EditGearAdapter, row: ImagePickerRow) : super(row, 5) {
        this.owner = owner
    }

    constructor(owner: EditFenveTixAdapter, row: ImagePickerRow) : super(row) {
        this.owner = owner
    }

    override fun getRow(): View = row

    override fun getItems(): List<IDiffItem> = when (owner) {
        is EditGearAdapter -> {
            // getItemViewType gives the Photos type only to EditGearPhotos, so the cast holds for
            // a bound Photos row.
            val item = owner.getItem(bindingAdapterPosition) as EditGearPhotos
            // Local images win even when empty: an empty localImages list is returned without
            // falling back to images.
            item.localImages ?: item.images ?: emptyList()
        }
        else -> {
            ((owner as EditFenveTixAdapter).pendingImages ?: owner.diveDetail?.media?.images ?: emptyList()) as List<IDiffItem>
        }
    }

    override fun getOnAdd(): () -> Unit = when (owner) {
        is EditGearAdapter -> ChipClickAction(owner, 2)
        else -> { { EditActionInvoker(owner as EditFenveTixAdapter, 1).invoke() } }
    }

    override fun getTouchHandler(): (Any?, Any?) -> Any? = when (owner) {
        is EditGearAdapter -> AdapterCallback(owner, 10)
        else -> AdapterCallback(owner as EditFenveTixAdapter, 15)
    }

    override fun getOnIdle(): () -> Unit = when (owner) {
        is EditGearAdapter -> ChipClickAction(owner, 1)
        else -> { { EditActionInvoker(owner as EditFenveTixAdapter, 2).invoke() } }
    }

    override fun isUnlimited(): Boolean = when(owner) {
        is EditGearAdapter -> false
        else -> (owner as EditFenveTixAdapter).offline
    }
}
