/*
 * Holds one help bullet: styled text, optional nested sub-bullets and an optional tap handler.
 */
package app.help.compose

import androidx.compose.ui.text.AnnotatedString

data class BulletPointItem(
    val instructionText: AnnotatedString,
    val extraHelpText: List<BulletPointItem> = emptyList(),
    val onTap: (() -> Unit)? = null,
)
