package com.garmin.android.apps.dive.ui.logs.edit

import com.garmin.android.apps.dive.type.DiveTag

/** Accepts tags that the dive does not have yet. */
internal class TagNotSelectedFilter(
  private val adapter: EditFenveTixAdapter,
  private val position: Int,
) : (DiveTag) -> Boolean {
  override fun invoke(tag: DiveTag): Boolean {
    val item = adapter.getItemAt(position) as EditFenveTixChips
    // A tag passes when the dive detail or its tag list is null.
    return adapter.diveDetail
      ?.diveTags
      ?.contains(tag) != true
  }
}
