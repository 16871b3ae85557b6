/*
 * Renders a fixed text in the password entry title row, styled as a secondary caption from the app
 * theme.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppThemeHolder
import theme.secondaryStyle

object PasswordEntryTitleTextContent {
    @Composable
    operator fun invoke(scope: RowScope, isFocused: Boolean) {
        Text(
            text = "3/9",
            style = AppThemeHolder.typography.caption.secondaryStyle(),
        )
    }
}
