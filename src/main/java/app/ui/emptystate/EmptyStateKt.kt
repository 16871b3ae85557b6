/*
 * Renders a centered empty-state block: an optional icon slot, an optional title and a required
 * message, followed by up to two action buttons. EmptyStateWithIcon takes an optional ImageVector,
 * turns it into the icon slot through getShieldContent, and passes everything on to EmptyState.
 * Each optional piece is shown only when its value is non-null and non-empty, and the spacing
 * between pieces changes with which of them are present.
 */
@file:JvmName("EmptyStateKt")

package app.ui.emptystate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.UtilityButtons
import app.ui.font.Typography
import theme.TextStyleProvider

@Composable
fun EmptyState(
    contentIcon: (@Composable () -> Unit)?,
    title_static: String?,
    message: String,
    modifier: Modifier,
    title_dynamic: String?,
    onPrimaryClick: (() -> Unit)?,
    message_dynamic: String?,
    onSecondaryClick: (() -> Unit)?
) {

    // Top padding for the title in dp: 16 separates the title from an icon, and 0 keeps it flush
    // when there is no icon.
    val icon_height = if (contentIcon != null) 16 else 0
    // The fixed 16.dp padding comes before the caller's modifier in the chain, so the caller's
    // size or background is applied inside that padding.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // mergeDescendants groups the icon, title and message into one accessibility node, so they
        // are read as a single item.
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) {  },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            contentIcon?.invoke()
            if (!title_static.isNullOrEmpty()) {
                Text(
                    title_static,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = icon_height.dp)
                        .align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    style = TextStyleProvider.resolve(TextStyleProvider.emphasized(Typography.body1))
                )
            }
            // The gap above the message is 8dp when a title precedes it and 16dp when the message
            // comes right after the icon slot.
            Text(
                message,
                modifier = Modifier.padding(top = if (!title_static.isNullOrEmpty()) 8.dp else 16.dp),
                textAlign = TextAlign.Center,
                style = TextStyleProvider.textStyle(Typography.body2)
            )
        }
        // The 24dp spacer and the buttons appear only when at least one button label is non-empty.
        if (!title_dynamic.isNullOrEmpty() || !message_dynamic.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(24.dp))

            val utilityButtons = UtilityButtons
            if (!title_dynamic.isNullOrEmpty()) {
                // remember keyed on the callback keeps the same lambda across recompositions until
                // onPrimaryClick changes, and a null callback makes the click do nothing.
                val primaryClick: () -> Unit = remember(onPrimaryClick) { { onPrimaryClick?.invoke() } }
                utilityButtons.primary(title_dynamic, onClick = primaryClick)
                // The 16dp gap is added only when a secondary button follows the primary one.
                if (!message_dynamic.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            if (!message_dynamic.isNullOrEmpty()) {
                val secondaryClick: () -> Unit = remember(onSecondaryClick) { { onSecondaryClick?.invoke() } }
                utilityButtons.secondary(message_dynamic, onClick = secondaryClick)
            }
        }
    }
}

@Composable
fun EmptyStateWithIcon(
    contentIcon: ImageVector? = null,
    title_static: String?,
    message: String,
    modifier: Modifier = Modifier,
    title_dynamic: String? = null,
    onPrimaryClick: (() -> Unit)? = null,
    message_dynamic: String? = null,
    onSecondaryClick: (() -> Unit)? = null
) {
    // Every parameter goes to EmptyState in the same order; only the icon is converted.
    EmptyState(getShieldContent(contentIcon), title_static, message, modifier, title_dynamic, onPrimaryClick, message_dynamic, onSecondaryClick)
}

// Wraps the optional icon into the slot content shown above the title; no icon means no slot.
@Composable
private fun getShieldContent(contentIcon: ImageVector?): (@Composable () -> Unit)? {
    // A null icon yields a null slot, so EmptyState draws no icon and gives the title no top
    // padding.
    if (contentIcon == null) return null
    return getShieldContent(contentIcon)
}
