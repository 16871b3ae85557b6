/*
 * Drives the device setup screens. It holds the current setup step, exposes pairing progress as a
 * percentage, and merges device details from the local database with details found by device
 * fetching, preferring the database record. Construction attaches observers to the step, fetch and
 * pairing LiveData, registers the sync handler's listener with the sync manager, and starts a
 * block that loads the added device and the upload permission. Answers from the UI go to the
 * pairing session's tracker and reset prompts, and each answer clears the pairing status
 * afterwards.
 */
package com.garmin.android.apps.dive.ui.devicesetup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncHandler
import com.garmin.device.pairing.devices.BleScannedDevice

import core.platform.access.CapabilityChecker
import core.platform.access.model.types.Capability
import core.platform.app.client.mobile.ui.setup.DeviceFetchObserver
import core.platform.app.client.mobile.ui.setup.PairingProgressObserver
import core.platform.app.client.mobile.ui.setup.PairingStatusObserver
import core.platform.app.client.mobile.ui.setup.ProgressMapper
import core.platform.app.client.mobile.ui.setup.StepObserver
import core.platform.app.client.mobile.ui.setup.StepStateHolder
import core.platform.app.client.mobile.ui.setup.fetch.DeviceFetcher
import core.platform.app.client.mobile.ui.setup.fetch.FatalErrorListener
import core.platform.app.client.mobile.ui.setup.pairing.PairingHandler
import core.platform.device.pairing.dto.DeviceDto
import core.platform.device.pairing.flow.steps.ActivityTrackerPromptHandler
import core.platform.device.pairing.flow.steps.ResetPromptHandler
import core.platform.device.transfer.sync.SyncManager
import app.lifecycle3.CombinedLiveData

import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

import m.a.w0

/**
 * Acts as the FatalErrorListener for the DeviceFetcher it creates with itself, so a fatal fetch
 * error moves the step to FatalError.
 */
