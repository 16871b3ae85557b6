/*
 * Draws a button label as one line of upper-cased subtitle text and cuts off any overflow with an
 * ellipsis.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material3.Text
import app.ui.font.Theme
import app.ui.font.Typography
import theme.colored

class RenderButtonContent(val text: String) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // uppercase() uses locale-invariant rules, so a label is upper-cased the same way on every
        // device; with softWrap off, a long label stays on one line.
        Text(text = text.uppercase(), modifier = Modifier.padding(Theme.spacing.medium), style = Typography.subtitle.colored(), maxLines = 1, softWrap = false, overflow = TextOverflow.Ellipsis)
    }
}
