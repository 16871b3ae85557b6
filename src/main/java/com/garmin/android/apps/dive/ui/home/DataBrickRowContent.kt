/*
 * Renders one data brick per BrickConfig in list order, passing each config's metric, label, unit
 * and trailing content to DataBricks.dataBrick.
 */
package com.garmin.android.apps.dive.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.DataBricks

@Composable
fun RowScope.DataBrickRowContent(bricks: List<BrickConfig>) {
  for (brick in bricks) {
    // Only configs with a click action get a clickable modifier; the others get a plain one.
    val modifier = if (brick.clickAction != null) {
      Modifier.clickable { brick.clickAction?.invoke() }
    } else {
      Modifier
    }
    with(DataBricks) {
      dataBrick(
        modifier = modifier,
        content = brick.trailingContent,
        metric = brick.metric,
        label = brick.dataLabel,
        unit = brick.unit,
      )
    }
  }
}
