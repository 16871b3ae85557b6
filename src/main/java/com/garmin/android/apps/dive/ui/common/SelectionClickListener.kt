/*
 * Handles row clicks for two adapter types through one listener class. Each public constructor
 * fixes `kind` (0 for the sectioned list, 1 for gear), and `onClick` casts `target` and `key` back
 * to the matching types. Kind 0 sets the adapter's selected key, refreshes the old highlighted row
 * and the clicked row, posts a scroll and then calls the adapter's dismiss callback. Kind 1 edits
 * the gear selection and refreshes only the clicked row.
 */
package com.garmin.android.apps.dive.ui.common

import android.view.View
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.clicks.GenericViewHolder
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.gear.select.SelectGearAdapter

/**
 * Click listener that updates the selection of either a sectioned selection list or a gear selection list.
 */
class SelectionClickListener private constructor(
        private val kind: Int,
        private val target: DelegatingListAdapter,
        private val canDeselect: Boolean,
        private val key: Any,
        private val holder: ViewHolderBase)
    : View.OnClickListener {

    /**
     * Kind 0: `key` is the option title that becomes the adapter's `selectedKey`.
     */
    constructor(target: SectionedSelectionAdapter, canDeselect: Boolean,
                key: String, holder: GenericViewHolder) : this(0, target, canDeselect, key, holder)

    /**
     * Kind 1: `key` holds the clicked GearSummary.
     */
    constructor(canDeselect: Boolean, target: SelectGearAdapter,
                value: GearSummary, holder: GenericViewHolder) : this(1, target, canDeselect, value, holder)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = target as SectionedSelectionAdapter
                // Clears the selection when deselection applies, otherwise selects this key.
                adapter.selectedKey = when {
                    // The selection is cleared only when both flags are true. With `canDeselect`
                    // true but no custom other entry, the clicked key is still selected.
                    canDeselect && adapter.hasCustomOther -> null
                    else -> key as String
                }
                // `highlightPosition` is not recomputed here, so it still points at the previously
                // highlighted row, which is refreshed to drop its highlight.
                adapter.highlightPosition?.let(adapter::notifyItemChanged)

                adapter.notifyItemChanged((holder as GenericViewHolder).bindingAdapterPosition)

                adapter.recyclerView?.let {
                    // Queued on the list after the change notifications above.
                    it.post(ScrollToPositionTask(adapter, 1))
                }
                adapter.dismissCallback?.invoke()
            }
            else -> {
                val adapter = target as SelectGearAdapter
                val gear = key as GearSummary
                // A selected gear item is removed from the selection, otherwise it is added.
                if (canDeselect) {
                    // Keeps only gear whose id differs from the clicked one, so every entry
                    // sharing that `gearId` is removed.
                    adapter.selectedGear = adapter.selectedGear
                            .filter { it.gearId != gear.gearId }
                            .toMutableList() as ArrayList<GearSummary>
                } else {
                    // Appends without checking whether the gear is already present.
                    adapter.selectedGear.add(gear)
                }
                // Only the clicked row is refreshed, since other gear rows do not change.
                adapter.notifyItemChanged((holder as GenericViewHolder).adapterPosition)
            }
        }
    }
}
