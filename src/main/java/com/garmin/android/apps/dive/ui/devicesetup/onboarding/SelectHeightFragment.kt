/*
 * Shows one onboarding wizard step where the user picks a height, held in centimetres in a Compose
 * state. The host step passes the starting height, gender, unit system and skippability in the
 * arguments. onCreate seeds the state from a saved bundle or from that starting height, and
 * onSaveInstanceState writes it back. ContentView draws a gender-based animation and a button
 * whose label shows the height in cm or in feet and inches, and whose picker writes the new value
 * into the same state. Next, skip and back all hand the current height to applyStepData under
 * SELECTED_HEIGHT_KEY, differing only in direction.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import app.lifecycle3.UnitConversions
import picker.DistancePicker
import picker.DoubleCallback
import views.setVisible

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import java.text.DecimalFormat

class SelectHeightFragment : BaseSettingsFragment() {

    /**
     * Starting height in centimetres from the arguments; it is 0.0 with no arguments, and
     * Bundle.getDouble also gives 0.0 for a missing key.
     */
    private val defaultHeight: Double by lazy { arguments?.getDouble(EXISTING_HEIGHT_ARG) ?: 0.0 }

    /**
     * Created in onCreate, so no other member may touch it before that; ContentView and the picker
     * callback share this one object, which is how a pick redraws the label.
     */
    lateinit var selectedHeightState: MutableState<Double>

    /**
     * Null when absent or not a Gender, which ContentView treats the same as male.
     */
    private val gender: SelectGenderFragment.Gender? by lazy {
        arguments?.getSerializable(GENDER_ARG) as? SelectGenderFragment.Gender
    }

    /**
     * True only when there are no arguments at all; a bundle without the key gives false from
     * getBoolean.
     */
    val isMetric: Boolean by lazy {
        arguments?.getBoolean(IS_METRIC_ARG) ?: true
    }

    private val areStepsSkippable: Boolean by lazy {
        arguments?.getBoolean(ARE_STEPS_SKIPPABLE_ARG) ?: true
    }

    /**
     * Going back still hands over the current height, under the same key the forward buttons use.
     */
    override fun navigateBack() {
        applyStepData(mapOf(SELECTED_HEIGHT_KEY to selectedHeightState.value), WizardViewModel.WizardDirection.Backward)
    }

    @Composable
    fun ContentView(selectedHeight: MutableState<Double>, isMetric: Boolean) {
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(
                    if (gender == SelectGenderFragment.Gender.Female) {
                        R.raw.height_female
                    } else {
                        R.raw.height_male
                    }
                )
            )

            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .padding(horizontal = 32.dp, vertical = 64.dp)
                    .size(150.dp)
                )


            val modifier = Modifier
                .padding(horizontal = 16.dp)
                .defaultMinSize(minWidth = 240.dp)

            // Reading the state's value here ties this composition to it, so each picker result
            // rebuilds the label.
            val height = selectedHeight.value
            // Metric keeps at most one decimal, so 162.56 shows as "162.6" with the cm label;
            // imperial shows the first and second parts from toFeetAndInches with ft and in
            // labels, or an empty label when it returns null.
            val heightText = if (isMetric) {
                "${DecimalFormat("0.#").format(height)} ${stringResource(id = R.string.cm_label)}"
            } else {
                UnitConversions.toFeetAndInches(height)?.let {
                    "${it[0]} ${stringResource(id = R.string.ft_label)} ${it[1]} ${stringResource(id = R.string.in_label)}"
                } ?: ""
            }

            BaseSettingsButton(
                text = heightText,
                // The picker keeps centimetres from 30 to 254; a pick of its unit label sets nothing.
                onClick = {
                    DistancePicker(requireContext(), getString(R.string.height_picker_title),
                        DoubleCallback { picked -> picked?.let { selectedHeightState.value = it } },
                        if (isMetric) "metric" else "statute_us", selectedHeightState.value, 30.0, 254.0)
                },
                modifier = modifier,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Since a missing key reads as 0.0, zero counts as no saved value: a restored 170.0 is
        // kept, while a first start falls back to defaultHeight.
        selectedHeightState = mutableStateOf(savedInstanceState?.getDouble(SELECTED_HEIGHT_KEY)?.takeIf { it != 0.0 }
            ?: defaultHeight)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putDouble(SELECTED_HEIGHT_KEY, selectedHeightState.value)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val settingsBinding = binding

        settingsBinding?.headerText?.text = getString(R.string.select_height)

        setComposeContent { ContentView(selectedHeightState, isMetric) }

        settingsBinding?.nextButton?.setOnClickListener {
            applyStepData(mapOf(SELECTED_HEIGHT_KEY to selectedHeightState.value), WizardViewModel.WizardDirection.Forward)
        }

        // Skip moves forward with the current height exactly as next does; when steps are not
        // skippable, the button is hidden and gets no listener.
        if (areStepsSkippable) {
            settingsBinding?.skipButton?.setOnClickListener {
                applyStepData(mapOf(SELECTED_HEIGHT_KEY to selectedHeightState.value), WizardViewModel.WizardDirection.Forward)
            }
        } else {
            settingsBinding?.skipButton?.setVisible(false)
        }
    }

    /**
     * SelectHeightStep writes the first four keys into the arguments; SELECTED_HEIGHT_KEY names
     * both the saved-state entry and the step-data entry.
     */
    companion object {
        const val EXISTING_HEIGHT_ARG = "existingHeight"
        const val GENDER_ARG = "gender"
        const val IS_METRIC_ARG = "isMetric"
        const val ARE_STEPS_SKIPPABLE_ARG = "areStepsSkippable"

        const val SELECTED_HEIGHT_KEY = "selectedHeight"
    }
}
