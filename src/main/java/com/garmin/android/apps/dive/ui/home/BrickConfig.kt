/*
 * Describes one metric brick: its required metric text, plus optional label, unit, composable
 * trailing row content and click callback.
 */
package com.garmin.android.apps.dive.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

data class BrickConfig(
    val metric: String,
    val dataLabel: String? = null,
    val unit: String? = null,
    val trailingContent: (@Composable RowScope.() -> Unit)? = null,
    val clickAction: (() -> Unit)? = null
)
