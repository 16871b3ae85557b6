/*
 * Holds one of two composable callbacks, chosen by the public constructor that built it: one draws
 * a button label, the other adds a border to a modifier. The private kind field selects the branch
 * in invoke, and captured carries that branch's input, a label string or a focus State. The casts
 * in invoke rely on each constructor pairing its kind with the matching type.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme.AppTheme
import theme2.ThemeTextStyles
import typography.AppTypography

class TitleRowLambda private constructor(
    private val kind: Int,
    private val captured: Any?,
    private val hasError: Boolean,
) {
    /**
     * A null labelText falls back to the uppercased filter_bar_title string resource when invoked.
     */
    constructor(labelText: String?, hasError: Boolean) :
        this(0, labelText, hasError)

    constructor(hasError: Boolean, isFocused: State<Boolean>) :
        this(1, isFocused, hasError)

    // kind 0 draws the text button label; kind 1 returns the receiver modifier with a focus/error border
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(receiver: Any?): Any? {
        if (kind == 0) {
            Text(
                text = captured as String? ?: stringResource(R.string.filter_bar_title).uppercase(),
                style = ThemeTextStyles.mediumWeight(ThemeTextStyles.defaultColor(AppTypography.button, hasError)),
            )
            return Unit
        } else {
            // Reading the State during composition makes the border recompose whenever focus
            // changes.
            val isFocused = (captured as State<Boolean>).value
            return (receiver as Modifier)
                .border(
                    if (isFocused) 2.dp else 1.dp,
                    color =
                        if (hasError) {
                            // Error takes precedence over focus for the color, but width still
                            // follows focus, so an errored focused field gets a 2 dp error border.
                            AppTheme.colors.errorBorder
                        } else if (isFocused) {
                            AppTheme.colors.focusedBorder
                        } else {
                            AppTheme.colors.unfocusedBorder
                        },
                    shape = RoundedCornerShape(4.dp),
                )
        }
    }
}
