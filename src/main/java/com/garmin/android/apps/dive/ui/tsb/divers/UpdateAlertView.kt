/*
 * Compose alert card drawn on the theme's danger color, with all text and icons meant to sit on
 * that color. The card's click handler is wrapped in remember keyed on LocalContext, so the lambda
 * that builds a ContextActionHandler is rebuilt only when the context changes. Each tap builds a
 * new handler and invokes it at once. The layout is a single row: warning image, a text column
 * that takes the spare width, then the refresh button.
 */
package com.garmin.android.apps.dive.ui.tsb.divers

import app.device.settings.ContextActionHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme2.ThemeTextStyles
import theme.GdsTheme

/**
 * Alert card with a warning icon, a title, a message and a retry button. Tapping the card runs a
 * ContextActionHandler, and only the refresh button calls onRetry.
 */
@Composable
fun UpdateAlertView(onRetry: () -> Unit) {
    val localContext = LocalContext.current
    // Read from the theme during composition and used as the Surface background.
    val backgroundColor = GdsTheme.colors.danger

    // Padding comes before clickable in the chain, so the 16dp side margins lie outside the
    // tappable area.
    Surface(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clickable(onClick = remember(localContext) { { ContextActionHandler(localContext, 11)() } }),
        shape = RoundedCornerShape(8.dp),
        color = backgroundColor
    ) {
        Row {
            // Only start and top padding are set, so the image's top edge lines up with the
            // column's 16dp top padding.
            Image(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                imageVector = Icons.Default.Warning,
                contentDescription = stringResource(id = R.string.tsb_warning_icon)
            )
            // weight(1f) gives the column all width left over after the image and button, which
            // keeps the button at the row's end. spacedBy puts 5dp between the title and the
            // message.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // The title's format string gets the product name string as its argument.
                Text(
                    text = stringResource(
                        R.string.tsb_alert_title_compat_issue,
                        stringResource(R.string.tsb_product)
                    ),
                    color = GdsTheme.colors.textOnDanger,
                    style = ThemeTextStyles.mediumWeight(GdsTheme.typography.body2)
                )
                Text(
                    text = stringResource(R.string.tsb_alert_message_compat_issue, "Example Logbook"),
                    color = GdsTheme.colors.textOnDanger,
                    style = GdsTheme.typography.body2
                )
            }
            // The refresh button has its own click handler, which passes the tap straight to the
            // caller's onRetry.
            IconButton(onClick = { onRetry() }) {
                Icon(
                    imageVector = Icons.Default.Refresh,
                    contentDescription = stringResource(id = R.string.tsb_alert_retry_action_title)
                )
            }
        }
    }
}
