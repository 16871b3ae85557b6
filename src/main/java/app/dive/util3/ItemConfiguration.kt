/*
 * Holds an optional drawable resource and an optional tint color resource for an item's icon.
 */
package app.dive.util3

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class ItemConfiguration(@DrawableRes val iconResId: Int?,
                             @ColorRes val iconTintId: Int?)
