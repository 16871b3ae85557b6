package com.garmin.android.apps.dive.ui.more.developer

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.VisualTransformation
import com.garmin.android.apps.dive.ui.common.compose.components.PlaceholderBasicTextField

/**
 * Returns a lambda with a RowScope receiver, so it can only be placed inside a row.
 * VisualTransformation.None keeps the typed URL readable in the field the password entry also uses.
 */
internal fun CustomServerUrlTextField(
    valueState: MutableState<String>,
    onValueChange: (String) -> Unit,
    label: String,
    interactionSource: MutableInteractionSource,
): @Composable RowScope.() -> Unit = {
    PlaceholderBasicTextField(
        value = valueState.value,
        onValueChange = remember(onValueChange) {
            { newValue: String ->
                valueState.value = newValue
                // The local state is updated before the callback runs, so the field shows the new
                // text whatever onValueChange does.
                onValueChange(newValue)
            }
        },
        visualTransformation = VisualTransformation.None,
        placeholder = label,
        interactionSource = interactionSource,
    )
}
