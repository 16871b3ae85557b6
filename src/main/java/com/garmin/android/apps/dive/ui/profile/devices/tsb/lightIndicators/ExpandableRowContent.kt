/*
 * Wraps expanded-row content in a full-width column on the theme surface colour, inset 16 dp at
 * the sides and bottom but not at the top.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.GdsTheme

// Padded column holding the content of an expanded row.
internal class ExpandableRowContent(
  private val content: @Composable () -> Unit,
) {
  @Composable
  fun invoke(
    scope: AnimatedVisibilityScope,
  ) {
    val modifier = Modifier.fillMaxWidth().background(GdsTheme.colors.surface)
    // Padding is applied after the background, so the surface colour also fills the inset margins.
    val padding = modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp)
    Column(modifier = padding) {
      content()
    }
  }
}
