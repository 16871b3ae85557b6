package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

import kotlin.enums.EnumEntries

// Maps a list index to the key of the item at that index.
internal class ItemIndexLambda(
  private val list: List<Any?>,
  private val classId: Int,
  private val key: (Any?) -> Any,
) : (Int) -> Any {
  override fun invoke(index: Int): Any {
    return when (classId) {
      // Case 0 indexes any list. Other ids cast to EnumEntries, which fails for a plain list.
      0 -> key.invoke(list[index])
      else -> key.invoke((list as EnumEntries<*>).get(index))
    }
  }
}
