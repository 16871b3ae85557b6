/*
 * Runs a device-pairing wizard as a state machine. The wizard calls updateState each time a step
 * finishes or is left, passing that step's output map and a direction. updateState picks a handler
 * by the runtime type of mCurrentStep. Each handler reads the step data, updates the shared fields
 * (info source, scanned and selected devices, rejected MAC addresses) and then either sets the
 * next step or ends the flow. Scan steps get a ScanConfig that is built fresh from these fields,
 * so rejections made earlier carry into later scans. A pairing or an already-paired device is
 * reported to the caller as a Result extra on the wizard's result intent.
 */
package com.garmin.android.apps.dive.ui.devicesetup.pairing

import android.os.Parcelable
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.ui.devicesetup.DevicePairingApp
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupError
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupGenericErrorStep
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BLEQrScanStep
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BlePairDeepLinkHandler
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceFamilyScanStep
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceFamilySelectionStep
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceInfoSource
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceNotCompatibleStep
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceScanStartStep
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DifferentDeviceStep
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DiscoveredDeviceStep
import com.garmin.android.apps.dive.ui.devicesetup.scanning.MultipleDevicesFoundStep
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ScanConfig
import com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleshootingStep
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupCategory
import com.garmin.android.apps.dive.ui.wizard.CategoryStep
import com.garmin.android.apps.dive.ui.wizard.WizardBackHandler
import com.garmin.android.apps.dive.ui.wizard.WizardCategory
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel.WizardState
import kotlinx.parcelize.Parcelize
import app.dive.util3.AppLogger
import app.wizard.WizardStepUtils

/**
 * Parcelable category whose constructor properties hold its whole state, so an unparcelled
 * instance resumes at mCurrentStep with the same scan history. Most fields are var because the
 * handlers below change them as the user moves between steps.
 */
