/*
 * Draws one lazy-list item chosen by classId. With 0 it renders the Section at the index through
 * the activity's RowSection, and with any other value it draws the LightIndicatorSegment at the
 * index as a bordered, rounded box.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import theme.GdsTheme

// Content of a section row or of a single indicator segment.
internal class ItemContentLambda(
  private val items: List<Any?>,
  private val captured: Any,
  private val classId: Int,
) {
  @Composable
  fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
    when (classId) {
      0 -> {
        val item = items[index] as Section
        (captured as TsbLightIndicatorsActivity).RowSection(item)
      }

      else -> {
        val segment = items[index] as LightIndicatorSegment
        // The height is fixed at 16 dp, so a 16 dp corner radius makes a Circle a 16x16 circle and
        // an Oval a 30x16 pill.
        val width = when (segment.type) {
          LightIndicatorSegmentType.Circle -> 16
          LightIndicatorSegmentType.Oval -> 30
        }
        val modifier = Modifier.size(width.dp, 16.dp)
        val shape = RoundedCornerShape(CornerSize(16.dp))
        val modifier2 = modifier.background(segment.color, shape)
        val modifier3 = modifier2.border(1.dp, GdsTheme.colors.outline, RoundedCornerShape(CornerSize(18.dp)))
        // Here captured is the full segment list, and zIndex is its size minus the index, so with
        // 4 segments the first gets 4 and the last gets 1.
        val segments = captured as List<*>
        // Earlier segments are drawn on top of later ones.
        Box(modifier3.zIndex((segments.size - segments.indexOf(segment)).toFloat()))
      }
    }
  }
}
