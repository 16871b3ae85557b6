package app.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The alpha of a disabled row's text, as elsewhere in the app's components. */
const val DisabledAlpha: Float = 0.5f

/** The height of a one-line list row. */
val OneLineHeight: Dp = 56.dp

/** The small (8 dp) gap between a row's leading content and its label. */
@Composable
fun spaceSmall() {
    Spacer(modifier = Modifier.size(8.dp))
}

/**
 * Makes a row take clicks and long clicks while [enabled]; a non-null [contentDescription]
 * becomes the row's description.
 */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.selectable(
    enabled: Boolean,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
    contentDescription: String?
): Modifier = combinedClickable(
    enabled = enabled,
    onLongClick = onLongClick,
    onClick = { onClick?.invoke() }
).then(
    if (contentDescription != null) {
        Modifier.semantics { this.contentDescription = contentDescription }
    } else {
        Modifier
    }
)
