/*
 * Serves as the row view holder for two list adapters, with a mode fixed by whichever secondary
 * constructor built it. Mode 0 rows bind through the base class, read items from EditGearAdapter
 * and use the row view itself as content. Mode 1 rows read from EditFenveTixAdapter and, on Gas
 * and Gear group headers, show a button driven by the adapter's dive detail, offline and pending
 * flags.
 */
package app.gear.edit

import android.view.View
import com.garmin.android.apps.dive.R
import pridavex.GroupedListAdapter
import pridavex.HeaderItem
import pridavex.RowViewHolder
import app.binding.ButtonFrameTextBinding
import app.fenvetix.edit.EditFenveTixAdapter
import app.fenvetix.edit.GroupToggleClickListener
import views.ViewVisibility
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixGroup

/**
 * Mode 0 is a plain gear row backed by [EditGearAdapter]; mode 1 is a group header of
 * [EditFenveTixAdapter] that can show a reorder button.
 */
class EditItemViewHolder private constructor(
    val mode: Int,
    val listAdapter: GroupedListAdapter,
    val payload: Any,
    containerView: View,
) : RowViewHolder(containerView, 0) {

    /**
     * Mode 0: the row view is also the payload, which rootView returns as the content.
     */
    constructor(owner: EditGearAdapter, containerView: View) : this(0, owner, containerView, containerView)

    /**
     * Mode 1 keeps the binding as payload so bind can reach its label and button, while the base
     * holder wraps binding.root.
     */
    constructor(owner: EditFenveTixAdapter, binding: ButtonFrameTextBinding) : this(1, owner, binding, binding.root)

    override fun bind(position: Int) {
        when (mode) {
            1 -> {
                super.bind(position)
                val groupHeader = getItem(position) as HeaderItem
                val context = rootView.context
                // Group ids are matched against enum ordinals, so a header's groupId must follow
                // EditFenveTixGroup order.
                val isGas = groupHeader.groupId == EditFenveTixGroup.Gas.ordinal
                val isGear = groupHeader.groupId == EditFenveTixGroup.Gear.ordinal
                val adapter = listAdapter as EditFenveTixAdapter
                val canEditGas = isGas && adapter.diveDetail?.equipment?.canReorderGases() == true
                // Gear reordering also needs the adapter to be online, while gas only checks the
                // equipment; a null dive detail or equipment hides the button.
                val canEditGear = isGear && adapter.diveDetail?.canReorderGear() == true && !adapter.offline
                val binding = payload as ButtonFrameTextBinding
                val button = binding.button
                ViewVisibility.setVisible(binding.label, !isGas && !isGear)
                ViewVisibility.setVisible(button, canEditGas || canEditGear)
                if (canEditGas || canEditGear) {
                    // && binds tighter than ||, so the other text shows only for a gas header with
                    // pendingRefresh or a gear header with pendingUpdate; pendingRefresh on a Gear
                    // header still shows reorder.
                    button.text = context.getString(
                        if (adapter.pendingRefresh && isGas || adapter.pendingUpdate && isGear) {
                            R.string.settings_dialog_ok_p17
                        } else {
                            R.string.reorder
                        }
                    )
                    button.setOnClickListener(GroupToggleClickListener(isGas, adapter, isGear))
                }
            }

            else -> super.bind(position)
        }
    }

    /**
     * The private constructor pairs each mode with its adapter type, so each cast here matches the
     * adapter passed in.
     */
    override fun getItem(position: Int): IDiffItem = when (mode) {
        0 -> (listAdapter as EditGearAdapter).getItem(position) as IDiffItem
        else -> (listAdapter as EditFenveTixAdapter).getItem(position) as IDiffItem
    }

    override val rootView: View
        get() = when (mode) {
            0 -> payload as View
            else -> super.rootView
        }

}