class DeviceSetupViewModel(
    initialStep: DeviceSetupStep,
    addedDeviceUnitId: Long,
) : ViewModel(),
    FatalErrorListener {
    enum class DevicePairingApp { Dive, GCM, Golf }

    class DeviceDisplayInfo(
        var deviceName: String?,
        var imageUrl: String?,
        var deviceId: Long?,
        var macAddress: String?,
    )

    class PairingInfo(
        val deviceDTO: DeviceDto,
        val bleScannedDevice: BleScannedDevice,
        val app: DevicePairingApp,
    )

    class DeviceSetupViewModelFactory(
        private val initialStep: DeviceSetupStep,
        private val addedDeviceUnitId: Long,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // create ignores modelClass and always builds a DeviceSetupViewModel, so the unchecked
            // cast is correct only when that class is requested.
            return DeviceSetupViewModel(this.initialStep, this.addedDeviceUnitId) as T
        }
    }

    /**
     * step exposes this holder's state, so writes to stepState.state from startPairing and
     * onFatalError reach every observer of step.
     */
    private val stepState: StepStateHolder = StepStateHolder(initialStep)
    private val deviceFetcher: DeviceFetcher = DeviceFetcher(this)
    private val pairingHandler: PairingHandler = PairingHandler()
    private val syncHandler: DeviceSyncHandler = DeviceSyncHandler()
    private val deviceInfo: MutableLiveData<DeviceDisplayInfo> = MutableLiveData<DeviceDisplayInfo>()
    val step: LiveData<DeviceSetupStep> = this.stepState.state
    val progressPercentage: LiveData<Int> =
        Transformations.map(this.pairingHandler.progress, ProgressMapper)
    /**
     * Recomputes whenever either source changes. A stored database record always wins, so later
     * fetch updates are not shown once deviceInfo has a value. For example, if no row exists for
     * the unit id, deviceInfo stays null and the name comes from the fetched productDisplayName.
     */
    val mergedDeviceInfo: CombinedLiveData<DeviceDisplayInfo> =
        CombinedLiveData(arrayOf<LiveData<*>>(this.deviceInfo, this.deviceFetcher.pairingInfo)) {
            val fetchInfo = deviceFetcher.pairingInfo.value
            deviceInfo.value
                ?: DeviceDisplayInfo(
                    fetchInfo?.deviceDTO?.productDisplayName,
                    fetchInfo?.deviceDTO?.imageUrl,
                    fetchInfo?.deviceDTO?.deviceId,
                    fetchInfo?.bleScannedDevice?.macAddress,
                )
        }

    /**
     * observeForever needs no lifecycle owner, so these observers run whether or not a screen is
     * showing.
     */
    init {
        step.observeForever(StepObserver(this))
        deviceFetcher.pairingInfo.observeForever(DeviceFetchObserver(this))
        pairingHandler.progress.observeForever(PairingProgressObserver(this))
        pairingHandler.status.observeForever(PairingStatusObserver(this))
        // The session callback is attached only if a session and its device already exist at
        // construction; otherwise nothing is attached.
        pairingHandler.session?.let {
                session ->
            session.device?.addCallback(session.callback)
        }
        // The same statusListener instance is removed in onCleared, which is what makes the
        // unregistration match.
        SyncManager.getInstance().addSyncListener(this.syncHandler.statusListener)
        TypeUtilsKt.H0(viewModelScope, w0.a) {
            val deviceDao =
                DiveDatabase.getInstance().getReadinessDao()
            // deviceInfo is set with postValue, which works from any thread. A missing device
            // leaves it null so mergedDeviceInfo falls back to fetched data.
            deviceDao.getDevice(addedDeviceUnitId)?.let { device ->
                deviceInfo.postValue(
                    DeviceDisplayInfo(
                        device.displayName,
                        device.imageURL,
                        device.unitID,
                        device.macAddress,
                    ),
                )
            }
            // uploadEnabled is assigned only after the device lookup, so it keeps its earlier
            // value until then.
            stepState.uploadEnabled = CapabilityChecker.isGranted(listOf(Capability.Upload))
        }
    }

    override fun onFatalError() {
        // postValue lets the fetcher report from any thread; observers of step then see FatalError
        // on the main thread.
        this.stepState.state.postValue(DeviceSetupStep.FatalError)
    }

    /**
     * With no session or no pending tracker prompt, only the status is cleared. The cast throws
     * ClassCastException if the prompt is not an ActivityTrackerPromptHandler.
     */
    fun setActivityTrackerActive(isActive: Boolean) {
        with(pairingHandler) {
            session?.run {
                val prompt = activityTrackerPrompt
                if (prompt != null) {
                    val handler = prompt as ActivityTrackerPromptHandler
                    handler.trackerSettings.setShouldRegisterAsActiveActivityTracker(isActive)
                    handler.proceed()
                }
            }
            // Status is cleared even when no prompt was answered. Because this uses setValue, the
            // method must be called on the main thread.
            status.setValue(null)
        }
    }

    /**
     * true resets the device; false marks the reset as not required and advances the flow without
     * one.
     */
    fun resetPairing(isErrorPairingState: Boolean) {
        with(pairingHandler) {
            session?.run {
                val prompt = resetPrompt
                if (prompt != null) {
                    val handler = prompt as ResetPromptHandler
                    if (isErrorPairingState) {
                        handler.reset()
                    } else {
                        handler.resetSettings.setRequiresReset(false)
                        handler.advance()
                    }
                }
            }
            status.setValue(null)
        }
    }

    fun startPairing() {
        // Uses the value setter, so this must run on the main thread; StepObserver then receives
        // Pairing.
        this.stepState.state.value = DeviceSetupStep.Pairing
    }

    /**
     * Stops fetching and releases pairing first, then cancels any sync timer and unregisters the
     * sync listener before the base cleanup runs.
     */
    override fun onCleared() {
        this.deviceFetcher.stop()
        this.pairingHandler.release()
        with(syncHandler) {
            cancelTimer()
            SyncManager.getInstance().removeSyncListener(this.statusListener)
        }
        super.onCleared()
    }
}
