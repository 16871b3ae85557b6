package com.garmin.android.apps.dive.ui.logs.edit

import com.garmin.android.apps.dive.type.DiveTag

/** Accepts tags that the dive does not have yet. */
internal class UnselectedTagFilter(
  private val adapter: EditFenveTixAdapter,
  private val position: Int,
) : (DiveTag) -> Boolean {
  override fun invoke(tag: DiveTag): Boolean {
    val item = adapter.getItemAt(position) as EditFenveTixChips
    // A null dive detail or null tag list lets every tag pass.
    return adapter.diveDetail
      ?.diveTags
      ?.contains(tag) != true
  }
}
