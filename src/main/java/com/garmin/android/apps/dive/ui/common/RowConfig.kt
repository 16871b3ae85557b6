/*
 * Bundles the display options for a row: title, subtitle, left and right icons with sizes and
 * tints, an enabled flag and styled text. Only title has no default. styledText is a var, so it
 * can change after construction, and it still takes part in the generated equals and hashCode.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

data class RowConfig(
    val title: String?,
    val subtitle: String? = null,
    val icon: Drawable? = null,
    val iconSize: Int? = null,
    val iconTintList: ColorStateList? = null,
    val rightIcon: Drawable? = null,
    val rightIconSize: Int? = null,
    val rightIconTintList: ColorStateList? = null,
    val enabled: Boolean = true,
    var styledText: String? = null
) {
    /**
     * This replaces the generated toString, printing the prefix "Config(" instead of the class
     * name, with fields in constructor order.
     */
    override fun toString(): String =
        "Config(title=" + title + ", subtitle=" + subtitle + ", icon=" + icon + ", iconSize=" + iconSize +
            ", iconTintList=" + iconTintList + ", rightIcon=" + rightIcon + ", rightIconSize=" + rightIconSize +
            ", rightIconTintList=" + rightIconTintList + ", enabled=" + enabled + ", styledText=" + styledText + ")"
}
