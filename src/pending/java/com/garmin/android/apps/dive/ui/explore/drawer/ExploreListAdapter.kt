/*
 * Shows one list that mixes text search history, dive site history and thin dive sites.
 * getItemViewType maps each item's class to a ViewType ordinal, and onCreateViewHolder maps that
 * ordinal back to a matching holder. Each holder's bind then casts the item again before filling
 * the view. All three holders wrap the same ExploreListItemView with a clickable background and
 * differ only in the setter and click listener they use. An item of any other class makes
 * getItemViewType throw.
 */
package com.garmin.android.apps.dive.ui.explore.drawer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.explore.ExploreViewModel
import shared.platform.client.apps.dive.data.search.history.DiveSiteHistoryItem
import shared.platform.client.apps.dive.data.search.history.SearchTextHistoryItem
import shared.platform.client.apps.dive.ui.common.recycler.ExploreDiffCallback
import shared.platform.client.apps.dive.ui.explore.drawer.DiveSiteHistoryClickListener
import shared.platform.client.apps.dive.ui.explore.drawer.ExploreInteractionHandler
import shared.platform.client.apps.dive.ui.explore.drawer.SearchHistoryClickListener
import shared.platform.client.apps.dive.ui.explore.drawer.ThinDiveSiteClickListener
import shared.platform.views.widget.list.DiffAdapter
import shared.platform.views.widget.list.DiffAdapter.BaseViewHolder

/**
 * A combined list adapter for the explore screen.
 *
 */
class ExploreListAdapter(context: Context, val mInteractionHandler: ExploreInteractionHandler) :
    DiffAdapter<IDiffItem>(context, ExploreDiffCallback()) {

    /**
     * Binds search text entries; when the item at the position is not a SearchTextHistoryItem, the
     * cast yields null and the view is left unchanged.
     */
    inner class SearchHistoryViewHolder(val containerView: ExploreListItemView) :
        BaseViewHolder(containerView) {

        override fun bind(position: Int) {
            val item = getItem(position)

            (item as? SearchTextHistoryItem)?.let {
                containerView.setSearchTextHistoryItem(it)
                // A new listener is set on every bind, replacing the one left over from the item
                // that a recycled view showed before.
                containerView.setOnClickListener(SearchHistoryClickListener(this@ExploreListAdapter, it))
            }
        }
    }

    inner class PelsaLinHistoryViewHolder(val containerView: ExploreListItemView) :
        BaseViewHolder(containerView) {

        override fun bind(position: Int) {
            val item = getItem(position)

            (item as? DiveSiteHistoryItem)?.let {
                containerView.setPelsaLinHistoryItem(it)
                containerView.setOnClickListener(DiveSiteHistoryClickListener(this@ExploreListAdapter, it))
            }
        }
    }

    inner class ThinPelsaLinViewHolder(val containerView: ExploreListItemView) :
        BaseViewHolder(containerView) {

        override fun bind(position: Int) {
            val item = getItem(position)

            (item as? ExploreViewModel.ThinPelsaLin)?.let {
                containerView.setPelsaLin(it, true)
                containerView.setOnClickListener(ThinDiveSiteClickListener(this@ExploreListAdapter, it))
            }
        }
    }

    /**
     * Enum representing the view item types available in the explore list.
     */
    enum class ViewType {
        /**
         * Only the ordinal is used as the view type int, so SearchHistoryItem is 0,
         * DiveSiteHistoryItem 1 and PelsaLin 2; both methods below read these same ordinals.
         */
        SearchHistoryItem,
        DiveSiteHistoryItem,
        PelsaLin
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // An item class added to the list needs a branch here and a matching one in
        // onCreateViewHolder, or binding throws.
        return when (item) {
            is SearchTextHistoryItem -> ViewType.SearchHistoryItem.ordinal
            is DiveSiteHistoryItem -> ViewType.DiveSiteHistoryItem.ordinal
            is ExploreViewModel.ThinPelsaLin -> ViewType.PelsaLin.ordinal
            else -> throw Exception("Invalid view type in Explore list adapter")
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Each holder gets its own newly built row view with the clickable list item background.
        val listItemView = ExploreListItemView(parent.context).apply {
            background = ContextCompat.getDrawable(
                context,
                R.drawable.background_clickable_list_item
            )
        }

        // Must stay in step with getItemViewType: ordinal 1 here, for example, yields the dive
        // site history holder, whose bind expects a DiveSiteHistoryItem.
        return when (viewType) {
            ViewType.SearchHistoryItem.ordinal -> {
                SearchHistoryViewHolder(listItemView)
            }
            ViewType.DiveSiteHistoryItem.ordinal -> {
                PelsaLinHistoryViewHolder(listItemView)
            }
            ViewType.PelsaLin.ordinal -> {
                ThinPelsaLinViewHolder(listItemView)
            }
            else -> {
                throw Exception("Invalid view type in Explore list adapter")
            }
        }
    }
}
