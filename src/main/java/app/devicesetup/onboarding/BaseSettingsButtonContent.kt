/*
 * Renders button label text centered in the app theme's button typography; the RowScope receiver
 * means it can only be called inside a Row.
 */
package app.devicesetup.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import theme.AppTheme

@Composable
internal fun RowScope.BaseSettingsButtonContent(text: String) =
    Text(
        text = text,
        style = AppTheme.typography.button,
        textAlign = TextAlign.Center,
    )
