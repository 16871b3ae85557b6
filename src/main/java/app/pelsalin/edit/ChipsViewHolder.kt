/*
 * Binds a chips row and turns chip taps into site edits. bind reads the ChipsModel at its
 * position, builds a multi-select chip adapter preset to the stored indices, and attaches it to
 * the row's list with the label hidden. The holder is its own selection listener: each change
 * commits any inline text entry, maps the chosen labels back to site tags or experience levels,
 * and posts a copy of the activity's current site with that list replaced.
 */
package app.pelsalin.edit

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.ViewBindingProvider
import app.adapter.ViewHolderBase
import app.binding.MixedLayoutBinding
import app.chips.DisplayChip
import app.chips.SelectItemListAdapter
import app.chips.SelectionListener
import views.setVisible
import com.garmin.android.apps.dive.network.gcs.dto.explore.ExperienceLevelExtensions
import com.garmin.android.apps.dive.network.gcs.dto.explore.SiteTagExtensions
import com.garmin.android.apps.dive.network.gcs.dto.explore.getDisplayString
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinChipsType

class ChipsViewHolder(val adapter: EditPelsaLinAdapter, val binding: MixedLayoutBinding)
    : ViewHolderBase(binding.getRoot()), ViewBindingProvider, SelectionListener {

    override fun getBinding(): ViewBinding = binding

    /**
     * Set by bind and read by onSelectionChanged, so a selection callback before the first bind
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    lateinit var mModel: ChipsModel

    override fun bind(position: Int) {
        mContext = itemView.context
        mModel = (adapter.getItem(position) as ChipsModel)
        val mAdapter = SelectItemListAdapter(
            itemView.context,
            mModel.labels.map { DisplayChip(it) },
            SelectItemList.Type.MultiSelectDeselect,
            null,
            this,
        ).apply {
            updateSelection(mModel.selectedIndices)
        }
        // The label (source) and chips list (items) that MixedLayoutBinding.inflate binds.
        (binding.source as TextView).setVisible(false)
        (binding.items as RecyclerView).apply {
            adapter = mAdapter
            layoutManager = mAdapter.createLayoutManager(context)
        }
    }

    override fun onSelectionChanged(
        index: Int, selectedPositions: List<Int>
    ) {
        // When the adapter holds an inline text entry, each edit row it finds is committed before
        // the chip change is posted.
        adapter.inlineEntry?.let { entry ->
            val entryAdapter = entry.mAdapter
            for (position in 0..entryAdapter.rows.size) {
                entryAdapter.findEditViewAt(position)?.commitEntry()
            }
        }
        // Positions become labels, then each valid value whose display string is one of those
        // labels is kept, in validValues order. For example, with labels [A, B, C] and positions
        // [2, 0], the values shown as C and A are kept, in whatever order validValues lists them.
        val mChips = when (mModel.rowType) {
            EditPelsaLinChipsType.Type -> selectedPositions.map { mModel.labels[it] }
                .let { selectedLabels ->
                    SiteTagExtensions.validValues()
                        .filter { selectedLabels.contains((it.getDisplayString(mContext))) }
                }
            EditPelsaLinChipsType.ExperienceLevel -> selectedPositions.map { mModel.labels[it] }
                .let { selectedLabels ->
                    ExperienceLevelExtensions.validValues()
                        .filter { selectedLabels.contains((it.getDisplayString(mContext))) }
                }
        }
        with(mModel) {
            // Get, update, and post the site if not null
            with(adapter.activity) {
                // With no current site, nothing is posted.
                viewModel.currentSiteValue?.let {
                    // Both casts hold because the same rowType chose the branch that built mChips.
                    @Suppress("UNCHECKED_CAST")
                    when (rowType) {
                        EditPelsaLinChipsType.Type -> postPelsaLin(it.copy(tags = mChips as List<SiteTag>))
                        EditPelsaLinChipsType.ExperienceLevel -> postPelsaLin(it.copy(experienceLevels = mChips as List<ExperienceLevel>))
                    }
                }
            }
        }
    }
}
