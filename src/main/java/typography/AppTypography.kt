package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's type scale for Compose text: one [TextStyle] per role that the screens name. The
 * styles carry size, weight and line height only; colour comes from the theme helpers
 * (defaultColor, secondaryColor, ...), which copy a style with the current theme's colour.
 */
object AppTypography {
    private fun style(size: Int, weight: FontWeight = FontWeight.Normal, lineHeight: Int = size + 6) =
        TextStyle(fontSize = size.sp, fontWeight = weight, lineHeight = lineHeight.sp)

    // Headlines and titles
    @JvmField val headline1: TextStyle = style(32, FontWeight.Bold, 40)
    @JvmField val headline: TextStyle = style(28, FontWeight.Bold, 34)
    @JvmField val headlineStyle: TextStyle = headline
    @JvmField val heading: TextStyle = style(24, FontWeight.Bold, 30)
    @JvmField val h5: TextStyle = style(22, FontWeight.Medium, 28)
    @JvmField val display: TextStyle = style(36, FontWeight.Bold, 44)
    @JvmField val metric: TextStyle = style(28, FontWeight.Medium, 34)
    @JvmField val gaugeValue: TextStyle = metric
    @JvmField val title: TextStyle = style(20, FontWeight.Medium, 26)
    @JvmField val titleMedium: TextStyle = style(16, FontWeight.Medium, 22)
    @JvmField val titleStyle: TextStyle = title
    @JvmField val defaultTitle: TextStyle = title
    @JvmField val headerTitle: TextStyle = style(18, FontWeight.Medium, 24)
    @JvmField val headerStyle: TextStyle = headerTitle
    @JvmField val subtitle: TextStyle = style(16, FontWeight.Medium, 22)
    @JvmField val subtitle1: TextStyle = subtitle
    @JvmField val subtitleStyle: TextStyle = subtitle
    @JvmField val subhead1: TextStyle = subtitle
    @JvmField val subhead2: TextStyle = style(14, FontWeight.Medium, 20)
    @JvmField val sectionTitle: TextStyle = style(16, FontWeight.Bold, 22)
    @JvmField val sectionHeader: TextStyle = style(14, FontWeight.Bold, 20)
    @JvmField val nameStyle: TextStyle = style(16, FontWeight.Medium, 22)

    // Body text
    @JvmField val bodyLarge: TextStyle = style(18, FontWeight.Normal, 24)
    @JvmField val body: TextStyle = style(16)
    @JvmField val Body: TextStyle = body
    @JvmField val body1: TextStyle = body
    @JvmField val bodyStyle: TextStyle = body
    @JvmField val bodyText: TextStyle = body
    @JvmField val textStyle: TextStyle = body
    @JvmField val paragraph: TextStyle = body
    @JvmField val listItem: TextStyle = body
    @JvmField val listItemTextStyle: TextStyle = body
    @JvmField val pickerItem: TextStyle = style(20, FontWeight.Normal, 28)
    @JvmField val regularMedium: TextStyle = body
    @JvmField val mediumMedium: TextStyle = style(16, FontWeight.Medium)
    @JvmField val medium: TextStyle = mediumMedium
    @JvmField val bodyMedium: TextStyle = body
    @JvmField val bodySmall: TextStyle = style(14)
    @JvmField val body2: TextStyle = bodySmall
    @JvmField val regularSmall: TextStyle = bodySmall
    @JvmField val detail: TextStyle = bodySmall
    @JvmField val locationText: TextStyle = bodySmall
    @JvmField val hint: TextStyle = bodySmall
    @JvmField val errorText: TextStyle = bodySmall
    @JvmField val label: TextStyle = style(14, FontWeight.Medium, 20)
    @JvmField val labelStyle: TextStyle = label
    @JvmField val primaryLabel: TextStyle = label
    @JvmField val secondaryLabel: TextStyle = style(12, FontWeight.Medium, 16)
    @JvmField val labelSmall: TextStyle = secondaryLabel
    @JvmField val unit: TextStyle = secondaryLabel

    // Small print
    @JvmField val caption: TextStyle = style(12, FontWeight.Normal, 16)
    @JvmField val Caption: TextStyle = caption
    @JvmField val captionStyle: TextStyle = caption
    @JvmField val footnote: TextStyle = style(13, FontWeight.Normal, 18)
    @JvmField val small: TextStyle = caption
    @JvmField val smallText: TextStyle = caption
    @JvmField val smallSmall: TextStyle = style(10, FontWeight.Normal, 14)

    // Buttons
    @JvmField val button: TextStyle = style(16, FontWeight.Medium, 20)
    @JvmField val buttonLabel: TextStyle = button
    @JvmField val textButton: TextStyle = style(14, FontWeight.Medium, 20)

    // Roles that the minified callers name by letter, from the largest to the smallest
    @JvmField val e: TextStyle = title
    @JvmField val f: TextStyle = body
    @JvmField val g: TextStyle = bodySmall
    @JvmField val h: TextStyle = caption
    @JvmField val i: TextStyle = label
}
