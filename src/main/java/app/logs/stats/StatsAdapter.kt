/*
 * Maps each stats list item to one of four row layouts and creates the matching view holder.
 * getItemViewType picks a view type id from the item's class, and createViewHolder inflates the
 * layout for that id. Both methods throw IllegalArgumentException for anything outside the four
 * cases. Diffing is handed to StatsDiffCallback through the base class.
 */
package app.logs.stats

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.click.SpacerViewHolder
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.logs.details.FenveTixItemViewHolder
import com.garmin.android.apps.dive.ui.logs.details.StatsHeaderViewHolder

/**
 * Adapter for the dive log stats list.
 */
internal class StatsAdapter(
    context: Context
) : DelegatingListAdapter(
    context,
    StatsDiffCallback()
) {
    /**
     * These ids come from generateId when the adapter is built. Both methods below must compare
     * against these fields rather than fixed numbers.
     */
    private val typeHeader = generateId()
    private val typeDataRow = generateId()
    private val typeNote = generateId()
    private val typeSummary = generateId()

    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): ViewHolderBase = when (viewType) {
        typeHeader -> StatsHeaderViewHolder(
            this,
            LayoutInflater.from(parent.context).inflate(R.layout.item_logs_section_header, parent, false),
            1
        )
        typeDataRow -> FenveTixItemViewHolder(
            this,
            LayoutInflater.from(parent.context).inflate(R.layout.item_dive_log_data_row, parent, false),
            1
        )
        // Summary rows (EmptyStatsKey) and note rows (UnknownStatsKey) both use SpacerViewHolder.
        // They differ only in their layout and in the trailing number passed to the holder.
        typeSummary -> SpacerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_stats_summary_spacer, parent, false),
            4
        )
        typeNote -> SpacerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_dive_log_footer, parent, false),
            5
        )
        else -> throw IllegalArgumentException("Unknown list value")
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SectionHeaderContainer -> typeHeader
        is DataRowItem -> typeDataRow
        is UnknownStatsKey -> typeNote
        is EmptyStatsKey -> typeSummary
        else -> throw IllegalArgumentException("Unknown list value")
    }
}
