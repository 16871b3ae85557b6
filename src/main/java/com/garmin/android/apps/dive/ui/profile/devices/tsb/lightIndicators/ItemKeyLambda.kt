/*
 * Picks a lazy-list key by classId: a Section's ordinal for 0 and a segment's id for 1, while
 * other ids only cast to SemanticsPropertyReceiver and return Unit.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Keys of the list items; the remaining cases are empty semantics blocks.
internal class ItemKeyLambda(
  private val classId: Int,
) : (Any?) -> Any {
  override fun invoke(p0: Any?): Any {
    return when (classId) {
      0 -> {
        val it = p0 as Section
        it.ordinal
      }

      1 -> {
        val segment = p0 as LightIndicatorSegment
        // Lazy-list keys must be unique, so the segment ids in one list must differ.
        segment.id
      }

      2 -> {
        p0 as SemanticsPropertyReceiver
        Unit
      }

      3 -> {
        p0 as SemanticsPropertyReceiver
        Unit
      }

      else -> {
        p0 as SemanticsPropertyReceiver
        Unit
      }
    }
  }
}
