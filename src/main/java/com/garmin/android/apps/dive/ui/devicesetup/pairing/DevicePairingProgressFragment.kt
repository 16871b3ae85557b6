/*
 * Shows the progress of pairing a scanned device in the setup wizard and starts that pairing. On
 * the first view creation, meaning no progress value exists yet, it does one of two things. If the
 * device is already associated with the companion device manager, or has no MAC address, it starts
 * setup directly. Otherwise it asks the system to associate the device and also starts a 30-second
 * fallback. startDeviceSetup puts the activity and a strategy factory into the activity-scoped
 * view model's pairing handler. It then creates one BlePairingCoordinator per handler, prepares
 * the pairing state, launches the setup strategy and emits Started. Progress values animate the
 * bar, and failures hide it.
 */
package com.garmin.android.apps.dive.ui.devicesetup.pairing

import android.animation.ObjectAnimator
import android.app.Activity
import android.companion.AssociationRequest
import android.companion.BluetoothDeviceFilter
import android.companion.CompanionDeviceManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.android.apps.dive.ui.devicesetup.SimpleDeviceSetupFragment
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ScannedDeviceInfo
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.setup.DeviceSetupInitializer
import app.helpers.PairingHelper
import com.garmin.android.apps.dive.ui.collectFlow
import app.galmerel.DiveGdiProxy
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.observeData
import app.dive.util3.AppLogger
import app.devicesetup.pairing.BlePairingCoordinator
import app.devicesetup.pairing.CompanionCallback
import app.devicesetup.pairing.PairingEventCollector
import app.devicesetup.pairing.PairingDispatchFunction
import status.PairingStatus
import app.device.TaskStatus

class DevicePairingProgressFragment : SimpleDeviceSetupFragment() {

    /**
     * Set only when an association dialog is requested, and then holds the 30-second fallback job;
     * otherwise it stays null.
     */
    var associationJob: Job? = null

