/*
 * Backs the session-history RecyclerView with three row kinds: session files, placeholder rows and
 * an empty-state card. getItemViewType maps each item's class to a ViewType ordinal, and
 * createViewHolder turns that ordinal into either a generic selection row or a CardViewHolder
 * wrapping a new LargeCard.
 */
package app.sessionhistory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.clicks.GenericViewHolder
import com.garmin.android.apps.dive.network.tsb.dto.TsbFile
import com.garmin.android.apps.dive.ui.home.cards.LargeCard
import com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory.`SessionHistoryAdapter$ViewType` as ViewType
import itembinding.ItemGenericSelectionBinding

class SessionHistoryAdapter(context: Context, diffCallback: DiffUtil.ItemCallback<*>): DelegatingListAdapter(context, diffCallback) {
    var isPlaceholderShown: Boolean = false
    internal var actionHandler: ActivityLambda? = null
    var selectedIds: MutableSet<Int> = mutableSetOf()

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase =
        when (viewType) {
            // Sessions and placeholders share one inflated selection-row layout.
            ViewType.Session.ordinal, ViewType.Placeholder.ordinal -> GenericViewHolder(this,
                ItemGenericSelectionBinding.inflate(inflater, parent))
            ViewType.Empty.ordinal -> {
                val card = LargeCard(parent.context)
                CardViewHolder(card)
            }
            else -> throw Exception("Invalid view type in session history adapter")
        }

    override fun getItemViewType(position: Int): Int {
        // Placeholder and empty rows are recognised by the item's class, ItemViewHolder and
        // SettingsItemViewHolder, not by their position in the list.
        val type = when (getItem(position)) {
            is TsbFile -> ViewType.Session
            is ItemViewHolder -> ViewType.Placeholder
            is SettingsItemViewHolder -> ViewType.Empty
            else -> null
        }
        return type?.ordinal ?: -1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
