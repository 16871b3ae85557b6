package bannerview

import android.graphics.drawable.Drawable

/** The action button of a banner: a label or an icon (or both) and what a tap does. */
class ViewHolder(
    val label: String? = null,
    val icon: Drawable? = null,
    val iconOnly: Boolean = false,
    val onClick: () -> Unit = {}
)
