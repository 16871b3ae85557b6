/*
 * Builds the click modifier for a row. It attaches `combinedClickable` with the given click and
 * long-click handlers, and takes the accessibility click label from `clickLabels` under the
 * "onClickLabel" key.
 */
package app.ui.components

import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.handler.MultiRoleHandler
import app.theme3.DefaultValueProvider

class ClickableRowModifier(private val enabled: Boolean, private val onClick: (() -> Unit)?, private val onLongClick: (() -> Unit)?, private val clickLabels: MultiRoleHandler?, private val variant: Int) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The click is active only when `enabled` is true and at least one handler exists. For
        // example, `enabled = true` with both handlers null gives a disabled clickable.
        val clickable = enabled && (onClick != null || onLongClick != null)
        // `combinedClickable` needs a non-null `onClick`, so a long-click-only row falls back to a
        // remembered lambda that invokes a `DefaultValueProvider(3)` instance.
        val action: () -> Unit = onClick ?: remember { DefaultValueProvider(3).let { noOp -> { noOp() } } }
        return modifier.combinedClickable(enabled = clickable, onClickLabel = clickLabels?.getValue("onClickLabel"), onLongClick = onLongClick, onClick = action)
    }
}
