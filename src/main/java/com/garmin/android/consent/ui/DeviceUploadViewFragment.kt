/*
 * Shows the device upload consent switch and turns the user's toggles into consent updates. It
 * follows the text states of the activity-scoped ConsentViewModel: a loading state shows the
 * progress bar, and a loaded state installs the toggle callback. A second observer handles the
 * other states through DeviceUploadStateObserver. Each toggle shows the switch and sends the
 * inverted value to updateDeviceUploadConsent.
 */
package com.garmin.android.consent.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.garmin.android.consent.R
import com.garmin.android.consent.ui.view.DeviceUploadConsentView

import consentstate.ConsentLoadedState
import app.consent.ui.ConsentViewModelFactory
import app.consent.ui.ConsentLoadingState
import app.consent.ui.DeviceUploadStateObserver
import app.consent.ObserverAdapter

/**
 * DeviceUploadViewFragment - Contains the DeviceUploadConsentView Custom View
 */
class DeviceUploadViewFragment : Fragment() {

    internal val viewModel: ConsentViewModel by activityViewModels { ConsentViewModelFactory() }
    /**
     * This is set in onViewCreated, and the observers and showUploadSwitch use it, so none of them
     * may run before that.
     */
    internal lateinit var deviceUploadView: DeviceUploadConsentView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_device_upload_view, container, false)
    }

    /**
     * Looks up the [DeviceUploadConsentView] and observes the text data of the viewModel.
     */
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        deviceUploadView = v.findViewById(R.id.deviceUploadView)
        deviceUploadView.setOnClickListener {
        }

        viewModel._textData.observe(viewLifecycleOwner, Observer { state ->

            when (state) {
                ConsentLoadingState -> {
                    deviceUploadView.showProgressBar()
                }
                is ConsentLoadedState -> {
                    // The callback is set again on each loaded state, and it passes !it, so the
                    // value sent is the inverse of the one the view reports.
                    deviceUploadView.uploadToggledCallback = {
                        showUploadSwitch()
                        viewModel.updateDeviceUploadConsent(!it)
                    }
                }
                else -> Unit
            }
        })
        // The fetched upload state, update results and errors (DeviceUploadStateObserver mode 1).
        viewModel._textData.observe(viewLifecycleOwner, ObserverAdapter(DeviceUploadStateObserver(this, 1), 20))
    }

    /**
     * Hides the progress bar, flips the switch and makes it visible. ensureDeviceUploadSwitch is
     * called first, before the switch is touched.
     */
    fun showUploadSwitch() {
        deviceUploadView.ensureDeviceUploadSwitch()
        deviceUploadView.progressBar.visibility = View.GONE
        deviceUploadView.deviceUploadSwitch.toggle()
        deviceUploadView.deviceUploadSwitch.visibility = View.VISIBLE
    }
}
