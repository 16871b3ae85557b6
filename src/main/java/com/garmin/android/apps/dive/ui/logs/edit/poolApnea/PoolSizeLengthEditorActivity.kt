/*
 * A screen for choosing a pool length: one of the preset lengths in meters or yards, or a custom
 * value. `onCreate` reads the `IsUnitMetric` and `PoolSizeLength` extras. A passed length that
 * matches a preset selects that row; any other passed length becomes the custom length with the
 * Custom row selected. The three `MutableState` fields are passed into `Content`, and `Content`
 * shares them with `PoolLengthPickerClick` and `PoolSizeFocusChangeHandler`, so those helpers and
 * the UI read and write the same state. Tapping a preset row also switches the unit system to that
 * row's system.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.compose.components.TitleUnitEditableRowView
import com.garmin.android.apps.dive.ui.common.compose.components.TitleWithTrailingImageRowView
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import com.garmin.ui.pickers.IGenericListItem
import kotlinx.coroutines.launch
import theme2.getColors
import java.text.NumberFormat

class PoolSizeLengthEditorActivity : BaseActivity() {
    /**
     * Stays null until `onCreate` matches a passed length or the user taps a row; while null, no
     * row shows a checkmark.
     */
    internal val selectedRow = mutableStateOf<PoolLengthRow?>(null)
    internal val customLength = mutableStateOf<Float?>(null)
    /**
     * Starts from the system measurement setting; `onCreate` overrides it when the intent carries
     * `IsUnitMetric`.
     */
    val isUnitMetric = mutableStateOf(Measurements.isMetric())

    @Composable
    fun Content(
        selectedRow: MutableState<PoolLengthRow?>,
        customLength: MutableState<Float?>,
        isUnitMetric: MutableState<Boolean>,
    ) {
        val scrollState = rememberScrollState()
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        // Holds the text shown in the custom field, kept apart from the committed `customLength`.
        // It stays null until a custom length exists or the user types.
        var customLengthEditingText = remember { mutableStateOf<String?>(null) }
        val isFocused = remember { mutableStateOf(false) }
        val isEditing = remember { mutableStateOf(false) }

        // Sync custom length text when not focused
        if (!isFocused.value) {
            // While the field is unfocused, each recomposition overwrites the text with the
            // formatted committed value. Typed text therefore only persists while the field has
            // focus. A null `customLength` leaves the text as it is.
            customLength.value?.let { length ->
                customLengthEditingText.value = formatLength(length, isUnitMetric.value)
            }
        }

        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(getColors().background)
                    .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PoolLengthRow.entries.forEach { row ->
                val isSelected = selectedRow.value == row
                val onClick: () -> Unit = remember(selectedRow, row, isUnitMetric) {
                    {
                        selectedRow.value = row
                        // Custom has a null `isMetric`, so tapping it keeps the current unit. A
                        // preset switches the unit, for example TwentyFiveYards sets metric to
                        // false.
                        row.isMetric?.let { isUnitMetric.value = it }
                    }
                }
                val title = if (row == PoolLengthRow.Custom) {
                    context.getString(R.string.pool_size_custom)
                } else {
                    val length = row.length
                    val isMetric = row.isMetric
                    // Only Custom has null length and unit, and Custom is handled above, so every
                    // preset row reaches the formatter.
                    if (length != null && isMetric != null) {
                        PoolLengthFormatter.formatPoolLength(context, length, isMetric, false)
                    } else {
                        ""
                    }
                }
                TitleWithTrailingImageRowView(
                    modifier =
                        Modifier.clickable(
                            onClick = onClick
                        ),
                    title = title,
                    icon = if (isSelected) R.drawable.ic_filled_checkmark else null,
                    iconTint = getColors().action,
                    contentDescription = if (isSelected) context.getString(R.string.selected_string) else null,
                )
            }

            // Custom length editing UI
            val isMetric = isUnitMetric.value
            val minLength = 0f
            // The custom range is 0 to 150 in meters or 0 to 164 in yards, following the current
            // unit state.
            val maxLength = if (isMetric) 150f else 164f
            val minLengthNumberText = NumberFormat.getIntegerInstance().format(minLength.toLong())
            // The integer formatter drops the fraction, so 150f is shown as "150" in an English
            // locale.
            val maxLengthNumberText = NumberFormat.getIntegerInstance().format(maxLength)
            // Builds the hint shown in the custom field from the minimum, the maximum and the unit
            // label.
            val maxTextLength = context.getString(
                R.string.pool_size_custom_min_max_edit_dialog_body,
                minLengthNumberText,
                maxLengthNumberText,
                if (isMetric) PoolLengthUnit.Meters.getUnitLabel(context) else PoolLengthUnit.Yards.getUnitLabel(context)
            )
            // Only render custom length editing UI if Custom is selected
            if (selectedRow.value == PoolLengthRow.Custom) {
                TitleUnitEditableRowView(
                    modifier = Modifier.padding(top = 8.dp).padding(bottom = 4.dp).imePadding(),
                    title = context.getString(R.string.pool_length),
                    measurementValueInText = customLengthEditingText,
                    measurementUnitText = if (isMetric) PoolLengthUnit.Meters.getUnitLabel(context) else PoolLengthUnit.Yards.getUnitLabel(context),
                    isEditing = isEditing,
                    textFiledHintText = maxTextLength,
                    textFieldOnValueChanged = remember<(String) -> Unit>(isMetric, coroutineScope, scrollState) {
                        { number: String ->
                            customLengthEditingText.value = number.toString()
                            // `scrollTo` is a suspend function, so it runs in the composition's
                            // scope. After each text change it scrolls the column to its end.
                            coroutineScope.launch {
                                scrollState.scrollTo(scrollState.maxValue)
                            }
                        }
                    },
                    onUnitViewPicker = remember(
                        this@PoolSizeLengthEditorActivity,
                        isMetric,
                        context,
                        isUnitMetric,
                        coroutineScope,
                        scrollState
                    ) {
                        // Receives the shared unit state and the scroll state, so a unit change
                        // from the picker reaches this screen through `isUnitMetric`.
                        PoolLengthPickerClick(
                            activity = this@PoolSizeLengthEditorActivity,
                            useMeters = isMetric,
                            context = context,
                            unitState = isUnitMetric,
                            scope = coroutineScope,
                            scrollState = scrollState
                        )
                    },
                    onFocusedChanged = remember(
                        customLength,
                        this@PoolSizeLengthEditorActivity,
                        isMetric,
                        coroutineScope,
                        scrollState
                    ) {
                        // Gets the focus flag, the editing text and `customLength` together, so it
                        // can move text between the field and the committed value when focus
                        // changes.
                        PoolSizeFocusChangeHandler(
                            isFocused,
                            customLengthEditingText,
                            customLength,
                            coroutineScope,
                            this@PoolSizeLengthEditorActivity,
                            isMetric,
                            scrollState
                        )
                    }
                )
            }
        }
    }

    /**
     * Formats with the locale's number format before putting the result into the unit string. For
     * example, 33.33f formats as "33.33" in an English locale, because the default formatter keeps
     * at most three fraction digits.
     */
    fun formatLength(length: Float, isMetric: Boolean): String {
        val number = NumberFormat.getNumberInstance().format(length)
        return if (isMetric) {
            getString(R.string.pool_len_value_meters, number)
        } else {
            getString(R.string.pool_len_value_yards, number)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.pool_length_title)
        // Use passed unit type if present, otherwise fallback to current system
        if (intent.hasExtra("IsUnitMetric")) {
            // The true default never applies here, because the extra has already been confirmed
            // present.
            isUnitMetric.value = intent.getBooleanExtra("IsUnitMetric", true)
        }
        val passedIsMetric = isUnitMetric.value
        // -1f stands for "no length passed", so a passed length of exactly -1 is treated as absent
        // and no row is selected.
        val passedLength = intent.getFloatExtra("PoolSizeLength", -1f)
        if (passedLength != -1f) {
            // Try to find a matching preset row in the current measurement system
            val matchingRow = PoolLengthRow.fromLength(passedLength, passedIsMetric)
            if (matchingRow != null) {
                selectedRow.value = matchingRow
            } else {
                customLength.value = passedLength
                selectedRow.value = PoolLengthRow.Custom
            }
        }

        // The composable reads the activity's own state objects, so changes made in `onCreate`
        // above are visible on the first composition.
        setComposeContent(
            content = {
                Content(
                    selectedRow = selectedRow,
                    customLength = customLength,
                    isUnitMetric = isUnitMetric,
                )
            }
        )
        // Handle back press
        onBackPressedDispatcher.addCallback(this, PoolSizeBackCallback(this))
    }

    // UI row model for pool lengths
    enum class PoolLengthRow {
        TwentyFiveYards,
        TwentyFiveMeters,
        ThirtyThreeYards,
        ThirtyThreeMeters,
        FiftyMeters,
        Custom;

        /**
         * The length is in the row's own unit. Custom has none, so its value comes from
         * `customLength`.
         */
        val length: Float?
            get() = when (this) {
                TwentyFiveYards -> 25f
                ThirtyThreeYards -> 33.33f
                TwentyFiveMeters -> 25f
                ThirtyThreeMeters -> 33.33f
                FiftyMeters -> 50f
                Custom -> null
            }
        /**
         * Custom returns null, so selecting it keeps the current unit.
         */
        val isMetric: Boolean?
            get() = when (this) {
                TwentyFiveYards, ThirtyThreeYards -> false
                TwentyFiveMeters, ThirtyThreeMeters, FiftyMeters -> true
                Custom -> null
            }

        companion object {
            // Preset row with the given length and unit system, if any
            fun fromLength(length: Float, isMetric: Boolean): PoolLengthRow? =
                entries.firstOrNull {
                    // Custom can never match, because its length and unit are null while the
                    // arguments are non-null.
                    it.length == length && it.isMetric == isMetric
                }
        }
    }

    /**
     * Serves both as a list item through `getName` and as the source of the short unit label
     * through `getUnitLabel`.
     */
    enum class PoolLengthUnit: IGenericListItem {
        Yards,
        Meters;

        override fun getName(context: Context): String = when (this) {
            Yards -> context.getString(R.string.yards)
            Meters -> context.getString(R.string.meters)
        }

        fun getUnitLabel(context: Context): String = when (this) {
            // Both labels come from the same yards/meters unit, chosen by the measurement system
            // passed in.
            Yards -> Measurements.Unit.LengthYdM.getLabel(context, MeasurementSystem.Statute)
            Meters -> Measurements.Unit.LengthYdM.getLabel(context, MeasurementSystem.Metric)
        }
    }
}
