/*
 * Shows a fixed "keep your devices close" step: a looping Lottie animation taken from the
 * configured theme, plus a header and description from string resources. onCreateView checks that
 * every expected view exists and keeps them in a binding object. onViewCreated requires a
 * DeviceConditionSettingStep argument, fetches the activity-scoped view model and fills the views.
 */
package com.garmin.account.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.garmin.account.onboarding.models.DeviceConditionSettingStep
import pairing.ComposableSingletons

internal class DeviceConditionStepFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ComposableSingletons? = null
    private lateinit var viewModel : OnboardingViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.onboarding_device_condition_setting_step, container, false)
        // Bind the views by hand; a missing one is reported by its resource name.
        var id = R.id.onboarding_condition_animation
        val animation = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
        if (animation != null) {
            id = R.id.onboarding_condition_space_top
            // Both spaces are only checked for presence; they are not kept in the binding.
            if (ViewBindings.findChildViewById<Space>(view, id) != null) {
                id = R.id.onboarding_condition_space_bottom
                if (ViewBindings.findChildViewById<Space>(view, id) != null) {
                    id = R.id.onboarding_condition_description
                    val description = ViewBindings.findChildViewById<TextView>(view, id)
                    if (description != null) {
                        id = R.id.onboarding_condition_header
                        val header = ViewBindings.findChildViewById<TextView>(view, id)
                        if (header != null) {
                            val root = view as ConstraintLayout
                            binding = ComposableSingletons(root, animation, description, header, 20)
                            return root
                        }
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
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails fast when the step argument is absent; nothing else here reads it.
        arguments?.getParcelable<DeviceConditionSettingStep>("DeviceConditionStepKey") ?: throw Exception("No DeviceConditionSettingStep passed into fragment.")
        viewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)

        // The !! relies on onViewCreated running after onCreateView has set the binding.
        val deviceCondition = binding!!.second as LottieAnimationView
        // The animation comes from the shared config's theme, not from the step argument.
        deviceCondition.setAnimation(viewModel.config.theme.deviceConditionAnimationResId)
        // Loop forever.
        deviceCondition.repeatCount = -1

        val header = binding!!.fourth as TextView
        // Header and description always use the same two string resources.
        header.text = requireContext().getString(R.string.keep_your_devices_close)

        val description = binding!!.third as TextView
        description.text = requireContext().getString(R.string.keep_your_devices_close_description)
    }
}
