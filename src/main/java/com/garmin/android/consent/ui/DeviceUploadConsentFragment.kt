/*
 * Hosts the device upload consent screen: it inflates its layout, puts a DeviceUploadViewFragment
 * in the content container, and starts the fetch of the upload consent state. It shares one
 * ConsentViewModel with the activity, so the child fragment sees the states that this fetch posts.
 */
package com.garmin.android.consent.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.garmin.android.consent.R

import app.consent.ui.ConsentViewModelFactory
import app.consent.ui.ConsentViewState
import app.consent.ui.DeviceUploadScreenType.DEVICE_UPLOAD

/**
 * DeviceUploadConsentFragment - This [androidx.fragment.app.Fragment] is the
 * container of DeviceUploadViewFragment.
 */
class DeviceUploadConsentFragment : Fragment() {

    /**
     * The view model is scoped to the activity, so this container and the DeviceUploadViewFragment
     * it adds get the same instance.
     */
    private val viewModel: ConsentViewModel by activityViewModels { ConsentViewModelFactory() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_device_upload_consent, container, false)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the screen type is set again each time the fragment comes
        // back to the foreground.
        viewModel.consentTypeData.value = DEVICE_UPLOAD
    }

    /**
     * Adds the [DeviceUploadViewFragment], observes the text and dialog data of the viewModel
     * and fetches the device upload consent
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        childFragmentManager.beginTransaction()
            .replace(R.id.content, DeviceUploadViewFragment(), "DeviceUploadViewFragment")
            .commit()

        viewModel._textData.observe(viewLifecycleOwner, {
        })

        viewModel._dialogData.observe(viewLifecycleOwner, {
        })

        with(viewModel) { fetchDeviceUploadConsent() }
    }
}
