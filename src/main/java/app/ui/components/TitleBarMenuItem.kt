/*
 * Describes one title-bar menu entry, with an integer iconResId defaulting to -1 beside a nullable
 * icon.
 */
package app.ui.components

import androidx.compose.ui.graphics.vector.ImageVector

data class TitleBarMenuItem(
    val id: String,
    val label: String,
    val enabled: Boolean = true,
    val iconResId: Int = -1,
    val icon: ImageVector? = null,
    val contentDescription: String? = null
)
