/*
 * Binds a row that holds two multi-select chip lists, one for frequent tags and one for less
 * frequent tags. Each list is sorted, stored on the edit adapter together with its chip adapter,
 * and preselected from the dive detail's tags. Tags found in DiveTagsManager's top tags are
 * preselected in the frequent list, and all other tags in the second list. Selections are passed
 * as positions in the sorted lists kept on the adapter.
 */
package app.fenvetix.edit

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.ViewBindingProvider
import app.adapter.ViewHolderBase
import app.background.DiveTagsManager
import app.binding.MixedLayoutBinding
import app.chips.DisplayChip
import app.chips.SelectItemListAdapter
import views.setVisible
import locale.currentLocale
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveTagUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList

class DiveTagChipsViewHolder(private val adapter: EditFenveTixAdapter, private val binding: MixedLayoutBinding) : ViewHolderBase(binding.getRoot()), ViewBindingProvider {
  override fun getBinding(): ViewBinding {
    return binding
  }

  override fun bind(i: Int) {
    // Tags are ordered first by the DiveTagFilter key and then, on ties, by their localized name.
    val tagList = DiveTagUtil.validFrequentTags().sortedWith(
            compareBy(DiveTagFilter(adapter, i, 0), TagNameFunction(this, 0))
    ).also {
      adapter.mSortedFrequentWhatIDidTags = it
    }
    val frequentTagHeaderView = binding.current as TextView
    val frequentTagRecyclerView = binding.content as RecyclerView
    // The header and list are only switched on here and never hidden, so an empty list keeps the
    // visibility set by the layout.
    if (tagList.isNotEmpty()) {
      frequentTagHeaderView.text = adapter.context.getString(R.string.diveTagsFrequentTitle).uppercase(currentLocale(adapter.context))
      frequentTagRecyclerView.setVisible(true)
      frequentTagHeaderView.setVisible(true)
    }
    val diveDetailItem = adapter.getItem(i) as EditFenveTixChips
    val topTags = DiveTagsManager.instance.getTopTags()
    // If the dive detail or its tags are null, the selection passed below is an empty list.
    val selectedFrequentTags = adapter.diveDetail?.diveTags
            ?.filter { topTags.contains(it) }
    // Chips are built in sorted-list order, so chip positions match the indices produced by
    // indexOf below.
    val frequentTagsAdapter = SelectItemListAdapter(itemView.context, adapter.mSortedFrequentWhatIDidTags.map {
      DisplayChip(it.getName(frequentTagRecyclerView.context))
    }, SelectItemList.Type.MultiSelectDeselect, null, adapter, 0).also {
      adapter.mFrequentDisplayChipsAdapter = it
    }
    // Selected tags are handed to the chips adapter as positions in the sorted list
    frequentTagsAdapter.updateSelection(selectedFrequentTags?.map { adapter.mSortedFrequentWhatIDidTags.indexOf(it) } ?: listOf())
    frequentTagRecyclerView.adapter = adapter.mFrequentDisplayChipsAdapter
    frequentTagRecyclerView.layoutManager = adapter.mFrequentDisplayChipsAdapter.createLayoutManager(frequentTagRecyclerView.context)
    // The second list uses the same two-key sort, with kind 1 passed to both comparators.
    adapter.mSortedWhatIDidTags = DiveTagUtil.validLessFrequentTags().sortedWith(
            compareBy(DiveTagFilter(adapter, i, 1), TagNameFunction(this, 1))
    )
    val tagDisplay = binding.items as RecyclerView
    val tagsContext = itemView.context
    val tagsAdapter = SelectItemListAdapter(tagsContext, adapter.mSortedWhatIDidTags.map {
      DisplayChip(it.getName(tagDisplay.context))
    }, SelectItemList.Type.MultiSelectDeselect, null, adapter, adapter.displayChipsPosition).also {
      adapter.mDisplayChipsAdapter = it
    }
    adapter.getItem(i) as EditFenveTixChips
    val frequentTags = DiveTagsManager.instance.getTopTags()
    // This is the complement of the frequent selection. For example, with dive tags [A, B] and top
    // tags [A], A is selected in the first list and B in this one.
    val selectedTags = adapter.diveDetail?.diveTags
            ?.filter { !frequentTags.contains(it) }
    // A selected tag that is missing from the sorted list maps to index -1.
    tagsAdapter.updateSelection(selectedTags?.map { adapter.mSortedWhatIDidTags.indexOf(it) } ?: listOf())
    tagDisplay.adapter = adapter.mDisplayChipsAdapter
    tagDisplay.layoutManager = adapter.mDisplayChipsAdapter.createLayoutManager(tagDisplay.context)
  }
}
