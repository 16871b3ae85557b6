/*
 * Draws a sample empty state in the developer UI sandbox: a Wifi icon, a title, a body and two
 * action labels.
 */
package com.garmin.android.apps.dive.ui.more.developer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.Wifi
import app.ui.emptystate.EmptyStateWithIcon
import theme.DiveTheme

public object DevUiSandboxEmptyStateLambda {
  @Composable
  public operator fun invoke() {
    EmptyStateWithIcon(
      Wifi,
      "Empty State Sample Title",
      "Empty state sample body would go here",
      Modifier.background(DiveTheme.colors.background, RoundedCornerShape(4.dp)).padding(vertical = 16.dp),
      "Action 1",
      message_dynamic = "Action 2",
    )
  }
}
