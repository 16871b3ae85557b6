/*
 * Lets a wizard step pick a birthdate, kept as one Compose MutableState that onCreate creates from
 * saved instance state or the argument bundle. ContentView displays that state. Tapping the date
 * opens a DateDialogFragment limited to dates between 110 and minAge years ago, and the dialog's
 * result listener writes the pick back into the same state. Next, Skip and back navigation each
 * pass the current value to applyStepData under "selectedBirthdate" with their wizard direction,
 * so onCreate must have run before any of them.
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
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garmin.account.onboarding.ui.InputTools
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import org.joda.time.DateTime
import views.setVisible

class SelectBirthdateFragment : BaseSettingsFragment() {
    companion object {
        /**
         * Evaluated once, when the companion object is first initialized, so it stays fixed for
         * the process instead of following today's date. It is an ISO-8601 string that
         * DateTime.parse reads back.
         */
        val defaultBirthdate = DateTime.now().minusYears(41).toString()
    }

    /**
     * Bundle.getString with a default falls back to defaultBirthdate both when the key is missing
     * and when it maps to null.
     */
    private val initialBirthdate by lazy { requireArguments().getString("existingBirthdate", defaultBirthdate) }

    /**
     * getInt yields 0 when the key is missing, which would make the dialog's latest allowed date
     * today.
     */
    val minAge by lazy { requireArguments().getInt("minAge") }

    private val areStepsSkippable by lazy { requireArguments().getBoolean("areStepsSkippable") }

    lateinit var mSelectedBirthdate: MutableState<String>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the saved pick wins over initialBirthdate. onSaveInstanceState writes
        // it under the same key.
        mSelectedBirthdate = mutableStateOf(savedInstanceState?.getString("selectedBirthdate") ?: initialBirthdate)
        // The date dialog hands its pick back under this fragment's class name.
        childFragmentManager.setFragmentResultListener(SelectBirthdateFragment::class.java.name, this) { _, result ->
            result.getString(DateDialogFragment.SELECTED_VALUE)?.let { mSelectedBirthdate.value = it }
        }
    }

    private fun hideKeyboard() = InputTools.hideKeyboard(this)

    /** The birthdate shown as a button that opens the date dialog. */
    @Composable
    fun birthdateText(text: String, onClick: () -> Unit, modifier: Modifier) = BaseSettingsButton(text, onClick, modifier)

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the key onCreate reads, so a recreated fragment shows the last pick rather than the
        // initial birthdate.
        outState.putString("selectedBirthdate", mSelectedBirthdate.value)
        super.onSaveInstanceState(outState)
    }

    @Composable
    fun ContentView(
        selectedBirthdate: MutableState<String>
    ) {
        val scrollState = rememberScrollState()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            val image = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.app_layout_animation_select_birthday))
            LottieAnimation(
                composition = image.value,
                modifier = Modifier
                    .padding(horizontal = 32.dp, vertical = 64.dp)
                    .size(150.dp)
            )

            val modifier =
                Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .defaultMinSize(minWidth = 240.dp)

            // Parses the stored ISO string and formats it with an abbreviated month in the default
            // locale, for example the fifth of March 1984 becomes "Mar 05, 1984".
            val birthdate = DateTime.parse(selectedBirthdate.value).toString("MMM dd, yyyy")

            birthdateText(
                birthdate,
                {
                    hideKeyboard()
                    // Both limits count back from today: from 110 years ago to minAge years ago.
                    val minMillis = DateTime.now().minusYears(110).millis
                    // With minAge 16, the latest selectable day is exactly 16 years before the
                    // moment of the tap, so users younger than minAge cannot be chosen.
                    val maxMillis = DateTime.now().minusYears(minAge).millis
                    // Read from the state at tap time so the dialog opens on the current pick,
                    // while the first argument below still carries initialBirthdate.
                    val savedSelection = DateTime.parse(mSelectedBirthdate.value).millis

                    // Shown in the child fragment manager, which is where onCreate registered the
                    // result listener keyed by this class name.
                    createWithOptionalParameters(
                        DateTime.parse(initialBirthdate).toString(),
                        DateDialogFragment::class.java,
                        String::class.java,
                        SelectBirthdateFragment::class.java,
                        DateDialogFragment.MIN_DATE_MILLIS to minMillis,
                        DateDialogFragment.MAX_DATE_MILLIS to maxMillis,
                        DateDialogFragment.SAVED_SELECTED_DATE_MILLIS to savedSelection
                    ).show(childFragmentManager, DateDialogFragment.DIALOG_TAG)
                },
                modifier
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            headerText.text = getString(R.string.fitness_profile_go_ahead_and_set_birthday_to_help_determin)
        }

        // The composable reads mSelectedBirthdate.value, so a value set by the dialog listener
        // recomposes the date text.
        setComposeContent {
            ContentView(
                selectedBirthdate = mSelectedBirthdate
            )
        }

        binding?.apply {
            nextButton.setOnClickListener { _ ->
                applyStepData(
                    mapOf(
                        "selectedBirthdate" to mSelectedBirthdate.value
                    ),
                    WizardViewModel.WizardDirection.Forward
                )
            }
        }

        areStepsSkippable.let { areStepsSkippable ->
            binding?.skipButton?.apply {
                // Skip sends the same data as Next, only with the Skip direction. When steps are
                // not skippable the button is hidden and gets no listener.
                if (areStepsSkippable) {
                    setOnClickListener { _ ->
                        applyStepData(
                            mapOf(
                                "selectedBirthdate" to mSelectedBirthdate.value
                            ),
                            WizardViewModel.WizardDirection.Skip
                        )
                    }
                } else {
                    setVisible(false)
                }
            }
        }
    }

    override fun navigateBack() {
        // Apply the selected birthdate when navigating back.
        applyStepData(
            mapOf(
                "selectedBirthdate" to mSelectedBirthdate.value
            ),
            WizardViewModel.WizardDirection.Backward
        )
    }
}
