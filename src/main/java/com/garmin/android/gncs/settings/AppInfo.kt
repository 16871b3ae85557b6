/*
 * One row of the app list; only enabled can change after creation.
 */
package com.garmin.android.gncs.settings

import android.graphics.drawable.Drawable

data class AppInfo(
    @JvmField val packageName: String,
    @JvmField val displayName: String,
    @JvmField val icon: Drawable?,
    @JvmField var enabled: Boolean
)
