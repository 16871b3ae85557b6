/*
 * Fills a `RowScope` with an optional leading slot, a main text and an optional trailing slot, in
 * that order. The text takes the remaining width. When `metaText` is present, the text also
 * carries accessibility semantics built by `MetaTextSemantics`.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.ui.font.Typography
import theme.AppTheme

class OneLineRowBody(private val leading: (@Composable () -> Unit)?, private val trailing: (@Composable () -> Unit)?, private val dimmed: Boolean, private val metaText: String?, private val text: String) {
    /**
     * The `RowScope` receiver is required for `weight`, so this body can only be invoked inside a
     * `Row`, such as the one `OneLineRow` creates.
     */
    @Composable
    operator fun RowScope.invoke() {
        if (leading != null) {
            leading()
        }
        // A 16dp gap is added only on the sides that have a slot. For example, a trailing slot
        // alone gives 0dp at the start and 16dp at the end.
        val startPadding = (if (leading != null) 16 else 0).dp
        val endPadding = (if (trailing != null) 16 else 0).dp
        Text(
            text = text,
            style = AppTheme.textStyle(Typography.body1),
            modifier = Modifier.padding(start = startPadding, end = endPadding).conditional(!dimmed) { alpha(DisabledAlpha) }.weight(1f).conditional(metaText != null) { MetaTextSemantics(metaText, 1)(this) }
        )
        if (trailing != null) {
            trailing()
        }
    }
}
