package app.badges

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import textstyles.textStyleFor
import typography.AppTypography
import theme.styleOf
import typography.TextStyleKind

/**
 * Content of the text buttons on the badge screens; [kind] selects how the text is rendered.
 */
class BadgeTextButtonContent(private val text: AnnotatedString, private val kind: Int) {

    // The row scope of the button is not used by any kind.
    @Composable
    fun invoke(row: RowScope) {
        // Any kind other than 0 and 1 falls back to the Label style, so an unknown kind still
        // renders the text.
        when (kind) {
            0 -> BadgedEarnedText(text)
            1 -> Text(text, style = AppTypography.styleOf(TextStyleKind.Body))
            else -> Text(text, style = AppTypography.textStyleFor(TextStyleKind.Label))
        }
    }
}
