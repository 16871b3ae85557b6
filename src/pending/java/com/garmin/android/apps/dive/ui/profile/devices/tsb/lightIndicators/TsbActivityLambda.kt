/*
 * Runs one of three callbacks chosen by classId. With 0 it fills the section list with a header
 * item and then one row per Section entry, keyed by ordinal. With 1 it handles a menu selection.
 * With any other value it fills a row with one item per captured segment, keyed by segment id.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators.ActivityComposableLambda

// Section list content, tab selection handling and segment row content of the light indicators screen.
internal class TsbActivityLambda(
  private val captured: Any,
  private val classId: Int,
) : (Any?) -> Unit {
  override fun invoke(p0: Any?) {
    when (classId) {
      0 -> {
        val scope = p0 as LazyListScope
        val activity = captured as TsbLightIndicatorsActivity
        val header = ActivityComposableLambda(activity, 5)
        scope.item { header.invoke(this, currentComposer, 0) }
        val values = Section.entries
        val content = ItemContentLambda(values, activity, 0)
        scope.items(values.size,
            ItemIndexLambda(values, 1, ItemKeyLambda(0)),
            { null }
        ) { index -> content.invoke(this, index) }
      }

      1 -> {
        val menuItem = p0 as MenuItem
        val i = Intent()
        i.putExtra("NestedTsbActivity_SelectedTabItemIdKey", menuItem.itemId)
        val tsbLightIndicatorsActivity: Activity = captured as TsbLightIndicatorsActivity
        // Passes the chosen tab's item id back to the caller with result code -1, which is
        // RESULT_OK, and then closes this activity.
        tsbLightIndicatorsActivity.setResult(-1, i)
        tsbLightIndicatorsActivity.finish()
      }

      else -> {
        val scope = p0 as LazyListScope
        val segments = captured as List<*>
        val values = segments.toList()
        // The original list is also passed in, so each box can find its own position for its
        // z-order.
        val content = ItemContentLambda(values, segments, 1)
        scope.items(values.size,
            ItemIndexLambda(values, 0, ItemKeyLambda(1)),
            { null }
        ) { index -> content.invoke(this, index) }
      }
    }
  }
}
