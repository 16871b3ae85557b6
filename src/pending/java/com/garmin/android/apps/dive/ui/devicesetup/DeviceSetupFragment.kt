/*
 * Renders one device setup screen, whose content is fixed by a single DeviceSetupStep passed in
 * the fragment arguments. onAttach reads the step, and onCreateView inflates the layout and hands
 * its binding to the delegated holder. onActivityCreated then fetches the view model shared
 * through the host activity and keeps the progress bar and texts in step with its LiveData. It
 * also picks the image and the primary and secondary buttons for the step. The step must be read
 * in onAttach before onActivityCreated uses it, because the field is lateinit.
 */
package com.garmin.android.apps.dive.ui.devicesetup

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.FragmentDevicePairingBinding
import livedata.observeData
import com.garmin.reusablecomponents.ViewBindingHolder
import com.garmin.reusablecomponents.ViewBindingHolderImpl
import com.garmin.reusablecomponents.apps.GarminAppPacks
import com.garmin.ui.extensions.setVisibilityState
import com.garmin.ui.extensions.showOrHide

class DeviceSetupFragment : Fragment(),
    ViewBindingHolder<FragmentDevicePairingBinding> by ViewBindingHolderImpl() {
    lateinit var mSetupViewModel: DeviceSetupViewModel

    /**
     * Set once in onAttach and never changed afterward, so each step needs its own fragment
     * instance.
     */
    lateinit var mDeviceSetupStep: DeviceSetupStep

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A missing bundle, a missing key or a value of another type all give null through the
        // safe cast. The elvis then throws, and the attach fails instead of showing a screen with
        // no step.
        val pairingStep = arguments?.getSerializable("PairingStepKey") as? DeviceSetupStep
        pairingStep?.let {
            mDeviceSetupStep = it
        } ?: throw Exception("Pairing step is null in fragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching to the container to the fragment manager. Every later
        // requireBinding call casts the stored binding back to this layout's type.
        return bind(
            FragmentDevicePairingBinding.inflate(inflater, container, false),
            this,
            null
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            // Scoping the model to the activity lets every setup fragment in that activity read
            // the same progress and device info.
            mSetupViewModel = ViewModelProviders.of(it).get(DeviceSetupViewModel::class.java)

            observeData(mSetupViewModel.progressPercentage, viewLifecycleOwner) { progress ->
                (requireBinding(null) as FragmentDevicePairingBinding).devicePairingProgressBar.progress = progress ?: DEFAULT_VALUE
            }

            (requireBinding(null) as FragmentDevicePairingBinding).devicePairingTitle.text = mDeviceSetupStep.getTitle(
                mSetupViewModel.mergedDeviceInfo.value?.deviceName
            )
            (requireBinding(null) as FragmentDevicePairingBinding).devicePairingPrimaryLabel.text =
                mDeviceSetupStep.getDescription(mSetupViewModel.mergedDeviceInfo.value?.deviceName)

            // The texts were set once just above from the current value, so the screen has them
            // before this observer first fires. A device name that arrives later re-runs getTitle
            // and getDescription.
            observeData(mSetupViewModel.mergedDeviceInfo, viewLifecycleOwner) { deviceInfo ->
                (requireBinding(null) as FragmentDevicePairingBinding).devicePairingTitle.text =
                    mDeviceSetupStep.getTitle(deviceInfo?.deviceName)
                (requireBinding(null) as FragmentDevicePairingBinding).devicePairingPrimaryLabel.text =
                    mDeviceSetupStep.getDescription(deviceInfo?.deviceName)
            }

            // Setup view that is common for all views.
            // Skip all actions if activity is null
            activity?.let {
                // Hide the animation by default
                (requireBinding(null) as FragmentDevicePairingBinding).devicePairingLottieAnim.setVisibilityState(false)

                // Only Start shows the animation, and every other step, CheckPrereqs included,
                // keeps the hidden state set just above.
                if (mDeviceSetupStep == DeviceSetupStep.Start) {
                    (requireBinding(null) as FragmentDevicePairingBinding).devicePairingLottieAnim.setVisibilityState(true)
                }

                // Only Success, the two network failures and Syncing set an image, and all other
                // steps hide the image view with GONE.
                when (mDeviceSetupStep) {
                    DeviceSetupStep.Success -> {
                        val successImage =
                            ContextCompat.getDrawable(it, R.drawable.success_icon_placeholder)
                        (requireBinding(null) as FragmentDevicePairingBinding).devicePairingSecondaryImage.setImageDrawable(successImage)
                    }
                    DeviceSetupStep.FailurePairingNetwork -> {
                        val failureImage =
                            ContextCompat.getDrawable(it, R.drawable.pairing_error_placeholder)
                        (requireBinding(null) as FragmentDevicePairingBinding).devicePairingSecondaryImage.setImageDrawable(failureImage)
                    }
                    DeviceSetupStep.FailureSyncingNetwork -> {
                        val failureImage =
                            ContextCompat.getDrawable(it, R.drawable.pairing_error_placeholder)
                        (requireBinding(null) as FragmentDevicePairingBinding).devicePairingSecondaryImage.setImageDrawable(failureImage)
                    }
                    DeviceSetupStep.Syncing -> {
                        // applyDimension multiplies the dp value by the screen density, so at
                        // density 2.0 the 48dp square becomes 96 pixels, truncated by toInt.
                        val drawable = ContextCompat.getDrawable(it, R.drawable.sync_large_white)
                        // 48dp converted to pixels
                        val dimensionInPixels = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            48f,
                            it.resources.displayMetrics
                        ).toInt()

                        // Resize the image
                        (requireBinding(null) as FragmentDevicePairingBinding).devicePairingSecondaryImage.apply {
                            // The params object is changed in place and then assigned back,
                            // because setting layoutParams requests a new layout so the new size
                            // takes effect.
                            layoutParams = (requireBinding(null) as FragmentDevicePairingBinding).devicePairingSecondaryImage.layoutParams.also { params ->
                                params.width = dimensionInPixels
                                params.height = dimensionInPixels
                            }
                        }

                        (requireBinding(null) as FragmentDevicePairingBinding).devicePairingSecondaryImage.setImageDrawable(drawable)
                        (requireBinding(null) as FragmentDevicePairingBinding).devicePairingSecondaryImage.clearAnimation()
                        (requireBinding(null) as FragmentDevicePairingBinding).devicePairingSecondaryImage.animation =
                            AnimationUtils.loadAnimation(it, R.anim.rotate_clockwise_animation)
                    }
                    else -> {
                        (requireBinding(null) as FragmentDevicePairingBinding).devicePairingSecondaryImage.visibility = View.GONE
                    }
                }

                // A null title here makes setupActionButtons hide both primary button styles.
                val primaryContext = DiveApp.appContext()
                val primaryTitle = when (mDeviceSetupStep) {
                    DeviceSetupStep.CheckPrereqs,
                    DeviceSetupStep.Start -> primaryContext.getString(R.string.cancel)
                    DeviceSetupStep.Discovered -> primaryContext.getString(R.string.connect_it)
                    DeviceSetupStep.NotCompatibleGolf, DeviceSetupStep.NotCompatibleGCM -> {
                        // The chosen pack decides both the app name shown and the package checked
                        // for installation.
                        val pack = if (mDeviceSetupStep == DeviceSetupStep.NotCompatibleGCM) {
                            GarminAppPacks.Pack.GCM
                        } else {
                            GarminAppPacks.Pack.Golf
                        }
                        val appName = pack.label()

                        // The label offers to open the app if it is installed, or else to download
                        // it. The name is inserted with String.format on the loaded string.
                        if (GarminAppPacks.isInstalled(primaryContext, pack.packageId())) {
                            primaryContext.getString(R.string.go_to_app).format(appName)
                        } else {
                            primaryContext.getString(R.string.download_garmin_app).format(appName)
                        }
                    }
                    DeviceSetupStep.NeedsReset -> primaryContext.getString(R.string.reset_this_device)
                    DeviceSetupStep.SetAsPreferred -> primaryContext.getString(R.string.replace)
                    DeviceSetupStep.FailurePairingNetwork,
                    DeviceSetupStep.FailurePairingDevice,
                    DeviceSetupStep.FailureSyncingNetwork,
                    DeviceSetupStep.FailureSyncingDevice -> primaryContext.getString(R.string.retry)
                    else -> null
                }

                // The flag is true only for CheckPrereqs and Start, which puts their cancel action
                // in the link-style button. Every other step with a label uses the regular button.
                setupActionButtons(
                    (requireBinding(null) as FragmentDevicePairingBinding).devicePairingPrimaryButton,
                    (requireBinding(null) as FragmentDevicePairingBinding).devicePairingPrimaryButtonLinkStyle,
                    primaryTitle,
                    mDeviceSetupStep in listOf(DeviceSetupStep.CheckPrereqs, DeviceSetupStep.Start)
                ) {
                    activity?.finish()
                }

                val secondaryContext = DiveApp.appContext()
                // Linking, UploadConsent, Cancelled, Troubleshooting, Exit and FatalError fall to
                // else, so they show no secondary button.
                val secondaryTitle = when (mDeviceSetupStep) {
                    DeviceSetupStep.CheckPrereqs,
                    DeviceSetupStep.Start -> secondaryContext.getString(R.string.i_dont_have)
                    DeviceSetupStep.Discovered,
                    DeviceSetupStep.NotCompatibleGolf,
                    DeviceSetupStep.NotCompatibleGCM -> secondaryContext.getString(R.string.i_have_a_different)
                    DeviceSetupStep.Pairing,
                    DeviceSetupStep.NeedsReset,
                    DeviceSetupStep.FailurePairingNetwork,
                    DeviceSetupStep.FailurePairingDevice,
                    DeviceSetupStep.FailureSyncingNetwork,
                    DeviceSetupStep.FailureSyncingDevice -> secondaryContext.getString(R.string.cancel)
                    DeviceSetupStep.Success -> secondaryContext.getString(R.string.finish_now)
                    DeviceSetupStep.SetAsPreferred -> secondaryContext.getString(R.string.keep_current_tracker)
                    DeviceSetupStep.StartSync -> secondaryContext.getString(R.string.sync_now)
                    DeviceSetupStep.Syncing -> secondaryContext.getString(R.string.skip_button)
                    else -> null
                }

                // This flag is the inverse of the primary one. Success and StartSync get the
                // regular button, and every other secondary label uses the link style.
                setupActionButtons(
                    (requireBinding(null) as FragmentDevicePairingBinding).devicePairingSecondaryButton,
                    (requireBinding(null) as FragmentDevicePairingBinding).devicePairingSecondaryButtonLinkStyle,
                    secondaryTitle,
                    mDeviceSetupStep !in listOf(DeviceSetupStep.Success, DeviceSetupStep.StartSync)
                ) {
                    // Both buttons finish the host activity whatever their label, and nothing
                    // happens if no activity is attached.
                    activity?.finish()
                }
                (requireBinding(null) as FragmentDevicePairingBinding).devicePairingProgressBar.progress =
                    mSetupViewModel.progressPercentage.value ?: DEFAULT_VALUE

                // Only show the progress bar while pairing
                (requireBinding(null) as FragmentDevicePairingBinding).devicePairingProgressBar.showOrHide(mDeviceSetupStep == DeviceSetupStep.Pairing)
            }
        }
    }

    /**
     * Shows at most one of the two buttons for an action: the link-style one when hasCallback is
     * true and the regular one otherwise. The label and click listener are set only on the shown
     * button. For example, Start with the cancel label and true shows linkAsButton with that text
     * and hides primaryButton.
     */
    fun setupActionButtons(
        primaryButton: Button,
        linkAsButton: Button,
        buttonLabel: String?,
        hasCallback: Boolean,
        callback: () -> Unit
    ) {
        if (buttonLabel != null) {
            primaryButton.setVisibilityState(!hasCallback)
            linkAsButton.setVisibilityState(hasCallback)

            val button = if (hasCallback) {
                linkAsButton
            } else {
                primaryButton
            }
            button.run {
                text = buttonLabel
                setOnClickListener { callback.invoke() }
            }
        } else {
            // With no label, both styles are hidden and no listener is set.
            primaryButton.visibility = View.GONE
            linkAsButton.visibility = View.GONE
        }
    }

    companion object {
        // Default value if ViewModel fails to return progress percentage
        private const val DEFAULT_VALUE = 0
    }

}
