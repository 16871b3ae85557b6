/*
 * Renders an alert button label as medium-weight uppercase text in the theme's button text style.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import theme2.ThemeTextStyles
import typography.AppTypography

internal class StyledAlertButtonContent(
    private val text: String
) {

    @Composable
    operator fun invoke(
        rowScope: RowScope
    ) {
        // uppercase() uses the invariant locale, so the label's casing does not change with the
        // device language.
        Text(
            text = text.uppercase(),
            fontWeight = FontWeight.Medium,
            style = ThemeTextStyles.main(AppTypography.button),
        )
    }
}