@Parcelize
data class DevicePairingCategory(
    /** If set by the caller, the specific device to pair via deep link */
    private val mDeviceToPair: BlePairDeepLinkHandler.DeepLinkDevice? = null,
    /** Our choice of device types (or current device to pair), which should be known in advance */
    private var mDeviceInfoSource: DeviceInfoSource? = null,
    /** Whether to run the QR scan step */
    private var mIncludeQrScanStep: Boolean = true,
    /** MAC addresses of devices that have been scanned and rejected */
    private var mRejectedMacAddresses: Set<String> = emptySet(),
    /** List of devices discovered in a scan, or null if nothing has been seen */
    private var mScannedDevices: List<DisplayedDevice>? = null,
    /** The device the user selected from multiple scanned devices */
    private var mUserSelectedDevice: DisplayedDevice? = null,
    /** Whether the user elected to set a new device as preferred */
    private var mHasSetPreferredTracker: Boolean = false,
    /** The new device record that was paired by the user, if any */
    private var mNewlyPairedDevice: DeviceRecord? = null,
    private var mWifiNetworkCount: Int? = null,
    override var mCurrentStep: CategoryStep? = null,
) : WizardCategory(), WizardBackHandler {
    companion object {
        private const val mTag = "DevicePairingCategory"

        /** Key to get a [Result] from the activity result intent */
        private const val mResultKey = "mPairingCategoryResultKey"
    }

    /**
     * Set only when the pairing progress step reports success with no error and no prompt. It
     * stays null otherwise, including when the QR scan found an already-paired device.
     */
    val newlyPairedDevice: DeviceRecord?
        get() = mNewlyPairedDevice

    /**
     * Also set only on successful pairing, and falls back to 0 when the progress step supplied no
     * count.
     */
    val wifiNetworkCount: Int?
        get() = mWifiNetworkCount

    /**
     * True only while the buoy setup sub-category is itself the current step.
     */
    val isSettingUpTsb: Boolean
        get() = mCurrentStep is TsbSetupCategory

    /**
     * Runs on every construction, including unparcelling. When mCurrentStep is already set, the
     * stored source and step are kept, so a restored wizard is not restarted. Otherwise a
     * deep-link device, if given, replaces the passed source.
     */
    init {
        // Normally, try to pair to the indicated device ID
        if (mCurrentStep == null) mDeviceInfoSource = mDeviceToPair?.toDeviceInfoSource() ?: mDeviceInfoSource
        // Picks the first step from the source. Known device types scan at once, a missing source
        // or a raw BleScan source starts with the QR scan, and a target device goes straight to
        // confirmation.
        mCurrentStep = mCurrentStep
            ?: when (mDeviceInfoSource) {
                is DeviceInfoSource.DeviceType,
                is DeviceInfoSource.DeviceTypes,
                -> {
                    getScanStep()
                }

                is DeviceInfoSource.BleScan,
                null,
                -> {
                    // If the source doesn't have the scan information, get it from the user
                    BLEQrScanStep()
                }

                is DeviceInfoSource.TargetDevice -> {
                    // target device cannot pair any other device
                    mIncludeQrScanStep = false
                    // mDeviceInfoSource is non-null here, so the scan config hands the same
                    // TargetDevice to the confirmation step. Turning off the QR step also makes
                    // Back from an unfiltered scan cancel the flow instead of reopening the QR
                    // scan.
                    DiscoveredDeviceStep(getMScanConfig().deviceInfoSource)
                }
            }
    }

    /** Cancel the pairing flow, stopping the wizard run. */
    private fun cancelPairing(state: WizardState): WizardState {
        AppLogger.info2(mTag, "Cancelling pairing flow (current step: ${mCurrentStep?.step?.name})")
        // Ending via endWizardFlow stops the whole wizard run, and no Result extra is written on
        // this path.
        return state.copy(endWizardFlow = true)
    }

    /**
     * Built on every call, so it reflects the latest rejected MAC addresses and source. A null
     * source is replaced by an empty DeviceTypes list, so the config never holds a null source.
     */
    private fun getMScanConfig(): ScanConfig =
        ScanConfig(
            macAddressBlacklist = mRejectedMacAddresses,
            deviceInfoSource = mDeviceInfoSource ?: DeviceInfoSource.DeviceTypes(emptyList()),
        )

    /** The device we'll actually try to pair, either the user selection or the first scanned device */
    private fun getMScannedDeviceToPair(): DisplayedDevice? {
        // An explicit pick from the multiple-devices list wins. Otherwise the first scanned device
        // is used, which is the only one when a scan found exactly one.
        return mUserSelectedDevice
            ?: mScannedDevices?.firstOrNull()
    }

    /** Helper for getting common pairing progress step */
    private fun getPairingProgressStep(): WizardStep {
        // Throws IllegalStateException when there is neither a selection nor a scan result, so
        // routes into pairing must come after a scan or a selection.
        val targetDevice =
            checkNotNull(getMScannedDeviceToPair()) {
                "Must have scanned device to show pairing progress"
            }
        // Passes the preferred-tracker flag, which becomes true once the user has gone Forward
        // from SetPreferredDeviceStep.
        return DevicePairingProgressStep(
            mDeviceInfo = targetDevice,
            mHasAlreadyUpdatedPrimaryWearable = mHasSetPreferredTracker,
        )
    }

    /** Get the next step by scanning */
    private fun getScanStep(): WizardStep {
        // Clears results from the previous round before scanning again, so getMScannedDeviceToPair
        // cannot return a stale device.
        mScannedDevices = null
        mUserSelectedDevice = null
        // The `?.isEmpty() == false` test is true only for a non-null source with a non-empty
        // family list. A null source or an empty list leads to the unfiltered DeviceScanStartStep.
        return if (mDeviceInfoSource?.familiesIfApplicable?.isEmpty() == false) {
            // Re-scan for the family
            DeviceFamilyScanStep(getMScanConfig())
        } else {
            DeviceScanStartStep(getMScanConfig())
        }
    }

    /** Main step router */
    private fun getStepForDiscoveredDevices(devices: List<DisplayedDevice>?): WizardStep {
        // A null list means the scan found nothing
        if (devices == null) {
            // Same test as in getScanStep. With known families, a scan that found nothing goes to
            // troubleshooting; without them, the user must pick a family first.
            return if (mDeviceInfoSource?.familiesIfApplicable?.isEmpty() == false) {
                TroubleshootingStep(getMScanConfig())
            } else {
                // Choosing the device family will kick off the scan
                DeviceFamilySelectionStep()
            }
        }

        // Anything other than a single device needs a choice
        val device =
            devices.singleOrNull()
                ?: return MultipleDevicesFoundStep(
                    mScanConfig = getMScanConfig(),
                    mExistingFoundDevices = devices,
                )

        // Since we're looking for a specific device ID, a match is the device to pair
        if ((mDeviceInfoSource as? DeviceInfoSource.TargetDevice)?.deviceId == device.bleScannedDevice.unitId) {
            // Reached only when the source is a TargetDevice whose deviceId equals the lone
            // device's unitId. The confirmation step is skipped and pairing starts directly.
            return getPairingProgressStep()
        }

        // Only a one-element list gets here; an empty list also went to MultipleDevicesFoundStep
        // above, because singleOrNull returns null for it. The when has no else, so a new
        // DevicePairingApp value needs its own branch here.
        return when (device.app) {
            DevicePairingApp.Dive -> {
                // Wraps the single device as a BleScan source so the confirmation step shows
                // exactly this device.
                DiscoveredDeviceStep(DeviceInfoSource.BleScan(listOf(device)))
            }

            DevicePairingApp.GCM,
            DevicePairingApp.Golf,
            -> {
                // The MAC address goes into the blacklist of later scan configs. A device with no
                // MAC address is still shown as incompatible but is not blacklisted.
                device.bleScannedDevice.macAddress?.let { rejectDevice(it) }
                DeviceNotCompatibleStep(device)
            }
        }
    }

    /**
     * Routes from the family picker. Null and Backward both clear the source, so getScanStep falls
     * back to an unfiltered scan.
     */
    private fun handleDeviceFamilySelection(
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?,
    ): WizardState {
        mCurrentStep =
            when (direction) {
                null -> {
                    mDeviceInfoSource = null
                    getScanStep()
                }

                WizardViewModel.WizardDirection.Forward, WizardViewModel.WizardDirection.Skip -> {
                    val selectedFamilies =
                        stepData["SelectedDeviceFamilyKey"] as? List<DeviceFamily> ?: emptyList()
                    // An empty selection, or a missing or non-list value under the key, leads to
                    // DifferentDeviceStep.
                    if (selectedFamilies.isEmpty()) {
                        DifferentDeviceStep()
                    } else {
                        // Buoy anywhere in the selection opens the buoy sub-flow, whatever other
                        // families were chosen, and leaves mDeviceInfoSource unchanged.
                        if (selectedFamilies.contains(DeviceFamily.Buoy)) {
                            TsbSetupCategory()
                        } else {
                            // For example, picking two non-buoy families stores DeviceTypes of
                            // those two, and getScanStep then chooses the scan type from that
                            // source.
                            mDeviceInfoSource = DeviceInfoSource.DeviceTypes(selectedFamilies)
                            getScanStep()
                        }
                    }
                }

                WizardViewModel.WizardDirection.Backward -> {
                    mDeviceInfoSource = null
                    getScanStep()
                }
            }
        // The wizard state itself is returned unchanged; only mCurrentStep moves.
        return state
    }

    /**
     * Forward leaves the flow. Null or Backward rescans, and the incompatible device is already in
     * the blacklist.
     */
    private fun handleDeviceNotCompatible(
        state: WizardState,
        direction: WizardViewModel.WizardDirection?,
    ): WizardState =
        when (direction) {
            WizardViewModel.WizardDirection.Forward, WizardViewModel.WizardDirection.Skip -> {
                cancelPairing(state)
            }

            WizardViewModel.WizardDirection.Backward,
            null,
            -> {
                mCurrentStep = getScanStep()
                state
            }
        }

    /**
     * Forward leaves the flow. Null or Backward returns to the family picker.
     */
    private fun handleDifferentDevice(
        state: WizardState,
        direction: WizardViewModel.WizardDirection?,
    ): WizardState =
        when (direction) {
            WizardViewModel.WizardDirection.Forward, WizardViewModel.WizardDirection.Skip -> {
                cancelPairing(state)
            }

            null,
            WizardViewModel.WizardDirection.Backward,
            -> {
                mCurrentStep = DeviceFamilySelectionStep()
                state
            }
        }

    /**
     * Handles the confirm-or-reject step for one discovered or deep-linked device.
     */
    private fun handleDiscovered(
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?,
    ): WizardState {
        // Abort is checked first, before any rejection is recorded.
        if (WizardStepUtils.shouldAbort(stepData)) return cancelPairing(state)

        // A missing key counts as not rejected.
        val didRejectDevice = stepData["didRejectDevice"] as Boolean? ?: false

        if (didRejectDevice) {
            // A rejection is recorded only when exactly one device was scanned. With several
            // scanned devices singleOrNull gives null, so a device picked from the list is not
            // blacklisted here.
            mScannedDevices?.singleOrNull()?.bleScannedDevice?.macAddress?.let { rejectDevice(it) }
        }

        mCurrentStep =
            when (direction) {
                null,
                WizardViewModel.WizardDirection.Backward,
                -> {
                    // Back from a TargetDevice confirmation ends the whole flow and leaves
                    // mCurrentStep unchanged.
                    when (mDeviceInfoSource) {
                        is DeviceInfoSource.TargetDevice -> return cancelPairing(state)
                        is DeviceInfoSource.DeviceType,
                        is DeviceInfoSource.DeviceTypes,
                        is DeviceInfoSource.BleScan,
                        null,
                        -> {
                            // Back returns to the device list when the last scan found more than
                            // one device; otherwise it starts a new scan.
                            mScannedDevices
                                ?.takeIf { it.size > 1 }
                                ?.let { deviceList ->
                                    MultipleDevicesFoundStep(
                                        getMScanConfig(),
                                        deviceList,
                                    )
                                }
                                ?: getScanStep()
                        }
                    }
                }

                WizardViewModel.WizardDirection.Forward, WizardViewModel.WizardDirection.Skip -> {
                    // Forward cases in order: rejected with no known families goes to the family
                    // picker; rejected with families starts a new scan that excludes the rejected
                    // MAC; not rejected with nothing scanned, as after a deep link, also scans;
                    // anything else pairs the confirmed device.
                    if (didRejectDevice &&
                        getMScanConfig().deviceInfoSource.familiesIfApplicable.isEmpty()
                    ) {
                        DeviceFamilySelectionStep()
                    } else if (didRejectDevice) {
                        // In this case, we know the device family, so jump to the next scan
                        getScanStep()
                    } else if (mScannedDevices == null) {
                        // Re-scan for the family
                        getScanStep()
                    } else {
                        getPairingProgressStep()
                    }
                }
            }

        return state
    }

    /**
     * Null or Backward cancels. Forward retries pairing with the same device, which is still
     * stored from the scan or selection.
     */
    private fun handleError(
        state: WizardState,
        direction: WizardViewModel.WizardDirection?,
    ): WizardState =
        when (direction) {
            null,
            WizardViewModel.WizardDirection.Backward,
            -> {
                cancelPairing(state)
            }

            WizardViewModel.WizardDirection.Forward, WizardViewModel.WizardDirection.Skip -> {
                mCurrentStep = getPairingProgressStep()
                state
            }
        }

    private fun handleFamilyScan(
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?,
    ): WizardState {
        mCurrentStep =
            when (direction) {
                null,
                WizardViewModel.WizardDirection.Backward,
                -> {
                    // Back from a target-device scan returns to that device's confirmation step
                    // rather than to the family picker.
                    if (mDeviceInfoSource is DeviceInfoSource.TargetDevice) {
                        DiscoveredDeviceStep(getMScanConfig().deviceInfoSource)
                    } else {
                        // Go back to family selection
                        DeviceFamilySelectionStep()
                    }
                }

                WizardViewModel.WizardDirection.Forward, WizardViewModel.WizardDirection.Skip -> {
                    // Stores the scan output before routing (null when nothing was found), so the
                    // confirmation and pairing steps can read it later.
                    mScannedDevices =
                        stepData["discoveredDevice"] as List<DisplayedDevice>?
                    getStepForDiscoveredDevices(mScannedDevices)
                }
            }
        return state
    }

    private fun handleMultipleDevicesFound(
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?,
    ): WizardState {
        mCurrentStep =
            when (direction) {
                // Forward either aborts or sends the chosen device, as a one-element list, through
                // getStepForDiscoveredDevices, so it meets the same target-ID and app checks as a
                // lone scan result. No selection becomes a null list, which leads to
                // troubleshooting or the family picker.
                WizardViewModel.WizardDirection.Forward, WizardViewModel.WizardDirection.Skip -> {
                    if (stepData["shouldAbortKey"] as Boolean? == true) {
                        return cancelPairing(state)
                    } else {
                        // User has selected device
                        mUserSelectedDevice =
                            stepData["selectedDeviceKey"] as DisplayedDevice?

                        // Selected device should proceed through the same code path
                        getStepForDiscoveredDevices(mUserSelectedDevice?.let { listOf(it) })
                    }
                }

                // Back rescans, which clears both the selection and the stored results.
                WizardViewModel.WizardDirection.Backward -> getScanStep()

                null -> {
                    // A null direction only refreshes the stored list from the step data and stays
                    // on the same step.
                    mScannedDevices =
                        stepData["discoveredDevice"] as List<DisplayedDevice>?
                    mCurrentStep
                }
            }
        return state
    }

    private fun handlePairingProgress(
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?,
    ): WizardState {
        when (direction) {
            WizardViewModel.WizardDirection.Forward, WizardViewModel.WizardDirection.Skip -> {
                // Looked up before the outcome is checked, because both the prompt step and the
                // error step display this device.
                val deviceToPair =
                    // Should never be null
                    checkNotNull(getMScannedDeviceToPair()) { "Must have scanned device" }
                // An error in the step data takes precedence over any user prompt. Every error
                // opens the generic error step, and Forward from there retries pairing.
                mCurrentStep =
                    when (val setupError = stepData["DeviceSetupError"] as DeviceSetupError?) {
                        null -> {
                            // A preferred-tracker prompt shows SetPreferredDeviceStep, whose
                            // Forward comes back to pairing progress with the flag set. No prompt
                            // means success.
                            when (stepData["UserEventKey"] as UserPromptStep?) {
                                UserPromptStep.DeviceReset -> {
                                    error("Reset not handled")
                                }

                                UserPromptStep.PreferredActivityTracker -> {
                                    SetPreferredDeviceStep(deviceToPair.toDisplayedDeviceInfo())
                                }

                                null -> {
                                    AppLogger.info2(
                                        mTag,
                                        "Pairing completed successfully",
                                    )
                                    // On success the record and the network count are kept for the
                                    // public getters, and the Result extra is written.
                                    // mCurrentStep becomes null, after which updateState returns
                                    // the state unchanged.
                                    mNewlyPairedDevice =
                                        stepData.get("PairedDeviceKey") as DeviceRecord?
                                    mWifiNetworkCount =
                                        stepData.get("WifiNetworkCount") as Int? ?: 0
                                    state.resultIntent.putExtra(
                                        mResultKey,
                                        Result.PairedNewDevice,
                                    )
                                    null
                                }
                            }
                        }

                        else -> {
                            DeviceSetupGenericErrorStep(deviceToPair.toDisplayedDeviceInfo(), setupError)
                        }
                    }
            }

            // Any direction other than Forward or Skip leaves the pairing flow.
            null,
            WizardViewModel.WizardDirection.Backward,
            -> {
                // Pressing back cancels out of pairing
                return cancelPairing(state)
            }
        }
        return state
    }

    private fun handleQrScan(
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?,
    ): WizardState {
        when (direction) {
            WizardViewModel.WizardDirection.Forward, WizardViewModel.WizardDirection.Skip -> {
                // Just pass the values from the QR scan...we'll do another scan
                val alreadyPairedDevice: DeviceRecord? =
                    stepData["alreadyPairedDeviceKey"] as DeviceRecord?
                if (alreadyPairedDevice != null) {
                    // An already-paired device ends the flow with an AlreadyPaired result. This
                    // path skips cancelPairing, so no cancel log is written.
                    AppLogger.info2(mTag, "Skipping pairing: device is already paired")
                    state.resultIntent.putExtra(
                        mResultKey,
                        Result.AlreadyPaired(alreadyPairedDevice),
                    )
                    return state.copy(endWizardFlow = true)
                } else {
                    // Set the deep link device if applicable
                    val scannedDeepLinkDevice: BlePairDeepLinkHandler.DeepLinkDevice? =
                        (stepData["scannedDeviceKey"] as BlePairDeepLinkHandler.DeepLinkDevice?)
                            ?.takeIf { it.deviceId != null }
                    // Overwrites the source even when no usable deep-link device came back. The
                    // takeIf above drops entries without a deviceId, so the source becomes null
                    // and getScanStep starts an unfiltered scan.
                    mDeviceInfoSource = scannedDeepLinkDevice?.toDeviceInfoSource()

                    // Move onto the next scan
                    mCurrentStep =
                        if (scannedDeepLinkDevice != null) {
                            // Go directly to ID scan with the DeepLink device
                            DiscoveredDeviceStep(getMScanConfig().deviceInfoSource)
                        } else {
                            getScanStep()
                        }
                    return state
                }
            }

            // Back or a null direction from the QR scan ends the wizard run.
            null,
            WizardViewModel.WizardDirection.Backward,
            -> {
                // BACK/null cancels the pairing flow
                return cancelPairing(state)
            }
        }
    }

    /**
     * Forward records the preferred-tracker choice and restarts pairing progress for the same
     * device. Null or Backward cancels.
     */
    private fun handleSetPreferredDevice(
        state: WizardState,
        direction: WizardViewModel.WizardDirection?,
    ): WizardState =
        when (direction) {
            WizardViewModel.WizardDirection.Forward, WizardViewModel.WizardDirection.Skip -> {
                mHasSetPreferredTracker = true
                mCurrentStep = getPairingProgressStep()
                state
            }

            null,
            WizardViewModel.WizardDirection.Backward,
            -> {
                cancelPairing(state)
            }
        }

    /**
     * Null or Backward rescans with the current source. Forward requires a non-null device list
     * and throws IllegalStateException without one.
     */
    private fun handleTroubleshooting(
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?,
    ): WizardState {
        mCurrentStep =
            when (direction) {
                null,
                WizardViewModel.WizardDirection.Backward,
                -> {
                    getScanStep()
                }

                WizardViewModel.WizardDirection.Forward, WizardViewModel.WizardDirection.Skip -> {
                    mScannedDevices =
                        stepData["discoveredDevice"] as List<DisplayedDevice>?
                            ?: error("Must have discovered device")
                    getStepForDiscoveredDevices(mScannedDevices)
                }
            }
        return state
    }

    private fun handleTsbSetupCategory(
        category: TsbSetupCategory,
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?,
    ): WizardState {
        // The sub-category advances itself, with this category passed as its back handler, and the
        // state it returns is kept.
        val newState = category.updateState(state, stepData, direction, this)
        // The buoy step category has finished
        if (category.step == null) {
            // When the sub-category has no step left, Forward clears mCurrentStep, which ends
            // pairing without a Result extra. Null or Backward returns to the family picker.
            mCurrentStep =
                when (direction) {
                    null -> DeviceFamilySelectionStep()
                    WizardViewModel.WizardDirection.Forward, WizardViewModel.WizardDirection.Skip -> null
                    WizardViewModel.WizardDirection.Backward -> DeviceFamilySelectionStep()
                }
        }

        return newState
    }

    /** Handle the unfiltered scan step, which scans by device type. */
    private fun handleUnfilteredScan(
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?,
    ): WizardState {
        when (direction) {
            WizardViewModel.WizardDirection.Forward, WizardViewModel.WizardDirection.Skip -> {
                // Abort is honoured only on Forward or Skip; the null and Backward paths fall
                // through below.
                if (WizardStepUtils.shouldAbort(stepData)) return cancelPairing(state)
                mScannedDevices =
                    stepData["discoveredDevice"] as List<DisplayedDevice>?
                mCurrentStep = getStepForDiscoveredDevices(mScannedDevices)
                return state
            }

            WizardViewModel.WizardDirection.Backward,
            null,
            -> {}
        }

        // In a target-device flow the QR step is off, so going back cancels. Otherwise earlier
        // rejections are forgotten and the QR scan restarts.
        if (!mIncludeQrScanStep) return cancelPairing(state)
        mRejectedMacAddresses = emptySet()
        mCurrentStep = BLEQrScanStep()
        return state
    }

    /** Add to the rejected device pool, which is passed to later scans through the scan config. */
    private fun rejectDevice(macAddress: String) {
        // Set plus builds a new set, and a MAC address that is already rejected is ignored.
        mRejectedMacAddresses += macAddress
    }

    /**
     * Ends the wizard directly, without logging and without writing a Result extra.
     */
    override fun onBack(state: WizardState): WizardState = state.copy(endWizardFlow = true)

    /**
     * Dispatches on the runtime type of the current step. Each step type this class creates has a
     * branch, and any other type throws IllegalStateException.
     */
    override fun updateState(
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?,
        delegate: WizardBackHandler,
    ): WizardState =
        when (val currentStep = mCurrentStep) {
            // QR scan step
            is BLEQrScanStep -> handleQrScan(state, stepData, direction)

            // Scan for device types
            is DeviceScanStartStep -> handleUnfilteredScan(state, stepData, direction)

            // Scan for a specific device family before pairing
            is DeviceFamilyScanStep -> handleFamilyScan(state, stepData, direction)

            // Multiple devices found
            is MultipleDevicesFoundStep -> handleMultipleDevicesFound(state, stepData, direction)

            // Select a device family directly
            is DeviceFamilySelectionStep -> handleDeviceFamilySelection(state, stepData, direction)

            // Scan with no found devices
            is TroubleshootingStep -> handleTroubleshooting(state, stepData, direction)

            // A device was found that this app can't pair
            is DeviceNotCompatibleStep -> handleDeviceNotCompatible(state, direction)

            // A discovered device for the user to confirm or reject
            is DiscoveredDeviceStep -> handleDiscovered(state, stepData, direction)

            // Progress bar while pairing
            is DevicePairingProgressStep -> handlePairingProgress(state, stepData, direction)

            // Set a paired device as preferred
            is SetPreferredDeviceStep -> handleSetPreferredDevice(state, direction)

            // Error screen
            is DeviceSetupGenericErrorStep -> handleError(state, direction)

            // No device family was chosen
            is DifferentDeviceStep -> handleDifferentDevice(state, direction)

            // Buoy setup sub-flow
            is TsbSetupCategory -> {
                // The smart-cast step is passed in so the handler can drive the sub-category and
                // read its step.
                handleTsbSetupCategory(currentStep, state, stepData, direction)
            }

            // null once pairing has finished
            null -> state

            else -> {
                // Raised for any step type that this router does not create.
                error("Unhandled device pairing step $currentStep")
            }
        }

    /** Result of pairing */
    sealed interface Result : Parcelable {
        /** We paired a new(ish) device */
        @Parcelize
        object PairedNewDevice : Result

        /** Whatever device we scanned was already paired. */
        @Parcelize
        class AlreadyPaired(
            val device: DeviceRecord,
        ) : Result

        /** Pairing was cancelled. */
        @Parcelize
        object Cancelled : Result
    }
}
