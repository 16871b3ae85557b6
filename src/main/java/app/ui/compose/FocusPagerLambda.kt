/*
 * Holds two composable lambdas as shared values. One is a modifier extension that draws a one-dp
 * border in the theme's focused-border color, which FocusablePagerModifier adds while the pager is
 * focused. The other is a row-scoped label that shows the pager_next string in subtitle typography
 * with the action color.
 */
package app.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import theme.AppTheme
import theme2.actionColor
import theme2.getColors

internal object FocusPagerLambda {
    // Border shown around the pager while it has focus
    val focusBorder: @Composable Modifier.() -> Modifier = {
        border(1.dp, getColors().focusedBorder)
    }

    // Label of the gallery's text button
    val textButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.pager_next),
            style = AppTheme.typography.subtitle.actionColor()
        )
    }
}
