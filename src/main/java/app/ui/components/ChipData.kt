/*
 * Holds the label, accessibility text, icon sources and state flags for one chip.
 */
package app.ui.components

import androidx.compose.ui.graphics.vector.ImageVector

data class ChipData(
    val text: String,
    val contentDescription: String,
    val iconResId: Int?,
    val icon: ImageVector?,
    val enabled: Boolean,
    val selected: Boolean
)
