package app.dive.tsbstats

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.background.TagComparator
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder
import com.garmin.android.apps.dive.ui.tsb.stats.TableSortMode
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsFragment
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

class DiverStatsAdapter(
    context: Context,
    callback: DiffUtil.ItemCallback<*>
) : DelegatingListAdapter(context, callback) {

    var items: List<Any> = emptyList()

    var fragment: TsbStatsFragment? = null

    lateinit var sortMode: TableSortMode

    /** The rows of the stats table: one per diver, and the sortable header above them. */
    enum class ViewType { DiverStats, Header }

    /** Stands at index 0 of the submitted list for the header row; there is only ever one. */
    object HeaderItem : IDiffItem {
        override fun isItemTheSameAs(other: Any): Boolean = other === this

        override fun areContentsTheSame(other: Any): Boolean = other === this
    }

    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): ViewHolderBase {
        return when {
            // Only the DiverStats and Header view types are supported. Any other viewType throws.
            viewType == ViewType.DiverStats.ordinal -> {
                val context = parent.context
                val item = TsbDiverCardView(context, null, 0)
                FenveTixViewHolder(this, item, 19)
            }

            viewType == ViewType.Header.ordinal -> {
                val context = parent.context
                val item = SortHeaderView(context, null, 0)
                FenveTixViewHolder(this, item, 20)
            }

            else -> {
                throw Exception("Invalid view type in adapter")
            }
        }
    }

    /**
     * Sorts a copy of items, so items itself keeps its order. A header placeholder is then placed
     * at index 0, where getItemViewType and DividerDecoration expect the header. An empty list
     * still yields the header row.
     */
    fun submitItems() {
        val sortedItems =
            items.sortedWith(TagComparator(this, 4)).toMutableList()
        sortedItems.add(0, HeaderItem)
        this.submitList(sortedItems)
    }

    /**
     * Every item that is not a TsbDiverStats, including the HeaderItem placeholder, maps to
     * the header view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TsbDiverStats -> ViewType.DiverStats.ordinal
            else -> ViewType.Header.ordinal
        }
    }
}
