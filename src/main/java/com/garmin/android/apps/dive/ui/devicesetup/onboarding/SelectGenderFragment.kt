/*
 * Runs one wizard screen where the user picks Female, Male or neither, shows a Lottie animation
 * matching the pick, and hands the pick back to the wizard. onCreate seeds a Compose MutableState
 * from saved state or from the "existingGender" argument. ContentView and ToggleButton read and
 * write that one state. The next, skip and back paths each send its current value under
 * "selectedGender" to applyStepData, each with its own direction. selectedGenderState is lateinit,
 * so onCreate must run before onViewCreated or navigateBack touch it.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import views.setVisible

class SelectGenderFragment : BaseSettingsFragment() {

    /**
     * The two choices; they go into Bundles as Serializable, and each constant's name is the label
     * shown on its button.
     */
    enum class Gender {
        Female,
        Male
    }

    /**
     * Read on first access; the safe cast yields null instead of throwing when the argument is
     * missing or not a Gender, which means no earlier choice.
     */
    private val existingGender: Gender? by lazy {
        @Suppress("DEPRECATION")
        requireArguments().getSerializable("existingGender") as? Gender
    }

    /**
     * getBoolean returns false when the key is absent, so a step built without the flag is not
     * skippable.
     */
    private val areStepsSkippable: Boolean by lazy {
        requireArguments().getBoolean("areStepsSkippable")
    }

    /**
     * The one selection shared by the Compose UI and the button handlers; null means nothing
     * chosen yet.
     */
    lateinit var selectedGenderState: MutableState<Gender?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over the argument, so a change the user made survives
        // recreation; a saved null stays null and does not fall back to existingGender.
        selectedGenderState = mutableStateOf(
            if (savedInstanceState != null) {
                // API 33 and later offer the typed getSerializable; older versions use the untyped
                // call plus a safe cast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getSerializable("selectedGender", Gender::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    savedInstanceState.getSerializable("selectedGender") as? Gender
                }
            } else {
                existingGender
            }
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null selection is stored as null and comes back as null in onCreate.
        outState.putSerializable("selectedGender", selectedGenderState.value)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.headerText?.text = getString(R.string.who_dis)

        // The composables observe selectedGenderState, so a button click recomposes the animation
        // and both buttons.
        setComposeContent {
            ContentView(state = selectedGenderState)
        }
        binding?.let {
            // The value may still be null if the user never picked anything.
            it.nextButton.setOnClickListener {
                applyStepData(
                    mapOf(
                        "selectedGender" to selectedGenderState.value
                    ),
                    WizardViewModel.WizardDirection.Forward
                )
            }
            // Skipping still passes the current choice.
            val areStepsSkippable = areStepsSkippable
            val skipOnboardingView = it.skipButton
            // A non-skippable step hides the skip button and attaches no listener to it.
            if (areStepsSkippable) {
                skipOnboardingView.setOnClickListener {
                    applyStepData(
                        mapOf(
                            "selectedGender" to selectedGenderState.value
                        ),
                        WizardViewModel.WizardDirection.Skip
                    )
                }
            } else {
                skipOnboardingView.setVisible(false)
            }
        }
    }

    @Composable
    fun ContentView(state: MutableState<Gender?>) {
        // Scrolling keeps the buttons reachable when the animation and padding do not fit the
        // screen.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Keyed on the selection so the animation restarts whenever it changes
            key(state.value) {
                // Maps the selection to a raw animation, for example Male to select_gender_male,
                // and null to select_gender_none.
                val lottie = state.value?.let { gender ->
                    when (gender) {
                        Gender.Female -> R.raw.select_gender_female
                        Gender.Male -> R.raw.select_gender_male
                    }
                } ?: R.raw.select_gender_none

                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(lottie))
                // restartOnPlay starts the animation again from the beginning whenever playback
                // resumes.
                val progress by animateLottieCompositionAsState(composition, restartOnPlay = true)
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier
                        .padding(vertical = 64.dp, horizontal = 32.dp)
                        .size(150.dp)
                )
            }

            // IntrinsicSize.Max sizes this column to its widest button, with a 240dp floor, and
            // fillMaxWidth then gives both buttons that same width.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .defaultMinSize(minWidth = 240.dp)
                    .width(IntrinsicSize.Max),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                ToggleButton(Gender.Female, state, modifier = Modifier.fillMaxWidth())
                ToggleButton(Gender.Male, state, modifier = Modifier.fillMaxWidth())
            }
        }
    }

    @Composable
    fun ToggleButton(value: Gender, state: MutableState<Gender?>, modifier: Modifier) {
        // Clicking the selected button sets the same value again, so once a choice is made the
        // user cannot go back to null.
        val isSelected = state.value == value
        // A more opaque white fill, plus the 1dp white border below, marks the selected button.
        val colors = if (isSelected) {
            Color.White.copy(alpha = 0.46f)
        } else {
            Color.White.copy(alpha = 0.15f)
        }
        val border = if (isSelected) BorderStroke(1.dp, Color.White) else null
        Surface(
            selected = isSelected,
            onClick = { state.value = value },
            modifier = modifier,
            shape = RoundedCornerShape(4.dp),
            color = colors,
            contentColor = Color.White,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp,
            border = border,
        ) {
            Text(text = value.name, modifier = modifier)
        }
    }

    /**
     * Going back also reports the current selection, so the wizard can keep it when the user
     * returns.
     */
    override fun navigateBack() {
        applyStepData(
            mapOf("selectedGender" to selectedGenderState.value),
            WizardViewModel.WizardDirection.Backward
        )
    }
}
