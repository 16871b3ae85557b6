/*
 * Renders one numeric text field as a lazy list item for the pool apnea interval edit sheet. The
 * field shows only valueState's current text and hands every edit to the sheet's onValueChanged
 * along with the key and the state, so the sheet, not this composable, decides what ends up in
 * valueState.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.PlaceholderBasicTextField
import com.garmin.android.apps.dive.util.data.Measurements

/**
 * A typed character shows on screen only after the sheet writes it into valueState, because the
 * field reads nothing else; the key tells the sheet which value the edit belongs to.
 */
@Composable
internal fun LazyItemScope.IntervalInputItem(
    context: Context,
    valueState: MutableState<String>,
    key: String,
    sheet: EditPoolApneaIntervalSheet,
    enabled: Boolean,
    unitText: String,
    interactionSource: MutableInteractionSource
) {
    // The hint shows the length unit for the current measurement system. The keyboard is numeric.
    PlaceholderBasicTextField(
        value = valueState.value,
        onValueChange = { value ->
            sheet.onValueChanged(key, valueState, value)
        },
        visualTransformation = VisualTransformation.None,
        placeholder = stringResource(
            R.string.generic_meters,
            Measurements.Unit.LengthYdM.getLabel(context)
        ),
        interactionSource = interactionSource,
        options = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
    )
}
