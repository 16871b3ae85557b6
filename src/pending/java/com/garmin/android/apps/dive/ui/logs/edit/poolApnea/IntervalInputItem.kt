package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.PlaceholderBasicTextField
import com.garmin.android.apps.dive.util.data.Measurements
import java.text.NumberFormat

/**
 * Edits are not written to valueState here. The key, state and new text go to
 * sheet.onValueChanged, which decides what is kept.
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
    // The focus manager is read during composition so the Done action can clear focus later.
    val focusManager = LocalFocusManager.current
    // The minimum label and the hint both show zero in the current locale's number format. The
    // keyboard is numeric.
    PlaceholderBasicTextField(
        value = valueState.value,
        placeholder = stringResource(
            R.string.generic_meters,
            Measurements.Unit.LengthYdM.format(context)
        ),
        onValueChange = { value ->
            sheet.onValueChanged(key, valueState, value)
        },
        enabled = enabled,
        unitText = stringResource(
            R.string.min_distance,
            NumberFormat.getNumberInstance().format(0L),
            unitText
        ),
        hintText = NumberFormat.getIntegerInstance().format(0L),
        interactionSource = interactionSource,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
    )
}
