/*
 * Shows a full-screen, transparent, title-less dialog with the image and display name of the
 * device passed in the fragment arguments, closed by its OK button. The listener is registered in
 * onViewCreated and removed in onDestroyView, so a device connection also closes the dialog, but
 * only while the view exists.
 */
package com.garmin.android.apps.dive.ui.home.onboarding

import fragment.binding.FragmentBindingObserver
import databinding.DialogOnboardingCompleteLaterBinding
import app.devicebroadcast.DeviceBroadcastRegistry
import app.devices4.ImageCache

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord

import kotlinx.coroutines.launch

/**
 * Full-screen dialog shown when onboarding of a device is to be completed later.
 */
class OnboardingCompleteLaterFragment : DialogFragment() {
    private val bindingDelegate: FragmentBindingObserver =
        FragmentBindingObserver()
    private val viewBinding: DialogOnboardingCompleteLaterBinding by bindingDelegate

    /**
     * Lazy, so the argument is first read in onViewCreated; if there is no parcelable under
     * ARG_DEVICE, the !! throws.
     */
    private val deviceRecord: DeviceRecord by lazy { arguments?.getParcelable(ARG_DEVICE)!! }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // requestFeature must run before the window's content is set, which is why it sits in
            // onCreateDialog.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Only the OK button or a connect event closes it; taps outside do not.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return bindingDelegate.bind(DialogOnboardingCompleteLaterBinding.inflate(inflater, null, false), this, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DeviceBroadcastRegistry.registerReceiver2(listener)
        viewBinding.apply {
            // If loadImage returns null, the image view is left unchanged.
            lifecycleScope.launch { ImageCache.loadImage(deviceRecord.imageURL)?.let { deviceImageView.setImageBitmap(it) } }
            // Using the state-loss variant avoids an exception if the state has already been
            // saved.
            okButton.setOnClickListener { dismissAllowingStateLoss() }
            onboardingCompleteLaterText.text = getString(
                R.string.onboarding_complete_later_text,
                deviceRecord.displayName,
                getString(R.string.dive)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Listens for device events while the view exists.
     */
    private val listener = object : DeviceEventListener() {
        // Any connected device dismisses the dialog, because deviceId is not compared with
        // deviceRecord.
        override fun onConnected(deviceId: Long) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onViewCreated, so a recreated view does not leave a
        // second listener registered.
        DeviceBroadcastRegistry.unregisterReceiver2(listener)
    }

    companion object {
        /** The argument that holds the DeviceRecord; HomeFragment sets it. */
        const val ARG_DEVICE = "DeviceKey"
    }
}
