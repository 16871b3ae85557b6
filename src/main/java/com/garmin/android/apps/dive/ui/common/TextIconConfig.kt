/*
 * Holds display options for an icon with a title: tint, subtitle, size and content description.
 * Title is the only parameter without a default, so it must be passed by name unless icon and tint
 * are given positionally.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

data class TextIconConfig(
    val icon: Drawable? = null,
    val iconTintList: ColorStateList? = null,
    val title: String?,
    val subtitle: String? = null,
    val iconSize: Int? = null,
    val contentDescription: String? = null
) {
    /**
     * It prints the same "Config(" prefix as RowConfig, so log output does not show which class it
     * came from.
     */
    override fun toString(): String =
        "Config(icon=" + icon + ", iconTintList=" + iconTintList + ", title=" + title + ", subtitle=" + subtitle +
            ", iconSize=" + iconSize + ", contentDescription=" + contentDescription + ")"
}
