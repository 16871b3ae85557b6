package theme2

import androidx.compose.ui.unit.TextUnit

/** Font sizes for text that sets a size alone: [body] is the size of the body text style. */
object TextSizes {
    val body: TextUnit get() = ThemeTextStyles.bodyText.fontSize
}
