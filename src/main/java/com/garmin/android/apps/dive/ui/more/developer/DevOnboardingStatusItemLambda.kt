/*
 * Renders one of two fixed text rows for an onboarding-status lazy list. A value of 0 gives the
 * "no items" message in body style, and any other value gives the section header. The companion
 * holds one shared instance of each, built with 0 and 1.
 */
package com.garmin.android.apps.dive.ui.more.developer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme2.defaultColor
import typography.AppTypography

public class DevOnboardingStatusItemLambda(private val value: Int) {
  @Composable
  public operator fun invoke(scope: LazyItemScope) {
    when (this.value) {
      0 -> emptyItem()
      else -> headerItem()
    }
  }

  @Composable
  private fun emptyItem() {
    Text(
      "No onboarding items found.",
      style = AppTypography.Body.defaultColor(),
    )
  }

  @Composable
  private fun headerItem() {
    Text(
      "Onboarding Statuses:",
      style = AppTypography.sectionTitle.defaultColor(),
    )
  }

  public companion object {
    public val `lambda-1`: DevOnboardingStatusItemLambda =
        DevOnboardingStatusItemLambda(0)

    public val `lambda-2`: DevOnboardingStatusItemLambda =
        DevOnboardingStatusItemLambda(1)
  }
}
