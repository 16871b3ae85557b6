package app.theme.tokens

import androidx.compose.ui.text.TextStyle
import app.ui.font.Typography

/** Type styles named by the role of the text they are used for. */
object TypographyTokens {
    /** A count against its limit, such as the characters entered in a field. */
    val counterText: TextStyle get() = Typography.caption
}
