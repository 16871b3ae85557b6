/*
 * Shows a wizard page where the user views the selected body weight and changes it. The weight is
 * held in kilograms in a Compose MutableState. It starts from a restored saved value or the
 * default argument, and setWeight updates it from the picker. ContentView formats the weight as
 * kilograms or pounds on a button that opens the picker. The next, skip and back actions each pass
 * the weight multiplied by 1000 to applyStepData with their wizard direction.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import java.text.DecimalFormat
import app.lifecycle3.UnitConversions
import views.ViewVisibility
import app.devicesetup.onboarding.WeightFragmentFunction

class SelectWeightFragment : BaseSettingsFragment() {

    companion object {
        /**
         * This key names both the saved-state entry and the map entry handed to applyStepData.
         */
        private const val EXTRA_SELECTED_WEIGHT = "selectedWeight"
        /**
         * The key string matches the one SelectWeightStep writes, and the value is in kilograms.
         */
        private const val EXTRA_DEFAULT_WEIGHT_KG = "existingWeight"
        private const val EXTRA_IS_METRIC = "isMetric"
        private const val EXTRA_ARE_STEPS_SKIPPABLE = "areStepsSkippable"
    }

    /**
     * This is read lazily on first use, so arguments must already be set, or requireArguments
     * throws. A missing key yields 0.0 from getDouble.
     */
    private val defaultWeight: Double by lazy {
        requireArguments().getDouble(EXTRA_DEFAULT_WEIGHT_KG)
    }

    val isMetric: Boolean by lazy {
        requireArguments().getBoolean(EXTRA_IS_METRIC)
    }

    private val stepsSkippable: Boolean by lazy {
        requireArguments().getBoolean(EXTRA_ARE_STEPS_SKIPPABLE)
    }

    /**
     * This is lateinit and assigned in onCreate, so it must not be read earlier. Because it is
     * Compose state, writing it makes ContentView recompose.
     */
    lateinit var mSelectedWeight: MutableState<Double>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved weight of 0.0 means no weight was stored
        val selectedWeight = savedInstanceState?.getDouble(EXTRA_SELECTED_WEIGHT)?.takeIf { it != 0.0 }
            ?: defaultWeight

        // For example, a restored 82.5 wins over a default of 75.0, while a restored 0.0 or no
        // saved state falls back to the default.
        mSelectedWeight = mutableStateOf(selectedWeight)
    }

    /** The weight picked in the weight picker, in kilograms. */
    fun setWeight(weightKg: Double) {
        mSelectedWeight.value = weightKg
    }

    /** Opens the weight picker at the selected weight; the picked weight comes back through setWeight. */
    fun showWeightPicker() {
        WeightFragmentFunction(this, 3).invoke()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The value is saved in kilograms, which is the unit onCreate reads back.
        outState.putDouble(EXTRA_SELECTED_WEIGHT, mSelectedWeight.value)
        super.onSaveInstanceState(outState)
    }

    @Composable
    fun ContentView(selectedWeight: MutableState<Double>, isMetric: Boolean) {
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LottieAnimation(
                rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.select_weight)).value,
                modifier = Modifier
                    .padding(horizontal = 32.dp, vertical = 64.dp)
                    .size(150.dp)
            )

            // Reading value inside the composable subscribes it to the state, so each setWeight
            // reformats the label.
            val state = selectedWeight.value

            // The pattern 0.# keeps at most one decimal and drops a trailing zero. So 80.0 shows
            // as "80", and 80.25 shows as "80.2" under DecimalFormat's default half-even rounding.
            // For imperial display the kilograms are first multiplied by poundsPerKilogram.
            val formattedWeightSelected = if (isMetric) {
                "${DecimalFormat("0.#").format(state)} ${stringResource(R.string.kilogram_label)}"
            } else {
                "${DecimalFormat("0.#").format(state * UnitConversions.poundsPerKilogram)} ${
                    stringResource(
                        id = R.string.pound_label
                    )
                }"
            }

            BaseSettingsButton(
                formattedWeightSelected,
                { showWeightPicker() },
                Modifier
                    .padding(horizontal = 16.dp)
                    .defaultMinSize(minWidth = 240.dp)
            )
        }
    }

    override fun navigateBack() {
        // The weight is sent as kilograms times 1000, so 80.0 kg goes out as 80000.0. This is the
        // same scale SelectWeightStep divides by 1000 when it builds the arguments.
        val weight = mSelectedWeight.value
        applyStepData(
            mapOf(EXTRA_SELECTED_WEIGHT to weight * 1000.0),
            WizardViewModel.WizardDirection.Backward
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.headerText?.text = getString(R.string.wizard_wt_selection_header)

        setComposeContent {
            ContentView(mSelectedWeight, isMetric)
        }

        // Moving forward sends the same scaled weight that going back sends, only with the Forward
        // direction.
        binding?.nextButton?.setOnClickListener {
            applyStepData(
                mapOf(EXTRA_SELECTED_WEIGHT to mSelectedWeight.value * 1000.0),
                WizardViewModel.WizardDirection.Forward
            )
        }

        val areStepsSkippable = stepsSkippable

        binding?.skipButton?.apply {
            // When steps cannot be skipped, the skip button gets no click handler and is hidden
            // instead.
            if (areStepsSkippable) {
                setOnClickListener {
                    applyStepData(
                        mapOf(EXTRA_SELECTED_WEIGHT to mSelectedWeight.value * 1000.0),
                        WizardViewModel.WizardDirection.Skip
                    )
                }
            } else {
                ViewVisibility.setVisible(this, false)
            }
        }
    }
}
