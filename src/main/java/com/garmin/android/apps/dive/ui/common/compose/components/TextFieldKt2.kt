/*
 * Draws a labelled text input: a bold title above a rounded, bordered row that holds a text field
 * able to show a placeholder. Focus is tracked through an interaction source shared with the inner
 * field. While the field is focused, the border thickens from 1dp to 2dp and switches colour. Each
 * edit is written back to the caller's MutableState first and then passed to the onValueChange
 * callback.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.TextStyleProvider

@Composable
fun BorderedPlaceholderTextField(
    text: MutableState<String>,
    title: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    backgroundColor: Color = AppTheme.colors.background
) {
    // Remembered so the same source survives recomposition; the inner field emits its focus
    // interactions into it, which drives isFocused.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(top = 4.dp),
            style = AppTheme.textStyle(TextStyleProvider.bold(AppTheme.typography.body))
        )
        // Recomputed on each recomposition caused by a focus change, so border colour and width
        // always switch together.
        val borderColor = if (isFocused) {
            AppTheme.colors.focusedBorderColor
        } else {
            AppTheme.colors.unfocusedBorderColor
        }
        val borderSize = if (isFocused) {
            2.dp
        } else {
            1.dp
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = borderSize,
                    color = borderColor,
                    shape = RoundedCornerShape(4.dp)
                )
                .clip(RoundedCornerShape(4.dp))
                .background(color = backgroundColor),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Weight 1f lets the field take the row's remaining width, and the two padding calls
            // give 12dp above and below and 8dp on each side inside the border. The onValueChange
            // lambda stores the new text in the state before calling the caller's callback, so the
            // callback sees the state already updated.
            PlaceholderBasicTextField(
                value = text.value,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 12.dp)
                    .padding(horizontal = 8.dp),
                onValueChange = {
                    text.value = it
                    onValueChange(it)
                },
                visualTransformation = VisualTransformation.None,
                placeholder = placeholder,
                interactionSource = interactionSource,
                options = keyboardOptions
            )
        }
    }
}
