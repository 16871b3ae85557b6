// Written for DevUiSandboxActivity: the content style that TextStyleProvider hands down the composition, which no file held.
package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Icon colours by role. A colour left [Color.Unspecified] keeps a component's own default. */
data class IconStyle(
    val primary: Color = Color.Unspecified,
    val secondary: Color = Color.Unspecified,
    val tertiary: Color = Color.Unspecified,
)

/** The styles that content reads from the nearest provider. */
data class ContentStyle(val iconStyle: IconStyle = IconStyle())

private val LocalContentStyle = staticCompositionLocalOf { ContentStyle() }

/** The current content style; a CompositionLocalProvider overrides it for its content. */
val TextStyleProvider.localStyle: ProvidableCompositionLocal<ContentStyle>
    get() = LocalContentStyle
