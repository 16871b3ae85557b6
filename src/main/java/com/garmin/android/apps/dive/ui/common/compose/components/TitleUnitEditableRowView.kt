/*
 * Lays out an editable numeric measurement row made of a title-and-field cell, a thin divider and
 * a unit button that calls onUnitViewPicker. The caller owns the value and the editing flag as
 * MutableState objects and hands them straight to the field. Edits and focus changes reach the
 * caller through the callbacks. JvmName makes Java callers see the top-level function on a class
 * named TitleUnitEditableRowView.
 */
@file:JvmName("TitleUnitEditableRowView")

package com.garmin.android.apps.dive.ui.common.compose.components

import theme.GdsTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * measurementValueInText becomes the field's text, and isEditing becomes its helperState. There is
 * no character limit, and the number keyboard is requested.
 */
@Composable
fun TitleUnitEditableRowView(
    modifier: Modifier,
    title: String,
    measurementValueInText: MutableState<String?>,
    measurementUnitText: String,
    isEditing: MutableState<Boolean>,
    textFiledHintText: String?,
    textFieldOnValueChanged: (String) -> Unit,
    onUnitViewPicker: () -> Unit,
    onFocusedChanged: (Boolean) -> Unit
) {
    // IntrinsicSize.Min gives the row a finite height, so the divider and unit button can fill it.
    Row(
        modifier = modifier
            .background(GdsTheme.colors.rowBackground)
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the field whatever width the divider and button leave. The hint text
        // shows below the field while isEditing is set.
        TitleWithEditableRowView(
            modifier = Modifier.weight(1f),
            title = title,
            text = measurementValueInText,
            characterLimit = null,
            isEditable = true,
            options = KeyboardOptions(keyboardType = KeyboardType.Number),
            helperState = isEditing,
            helperText = textFiledHintText,
            onValueChange = textFieldOnValueChanged,
            onIsFocusedChange = onFocusedChanged
        )
        // Padding comes before background, so the 1dp line is inset 16dp at top and bottom. For
        // example, a 56dp row shows a 24dp line.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp)
                .padding(vertical = 16.dp)
                .background(GdsTheme.colors.divider)
        )
        // The unit button opens the unit picker.
        TextButton(
            modifier = Modifier.fillMaxHeight(),
            onClick = onUnitViewPicker
        ) {
            // The unit label content is built from measurementUnitText and invoked with the
            // button's RowScope receiver.
            TitleUnitEditableRowContent(measurementUnitText).invoke(this)
        }
    }
}
