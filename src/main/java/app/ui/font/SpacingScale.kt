package app.ui.font

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The spacing steps of [Theme.spacing] as Dp: extraSmall 4dp, small 8dp, medium 16dp. */
class SpacingScale {
    val extraSmall: Dp = 4.dp
    val small: Dp = 8.dp
    val medium: Dp = 16.dp
}

/** The icon sizes of [Theme.spacing]: small 16dp, medium 32dp. */
class IconSizes {
    val small: Dp = 16.dp
    val medium: Dp = 32.dp
}

/** The standard icon size of [Theme.dimens]: 24dp. */
val DimensDp.iconSize: Dp
    get() = 24.dp
