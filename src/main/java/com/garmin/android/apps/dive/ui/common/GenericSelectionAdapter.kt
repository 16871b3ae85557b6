package com.garmin.android.apps.dive.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.chips.DiffItemCallback
import app.clicks.GenericViewHolder
import app.ui.selection.BoundedSelectionMode
import app.ui.selection.SelectionBase
import app.ui.selection.SingleSelection
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList.Type
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import itembinding.ItemGenericSelectionBinding

/**
 * Adapter for a list of selectable strings with an optional custom other entry at the end.
 */
class GenericSelectionAdapter(
        activity: GenericSelectionActivity,
        selectables: Array<String>,
        selectedPosition: Int?,
        hasCustomOther: Boolean,
        customOtherText: String?,
        canDeselect: Boolean,
        var showSkeletonLoading: Boolean = false
): DelegatingListAdapter(activity, DiffItemCallback()) {

    var hasCustomText: Boolean = false
    var customOtherText: String? = null
    private var customOtherIndex: Int? = null
    var headerItem: SubtitleEditView? = null
    var itemClickListener : (() -> Unit)? = null

    /**
     * Assigned once in init from the canDeselect flag and the initial position.
     */
    val selectionModel: SelectionBase

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
        val holder = when {
            viewType == ViewType.SelectableItem.ordinal -> {
                val binding = ItemGenericSelectionBinding.inflate(inflater, parent)
                GenericViewHolder(this, binding)
            }
            viewType == ViewType.InLineTextItem.ordinal -> {
                val view = SubtitleEditView(parent.context, null, 0)
                GenericViewHolder(this, view, 16)
            }
            else -> throw Exception("Unexpected view type in Generic Selection adapter")
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is SelectableItem -> {
                when {
                    item.isCustomOther -> ViewType.InLineTextItem
                    else -> ViewType.SelectableItem
                }
            }
            else -> throw Exception("Invalid type in Generic Selection Adapter")
        }.ordinal
    }

    /**
     * The ordinals are the view type ids used by createViewHolder and getItemViewType.
     */
    enum class ViewType {
        SelectableItem,
        InLineTextItem
    }

    /**
     * This init block must stay below the property declarations. Initializers run in textual
     * order, so placed above them the writes to hasCustomText and customOtherText would be reset.
     */
    init {
        val selectionMode = when {
            // Only the single-select types are produced, so the multi-select branches below are
            // not reached from this constructor.
            canDeselect -> Type.SingleSelectDeselect
            else -> Type.SingleSelect
        }
        val selectionBase = when (selectionMode) {
            Type.MultiSelect -> BoundedSelectionMode(false, null, false)
            Type.MultiSelectDeselect -> BoundedSelectionMode(true, null, false)
            Type.SingleSelect -> SingleSelection(false, false)
            Type.SingleSelectDeselect -> SingleSelection(true, false)
        }
        selectionBase.setPositions(if (selectedPosition != null) listOf(selectedPosition) else emptyList())
        selectionModel = selectionBase

        this.customOtherText = customOtherText

        // Create the [SelectableItem] for the custom other item if the caller asked for one.
        val customOther = when {
            // A null customOtherText becomes an empty title, which leaves hasCustomText false.
            hasCustomOther -> SelectableItem(customOtherText.orEmpty(), true)
            else -> null
        }

        val mItems = ArrayList<IDiffItem>()

        // Convert the incoming selectable strings to an ArrayList< Selectable > so that there is room for the
        // custom other string item that gets added at the end of an existing list.
        val selectableList = selectables.map { SelectableItem(it, false) }
        mItems.addAll(selectableList)

        // If the caller wants to have a CustomOther line item set it as well.
        if (customOther != null) {
            // If we're given a default value in the form of a customOtherText string then assume that we
            // want to start off in the custom enabled state.
            if (customOther.title.isNotEmpty()) {
                hasCustomText = true
                this.customOtherText = customOther.title
            }

            mItems.add(customOther)
            // Remember the position of the custom other item in the items list.
            customOtherIndex = mItems.indexOf(customOther)
        }


        // The list is submitted once from init, so the rows are fixed for the adapter's lifetime.
        submitList(mItems)
    }
}
