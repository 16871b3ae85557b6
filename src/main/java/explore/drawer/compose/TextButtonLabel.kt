/*
 * Draws the "see all reviews" label inside a button row, styled with the app's button typography
 * in the theme's action color.
 */
package explore.drawer.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import typography.AppTypography
import com.garmin.android.apps.dive.R
import theme.GdsTheme
import theme2.actionColor

object TextButtonLabel {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Every other argument passes the Text default, so style alone sets color, size and
        // weight. maxLines is Int.MAX_VALUE, so a long label wraps onto more lines and is not cut
        // to one.
        Text(
            text = stringResource(R.string.see_all_reviews),
            modifier = Modifier,
            color = Color.Unspecified,
            fontSize = TextUnit.Unspecified,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = TextUnit.Unspecified,
            textDecoration = null,
            textAlign = null,
            lineHeight = TextUnit.Unspecified,
            overflow = TextOverflow.Clip,
            softWrap = true,
            maxLines = 0x7fffffff,
            minLines = 0x1,
            onTextLayout = null,
            style = GdsTheme.actionColor(AppTypography.button),
        )
    }
}
