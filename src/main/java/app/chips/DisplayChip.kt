/*
 * One chip's label, layout choice, optional icon resource and disabled state.
 */
package app.chips

import androidx.annotation.DrawableRes

data class DisplayChip(
    val text: String,
    val isMini: Boolean = false,
    @DrawableRes val drawableResId: Int? = null,
    val isDisabled: Boolean = false
)
