package banner

import android.graphics.drawable.Drawable
import bannerview.ViewHolder

/**
 * What a banner shows: its severity, texts, an optional action button and icon, whether a tap
 * dismisses it and whether the description may wrap over several lines.
 */
data class BannerData(
    val severity: BannerSeverity,
    val title: String? = null,
    val description: String? = null,
    val action: ViewHolder? = null,
    val icon: Drawable? = null,
    val canDismiss: Boolean = false,
    val useMultiLine: Boolean = false
)
