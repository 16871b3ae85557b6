/*
 * Shows one two-choice onboarding step: a header, two toggle buttons that act as a single-choice
 * pair, and a Lottie animation. The labels, option values and images come from a BinarySettingStep
 * passed in the fragment arguments. The chosen value goes into the activity-scoped
 * OnboardingViewModel's stepAnswers, so it is still there when the user moves between steps. Every
 * selection change passes through selectOption, which also enables or disables the host activity's
 * primary button.
 */
package com.garmin.account.onboarding.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import animation.period.DeviceSyncWorker
import app.onboarding4.BannerClickListener
import com.airbnb.lottie.LottieAnimationView
import com.garmin.account.onboarding.models.BinarySettingOption
import com.garmin.account.onboarding.models.BinarySettingStep

internal class BinarySettingStepFragment<T: Any> : Fragment() {
    private val binding: DeviceSyncWorker? get() = _binding

    /**
     * These read null once the view is destroyed, which is why every caller uses safe calls.
     */
    private val primaryToggle: ToggleButton? get() = binding?.third?.let { it as ToggleButton }
    private val secondaryToggle: ToggleButton? get() = binding?.fourth?.let { it as ToggleButton }

    private var _binding: DeviceSyncWorker? = null
    private lateinit var settingsStep: BinarySettingStep<T>
    private lateinit var onboardingViewModel: OnboardingViewModel
    private var selectedValue: T? = null
    /**
     * Copied from the step in onViewCreated; it controls only whether user clicks replay the
     * animation.
     */
    private var animateOptionChange: Boolean = false

    /**
     * Set in onAttach; selectOption casts it to OnboardingSettingsActivity to reach the primary
     * button.
     */
    private var host: BannerClickListener? = null

    /**
     * A null option clears selectedValue and disables the primary button, but leaves any answer
     * already stored in stepAnswers untouched.
     */
    private fun selectOption(option: BinarySettingOption<T>?, animate: Boolean) {
        val newAnswer = option?.value
        if (newAnswer != null) {
            // The answer is stored under the primary option's key whichever option is chosen, and
            // onViewCreated reads that key first.
            onboardingViewModel.stepAnswers[settingsStep.primaryOption.key] = newAnswer
        }
        selectedValue = newAnswer

        // The primary button is enabled only while a value is selected; a host that is not an
        // OnboardingSettingsActivity makes this cast throw.
        host?.let {
            (it as OnboardingSettingsActivity).primaryButton.isEnabled = newAnswer != null
        }

        if (animate) {
            // With an option the animation shows that option's resource; with none it falls back
            // to the step's own image.
            if (option != null) {
                binding?.fifth?.let { (it as LottieAnimationView).setAnimation(option.resId) }
            } else {
                binding?.fifth?.let { (it as LottieAnimationView).setAnimation(settingsStep.imageResId) }
            }
            binding?.fifth?.let { (it as LottieAnimationView).playAnimation() }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting context does not implement BannerClickListener.
        host = context as BannerClickListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.onboarding_settings_fragment_binary, container, false)
        // Bind the views by hand; a missing one is reported by its resource name.
        var id = R.id.onboarding_binary_header
        val header = ViewBindings.findChildViewById<TextView>(view, id)
        if (header != null) {
            id = R.id.onboarding_binary_primary_option
            val primaryOption = ViewBindings.findChildViewById<ToggleButton>(view, id)
            if (primaryOption != null) {
                id = R.id.onboarding_binary_secondary_option
                val secondaryOption = ViewBindings.findChildViewById<ToggleButton>(view, id)
                if (secondaryOption != null) {
                    id = R.id.onboarding_binary_animation
                    val animation = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                    if (animation != null) {
                        val root = view as LinearLayout
                        _binding = DeviceSyncWorker(root, header, primaryOption, secondaryOption, animation, 11, false)
                        return root
                    }
                }
            }
        }
        // id holds the last resource looked up, so the message names the first absent view in
        // lookup order.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so all step fragments and the activity share one view model and
        // its stepAnswers.
        onboardingViewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)

        settingsStep = arguments?.getParcelable<BinarySettingStep<T>>("BinaryStepKey") ?: throw Exception("No BinarySettingStep passed into fragment.")
        animateOptionChange = settingsStep.animateOptionChange

        binding?.let {
            (it.second as TextView).text = settingsStep.headerText
        }

        val primaryButtonLabel = settingsStep.primaryOption.displayString
        // text, textOn and textOff are identical so the label does not change with the checked
        // state.
        primaryToggle?.let {
            it.text = primaryButtonLabel
            it.textOn = primaryButtonLabel
            it.textOff = primaryButtonLabel
        }

        val secondaryButtonLabel = settingsStep.secondaryOption.displayString
        secondaryToggle?.let {
            it.text = secondaryButtonLabel
            it.textOn = secondaryButtonLabel
            it.textOff = secondaryButtonLabel
        }

        // Restores an earlier answer, primary key first. For example, a stored value equal to
        // primaryOption.value starts with the primary toggle checked. A value matching neither
        // option leaves both unchecked and the primary button disabled.
        val initialAnswer = (onboardingViewModel.stepAnswers[settingsStep.primaryOption.key]
                ?: onboardingViewModel.stepAnswers[settingsStep.secondaryOption.key])
        when (initialAnswer) {
            settingsStep.primaryOption.value -> {
                // The initial state always animates, whatever animateOptionChange says.
                selectOption(settingsStep.primaryOption, true)
                primaryToggle?.isChecked = true
            }
            settingsStep.secondaryOption.value -> {
                selectOption(settingsStep.secondaryOption, true)
                secondaryToggle?.isChecked = true
            }
            else -> {
                selectOption(null, true)
            }
        }

        // Clicking a ToggleButton flips its own state, so both states are set afterwards: clicking
        // the option that is already checked keeps it checked, and the other option is cleared.
        primaryToggle?.setOnClickListener {
            selectOption(settingsStep.primaryOption, animateOptionChange)
            primaryToggle?.isChecked = true
            secondaryToggle?.isChecked = false
        }
        secondaryToggle?.setOnClickListener {
            selectOption(settingsStep.secondaryOption, animateOptionChange)
            secondaryToggle?.isChecked = true
            primaryToggle?.isChecked = false
        }
    }
}
