/*
 * Lays out a single-line row as a full-width, vertically centred `Row` with 16dp padding. The row
 * becomes clickable through `ClickableRowModifier` only when a click or long-click handler is
 * supplied. `content` runs in the row's `RowScope`, which allows `OneLineRowBody` to be placed
 * inside it.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.handler.MultiRoleHandler

class OneLineRow(private val onClick: (() -> Unit)?, private val onLongClick: (() -> Unit)?, private val enabled: Boolean, private val clickLabels: MultiRoleHandler?, private val content: @Composable RowScope.() -> Unit) {
    @Composable
    operator fun invoke() {
        // The click modifier comes before `padding`, so the clickable area includes the padding.
        // With a handler present but `enabled` false, `combinedClickable` is still attached, but
        // in its disabled state.
        val modifier = Modifier.conditional(onClick != null || onLongClick != null) { ClickableRowModifier(enabled, onClick, onLongClick, clickLabels, 0)(this) }.padding(16.dp).fillMaxWidth()
        Row(content = content, verticalAlignment = Alignment.CenterVertically, modifier = modifier)
    }
}
