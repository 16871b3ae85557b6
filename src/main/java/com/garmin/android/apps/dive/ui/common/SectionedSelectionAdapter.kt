/*
 * Turns sections of option strings into one flat list of SelectableItems, optionally filtered by a
 * query, and tracks where the selected key sits in that list. `updateList` is the single path that
 * rebuilds the list, both from init and for later filtering. It reports emptiness, finds the
 * highlighted row, submits the list and queues a refresh of that row. `recyclerView` is captured
 * on attach, and until then the list is submitted directly and no refresh or scroll is queued.
 * Click handling changes `selectedKey` and the highlight from outside through the public fields.
 */
package com.garmin.android.apps.dive.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.chips.DiffItemCallback
import app.clicks.DeferredNotifyRunnable
import app.clicks.GenericViewHolder
import app.onboarding2.OuterHeaderViewHolder
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import pridavex.OuterHeaderItem
import itembinding.ItemGenericSelectionBinding
import traits.FilterableAdapter
import traits.ScrollableAdapter
import app.lifecycle3.UnitConversions

class SectionedSelectionAdapter(activity: BaseActivity,
                                val sections: ArrayList<SectionedSelectionActivity.Section>,
                                var selectedKey: String?,
                                val hasCustomOther: Boolean)
    : DelegatingListAdapter(
        activity,
        DiffItemCallback()
),
        ScrollableAdapter,
    FilterableAdapter {

    /**
     * Set in `onAttachedToRecyclerView`. While it is null, every post-based step is skipped or
     * falls back to a direct call.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Receives true when the flattened list is empty, e.g. a query that matches no option. It is
     * still null during the init call.
     */
    var selectionListener: ((Boolean) -> Unit)? = null
    /**
     * Index in `mFlatList` of the first item whose title equals `selectedKey`. It is null when
     * there is no key, the key is empty or nothing matches.
     */
    var highlightPosition: Int? = null
    /**
     * Always assigned by the `updateList` call in init before any other use.
     */
    lateinit var mFlatList: ArrayList<IDiffItem>
    var dismissCallback: (() -> Unit)? = null

    init {
        // Internally we flatten the sections list in the form of [IDiffItem]s to leverage the
        // [GenericViewHolder] for rendering the adapter's views.
        updateList(null, sections)
    }

    private enum class ViewType {
        OuterHeader,
        SelectableItem
    }

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
        val holder = when {
            viewType == ViewType.OuterHeader.ordinal -> {
                OuterHeaderViewHolder(this, OuterHeaderView(parent.context), 2)
            }
            viewType == ViewType.SelectableItem.ordinal -> {
                val binding = ItemGenericSelectionBinding.inflate(inflater, parent)
                GenericViewHolder(this, binding)
            }
            else -> throw Exception("Unexpected view type in Sectioned Selection adapter")
        }
        return holder
    }

    fun updateList(queryString: String?, sectionsToShow: ArrayList<SectionedSelectionActivity.Section>) {
        mFlatList = flattenSections(queryString, sectionsToShow)
        selectionListener?.invoke(mFlatList.isEmpty())

        // Selected key will be null if there is no current selection.
        highlightPosition =
                selectedKey?.takeIf { it.isNotEmpty() }?.let { mFlatList.indexOfFirst { item -> (item as? SelectableItem)?.title == selectedKey } }
        // `indexOfFirst` returns -1 when no title matches, which equals NO_POSITION. Mapping it to
        // null leaves later code only a null check.
        if (highlightPosition == RecyclerView.NO_POSITION) {
            highlightPosition = null
        }

        // `post` returns a non-null Boolean whenever `recyclerView` exists, so the elvis branch
        // submits directly only when the adapter is not attached.
        recyclerView?.post {
            submitList(mFlatList)
        } ?: submitList(mFlatList)

        // Notify the highlighted item on the main thread.
        highlightPosition?.let {
            // Queued on the same view after the list submission, so the highlighted row is
            // refreshed after the new list has been handed over.
            recyclerView?.post(DeferredNotifyRunnable(this, it, 5))
        }
    }

    /**
     * Fixed heights per view type are converted to pixels by UnitConversions: 47dp for headers and
     * 56dp for option rows. At a density of 2, a row gets 112px.
     */
    override fun getItemPadding(holder: ViewHolderBase, viewType: Int): Int {
        val verticalPaddingDp = when (viewType) {
            ViewType.OuterHeader.ordinal -> 47
            ViewType.SelectableItem.ordinal -> 56
            else -> throw Exception("Unexpected view holder in Sectioned Selection adapter")
        }
        return UnitConversions.dpToPx(verticalPaddingDp, context)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Position -1 maps to 0, the OuterHeader ordinal, without calling `getItem`.
            position == -1 -> 0

            getItem(position) is OuterHeaderItem -> ViewType.OuterHeader.ordinal
            getItem(position) is SelectableItem -> ViewType.SelectableItem.ordinal
            else -> throw Exception("Invalid view type in Sectioned Selection Adapter")
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Schedules a scroll to the highlighted selection, if there is one.
     */
    fun scrollToSelected() {
        // Do not scroll if the selected option isn't set.
        if (highlightPosition == null) return

        recyclerView?.apply {
            // Delayed by 200ms, presumably to let a pending list submission settle. Nothing is
            // scheduled when the adapter is not attached.
            postDelayed(ScrollToPositionTask(this@SectionedSelectionAdapter, 0), 200)
        }
    }

    companion object {
        /**
         * Keeps section order and adds only SelectableItems, with no header items. A null or empty
         * query keeps every option. Otherwise matching is a case-insensitive substring test, so
         * the query "ni" keeps "Nitrox" and drops "Air". Sections left empty add nothing.
         */
        fun flattenSections(queryString: String?, sections: ArrayList<SectionedSelectionActivity.Section>): ArrayList<IDiffItem> {
            val flatList = ArrayList<IDiffItem>()
            sections.forEach { section ->
                var selectables = section.selectables

                // If there is a query string set, filter away anything that does not contain the query string.
                if (!queryString.isNullOrEmpty()) {
                    selectables = selectables.filter { it.contains(queryString, true) }
                }

                // Add the filtered list to the FlatList as [SelectableItem] instances.
                if (selectables.isNotEmpty()) {
                    flatList.addAll(selectables.map { SelectableItem(it, false) })
                }
            }

            return flatList
        }
    }
}
