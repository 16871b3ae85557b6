/*
 * Shows the progress of a device-family scan and reacts to its result. onCreateView looks up four
 * required views and binds them, and onViewCreated prepares the activity-scoped view model from
 * scanConfig before showing Searching. updateState stores the state in a field and redraws the
 * status text, retry button and photo ring from it. Observers, prerequisite callbacks and resume
 * all redraw from that stored state. The retry button and onCancel each start a
 * NotFoundTimeoutCoroutine job kept in scanJob. A DevicesFound result cancels that job, shows
 * Found and launches the navigation coroutine.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.ui.devicesetup.PairingDevicePhoto
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar
import app.binding.FragmentDeviceFamilyScanBinding
import fragment.binding.FragmentBindingObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import livedata.observeData
import app.devicescan.prereq.PrereqResolveState
import com.garmin.android.apps.dive.ui.common.RowConfig

class DeviceFamilyScanFragment : BaseDeviceScanFragment() {

    /**
     * Holds the bound views. getBinding reads them from here, so it is only usable between
     * onCreateView and the view's destruction.
     */
    val binding = FragmentBindingObserver()
    val viewModel: DeviceInfoViewModel by activityViewModels()
    /**
     * The last state passed to updateState. updatePhotoRing reads it, and the LiveData observers
     * and onResolveState pass it back in to redraw without changing state.
     */
    var state: State = State.Searching
    /**
     * The current timeout job. Each restart cancels the previous job before launching a new one,
     * so at most one started here is running.
     */
    var scanJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_device_family_scan, null, false)
        // Each successful lookup moves this to the next ID, so the exception names the first view
        // that was not found. For example, a missing status view reports
        // device_family_scan_status.
        var missingId = R.id.device_family_scan_button
        val button = ViewBindings.findChildViewById<Button>(view, R.id.device_family_scan_button)
        if (button != null) {
            missingId = R.id.device_family_scan_status
            val statusText = ViewBindings.findChildViewById<TextView>(view, R.id.device_family_scan_status)
            if (statusText != null) {
                missingId = R.id.device_family_scan_photo
                val photo = ViewBindings.findChildViewById<PairingDevicePhoto>(view, R.id.device_family_scan_photo)
                if (photo != null) {
                    missingId = R.id.device_family_scan_toolbar
                    val toolbar = ViewBindings.findChildViewById<PairingToolbar>(view, R.id.device_family_scan_toolbar)
                    if (toolbar != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        val layout = view as ConstraintLayout
                        val fragmentBinding =
                            FragmentDeviceFamilyScanBinding(layout, button, statusText, photo, toolbar)
                        return binding.bind(
                            fragmentBinding,
                            this,
                            null
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = getBinding(null) as FragmentDeviceFamilyScanBinding
        // Runs before the first updateState, so the view model already reflects the configured
        // source when Searching is drawn.
        viewModel.updateForSource(scanConfig.deviceInfoSource, requireContext())
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
        binding.button.setOnClickListener {
            // A retry shows Searching first, then replaces any running timeout job with a fresh
            // one.
            updateState(State.Searching)
            scanJob?.cancel(null)
            scanJob = lifecycleScope.launch { NotFoundTimeoutCoroutine() }
        }

        // Every new view starts in Searching, whatever state was stored before.
        updateState(State.Searching)
    }

    fun getBinding(onBind: (FragmentDeviceFamilyScanBinding.() -> Unit)?): ViewBinding {
        return binding.getBinding(onBind)
    }

    /**
     * Builds a main line from the state and an optional status line, sets the retry button
     * visibility, then refreshes the ring. Only NotFound shows the button.
     */
    fun updateState(newState: State) {
        state = newState

        val context = requireContext()
        var additional: String? = null
        val binding = getBinding(null) as FragmentDeviceFamilyScanBinding
        val button = binding.button

        val mainText = when (newState) {
            State.Searching -> {
                val deviceInfoSource = scanConfig.deviceInfoSource
                // The wording depends only on the kind of source. Type-based sources share one
                // string, and a target device gets its own.
                val searchingText = when (deviceInfoSource) {
                    is DeviceInfoSource.DeviceType,
                    is DeviceInfoSource.DeviceTypes -> {
                        getString(R.string.device_family_scan_searching)
                    }

                    is DeviceInfoSource.TargetDevice -> {
                        getString(R.string.device_family_scan_target_device)
                    }

                    is DeviceInfoSource.BleScan -> {
                        // A BleScan source throws IllegalStateException here, so this fragment
                        // cannot draw Searching for that source.
                        error("Not handled")
                    }
                }
                additional = getStatusText(context)
                button.visibility = View.GONE
                searchingText
            }

            State.NotFound -> {
                val notFoundText = getString(R.string.no_devices_found)
                additional = getStatusText(context)
                button.visibility = View.VISIBLE
                notFoundText
            }

            State.Found -> {
                // The current device name is formatted into the found string. Found adds no status
                // line.
                val foundText = getString(R.string.device_family_scan_found, viewModel.deviceNameLiveData.value)
                button.visibility = View.GONE
                foundText
            }
        }

        // Null parts are dropped and the rest are joined with a blank line. For example, Searching
        // gives "searching text\n\nstatus text", while Found gives the main text alone.
        val combined = listOfNotNull(mainText, additional).joinToString("\n\n")

        binding.statusText.run {
            val currentText = text
            // Only a change from existing text is announced, and only the main line is spoken. The
            // first fill of an empty view stays silent.
            if (!currentText.isNullOrEmpty()) {
                announceForAccessibility(mainText)
            }
            text = combined
        }

        // Runs after state is assigned, because the ring is chosen from the stored state.
        updatePhotoRing()
    }

    fun updatePhotoRing() {
        val photo = (getBinding(null) as FragmentDeviceFamilyScanBinding).photo
        // No info or NoPhoto hides the ring. With a Photo, Searching and NotFound share the
        // searching ring and only Found changes it.
        when (viewModel.deviceInfoLiveData.value) {
            null, NoPhoto -> photo.setRingState(PairingDevicePhoto.RingState.Hidden)
            is Photo -> {
                when (state) {
                    State.Searching,
                    State.NotFound -> photo.setRingState(PairingDevicePhoto.RingState.Searching)

                    State.Found -> photo.setRingState(PairingDevicePhoto.RingState.Found)
                }
            }
        }
    }

    fun getStatusText(context: Context): String {
        // Only the first family of the source counts. A source with no families falls back to the
        // dive computer text, the same as both dive computer families.
        return when (scanConfig.deviceInfoSource.familiesIfApplicable.firstOrNull()) {
            null, DeviceFamily.DiveComputer, DeviceFamily.StandaloneDiveComputer -> {
                context.getString(R.string.dive_computer_scan_status)
            }

            // Sensor text includes the current device name from the view model.
            DeviceFamily.Sensor -> context.getString(R.string.device_family_scan_sensor, viewModel.deviceNameLiveData.value)

            DeviceFamily.Buoy -> ""
        }
    }

    override fun onCancel() {
        super.onCancel()
        // A cancelled scan restarts the timeout in the same way as the retry button.
        scanJob?.cancel(null)
        scanJob = lifecycleScope.launch { NotFoundTimeoutCoroutine() }
    }

    override fun handleScanResult(scanResult: ScanDevicesState) {
        // Only DevicesFound carries device info. Other results return early and leave
        // the state unchanged.
        val deviceInfo = when (scanResult) {
            is DevicesFound -> scanResult.devices
            NoDevices -> null
        } ?: return

        // Stops any pending timeout before Found is shown. The field keeps the cancelled job until
        // the next restart.
        scanJob?.cancel(null)
        updateState(State.Found)
        // Runs in lifecycleScope, so it is cancelled with the fragment. Found shows for 3 s, then the
        // devices travel under the "discoveredDevice" key, as from the other scan steps.
        lifecycleScope.launch {
            FoundDeviceNavigationCoroutine(deviceInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        // Observers are removed first, so repeated resumes never stack duplicate observers on the
        // same view owner.
        viewModel.deviceNameLiveData.removeObservers(viewLifecycleOwner)
        viewModel.deviceInfoLiveData.removeObservers(viewLifecycleOwner)
        // A name change redraws both the ring and the text for the unchanged current state.
        observeData(viewModel.deviceNameLiveData, viewLifecycleOwner) {
            updatePhotoRing()
            updateState(state)
        }
        observeData(viewModel.deviceInfoLiveData, viewLifecycleOwner, ScanStateObserverUnusedRoles(this, 1))
    }

    override fun onResolveState(status: PrereqResolveState) {
        // Resolving a prerequisite redraws the current state without moving to another one.
        updateState(state)
    }

    /**
     * Searching is the start state. The retry button is the way out of NotFound, and Found is
     * reached only from handleScanResult.
     */
    enum class State {
        Searching,
        NotFound,
        Found
    }
}