    /**
     * Scoped to the activity, so the pairing handler and its coordinator outlive this fragment's
     * view; the factory reads displayedDevice only when the model is first created.
     */
    val viewModel by activityViewModels<DevicePairingProgressViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DevicePairingProgressViewModel(displayedDevice) as T
        }
    }
    /**
     * Throws if the arguments lack the device, so the fragment has to be built with a bundle that
     * stores it under this key, as DevicePairingProgressStep does.
     */
    val displayedDevice by lazy { requireNotNull(arguments?.getParcelable<DisplayedDevice>("scannedDeviceKey")) }
    val hasAlreadyUpdatedPrimaryWearable by lazy { requireArguments().getBoolean("hasAlreadyUpdatedPrimaryWearableKey") }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is started; any result other than RESULT_OK does nothing here.
     */
    val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                startDeviceSetup()
            }
        }

    override fun onResume() {
        super.onResume()
        // Each progress value animates the bar over 2000 ms.
        observeData(viewModel.progressLiveData, viewLifecycleOwner) { progress ->
            animateProgress(progress, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val displayedDeviceInfo = displayedDevice.toDisplayedDeviceInfo()
        // Null for a part number that SupportedDevices does not know, and the photo then falls
        // back to DiveComputer.
        val deviceFamily = SupportedDevices.findSupportedDevice(displayedDevice.deviceDTO.partNumber)?.family

        val title = context.getString(R.string.device_pairing_connected_title, displayedDeviceInfo.deviceName)
        setSubtitle(title)

        val message = context.getString(R.string.device_pairing_connected_message, displayedDeviceInfo.deviceName)
        setOptionalText(mView.binding.connectedDescription, message)
        showDevicePhoto(displayedDeviceInfo.imageUrl, deviceFamily ?: DeviceFamily.DiveComputer)

        mView.binding.progressBar.visibility = View.VISIBLE

        val cancelButtonName = context.getString(R.string.common_cancel_p08)
        // Finishing the activity clears the activity-scoped view model, whose onCleared ends
        // pairing.
        configureSecondaryButton(cancelButtonName) {
            requireActivity().finish()
        }

        // Only when the progress LiveData has no value yet; once it has one, for example after the
        // view is recreated mid-pairing, neither association nor setup is started here.
        if (viewModel.progressLiveData.value == null) {
            val address = displayedDevice.bleScannedDevice.macAddress

            if (address != null) {
                //get companion device manager
                val deviceManager = requireContext().getSystemService(CompanionDeviceManager::class.java)
                //does this device already exist?
                if (deviceManager.associations.contains(address)) {
                    startDeviceSetup()
                } else {
                    // Restricts the association dialog to exactly this device's address.
                    val deviceFilter: BluetoothDeviceFilter = BluetoothDeviceFilter.Builder()
                        .setAddress(address)
                        .build()

                    // The argument provided in setSingleDevice() determines whether a single
                    // device name or a list of device names is presented to the user as
                    // pairing options.
                    val builder = AssociationRequest.Builder()
                    builder.addDeviceFilter(deviceFilter)
                    builder.setSingleDevice(true)
                    // DEVICE_PROFILE_WATCH exists only from API 31 (S), so older versions send a
                    // request without a profile.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        builder.setDeviceProfile(AssociationRequest.DEVICE_PROFILE_WATCH)
                    }

                    // Falls back to setup without association if the companion dialog does not report back
                    associationJob = lifecycleScope.launch {
                        // The job runs in the fragment's lifecycleScope, so it is cancelled if the
                        // fragment is destroyed before 30000 ms pass.
                        delay(30000L)
                        startDeviceSetup()
                    }
                    // The fallback is already running when the request is sent, so setup can still
                    // start if no callback arrives.
                    deviceManager.associate(builder.build(), CompanionCallback(this), null)
                }
            } else {
                AppLogger.warn("DevicePairingProgressFragment", "No mac address to link device to", null)
                startDeviceSetup()
            }
        }

        // PairingEventCollector receives (event, paired record) pairs; the event is null while a
        // failure is set.
        collectFlow(viewModel.combinedState, null, PairingEventCollector(this))
        collectFlow(viewModel.failureEvent, null) { event ->
            if (event != null) {
                mView.binding.progressBar.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Can run more than once, from the dialog result, the fallback or onViewCreated. Only the
     * first call for a handler creates a coordinator. Later calls refresh the activity and the
     * factory, and tell the running setup task that the activity is available.
     */
    fun startDeviceSetup() {
        val model = viewModel
        val activity = requireActivity()
        val handler = model.pairingHandler
        // Captures the current activity on every call, so the handler points at the live activity
        // after recreation.
        handler.activityProvider = { activity }
        // The cast throws ClassCastException for any other result type, and the try block where
        // the factory is invoked catches it and reports it as a Device failure.
        handler.createStrategy = { state, productName, listener, callback ->
            PairingDispatchFunction(activity, 0).invoke(state, productName, listener, callback) as DeviceSetupInitializer
        }

        // Let a running setup know that the activity is available again
        val runningCoordinator = handler.coordinator
        if (runningCoordinator != null) {
            runningCoordinator.setupTask?.onActivityStart(runningCoordinator.setupCallback)
        }

        // Checked after the notification above, so a repeat call stops here and does not restart
        // pairing.
        if (handler.coordinator == null) {
            AppLogger.debug("DevicePairingHandler", "Starting device setup")
            val device = handler.device
            val deviceDTO = device.deviceDTO
            val coordinator = BlePairingCoordinator(deviceDTO, handler)
            handler.coordinator = coordinator
            coordinator.activityProvider = handler.activityProvider
            coordinator.createStrategy = handler.createStrategy
            // The coordinator copies the handler's providers at creation; changes made to the
            // handler later are not seen by this coordinator.
            coordinator.attemptState = handler.sync

            val bleScannedDevice = device.bleScannedDevice
            coordinator.cancelPairing()
            val supportedDevice = SupportedDevices.findSupportedDevice(bleScannedDevice.productNumber)
            // Options are null for an unsupported product, and also when the helper has none for a
            // supported one.
            val options = if (supportedDevice != null) PairingHelper.handshakeOptionsFor(supportedDevice) else null

            // Products without handshake options fail as a device failure before
            // PairingStatus.isPairing is set.
            if (options == null) {
                AppLogger.error("BlePairingCoordinator", "Invalid device type for " + bleScannedDevice.productNumber, null)
                coordinator.onPairingFailed(PairingFailureType.Device)
            } else {
                PairingStatus.isPairing = true

                // A new pairing state is needed unless the current one belongs to this device or has no address yet
                val currentState = coordinator.pairingState
                // For example, a stored state for address A is replaced when the scanned device
                // has address B. A stored state with a null address is kept, and setBLEDevice then
                // gives it this device.
                if (currentState == null ||
                    (currentState.macAddress != null && coordinator.pairingState!!.macAddress!! != bleScannedDevice.macAddress)
                ) {
                    coordinator.pairingState = PairingState(ScannedDeviceInfo(deviceDTO), options)
                }
                coordinator.pairingState?.setBLEDevice(bleScannedDevice)
                coordinator.pairingState?.deviceInfo

                // Any exception in this block is logged and reported as a Device failure, and the
                // method returns before Started is emitted. Such exceptions include a null
                // strategy name, a missing createStrategy, or a failing factory or cast.
                val strategy = try {
                    val strategyName = supportedDevice?.let { PairingHelper.setupStrategyClassName(it) }
                    AppLogger.debug("BlePairingCoordinator", "startDeviceSetupIfNeeded executing $strategyName")
                    val pairingState = coordinator.pairingState!!
                    val name = strategyName!!
                    val createStrategy = coordinator.createStrategy
                        ?: throw Exception("null createStrategy callback when calling createStrategy in BlePairingCoordinator")
                    // The task is stored on the coordinator so that later calls can reach it
                    // through onActivityStart.
                    createStrategy(pairingState, name, coordinator.eventListener, coordinator.setupCallback)
                        .also { coordinator.setupTask = it }
                } catch (e: Exception) {
                    AppLogger.error("BlePairingCoordinator", "startDeviceSetupIfNeeded failed: $e", null)
                    coordinator.onPairingFailed(PairingFailureType.Device)
                    return
                }

                strategy.startDeviceSetup()
                // Emitted only after the strategy has started; combinedState passes this event on
                // only while no failure is set.
                handler.events.value = DevicePairingEvent.Started
                DiveGdiProxy.setDeviceSetupWizardState(TaskStatus.STARTED, bleScannedDevice.macAddress)
            }
        }
    }

    /**
     * ObjectAnimator with a single value takes the start from the bar's current progress, so the
     * bar moves linearly from there over 2000 ms, or jumps at once when animate is false.
     */
    fun animateProgress(progress: Int, animate: Boolean) {
        val upTo2000 = if (animate) 2000L else 0L
        ObjectAnimator.ofInt(mView.binding.progressBar, "progress", progress).apply {
            duration = upTo2000
            interpolator = LinearInterpolator()
        }.start()
    }
}
