package com.garmin.android.apps.dive.ui.devicesetup

import android.os.Parcel
import android.os.Parcelable

import app.util6.isDiveComputerFamily

import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.DeviceMigrationStep
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.DeviceSettingsCategory
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingCategory
import com.garmin.android.apps.dive.ui.devicesetup.permissions.DevicePermissionsStep
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BlePairDeepLinkHandler
import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceManualSyncCategory
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiCategory
import com.garmin.android.apps.dive.ui.wizard.CategoryStep
import com.garmin.android.apps.dive.ui.wizard.WizardBackHandler
import com.garmin.android.apps.dive.ui.wizard.WizardCategory
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

import devicedata.MultiParcelCreator

/**
 * State machine for setting up a Bluetooth device.
 *
 * @property mDeviceToPair if set, the deep link device, for pairing that device.
 * @property mNewlyPairedDevice the device that was just paired.
 * @property mWifiNetworkCount the Wi-Fi network count reported by the pairing category.
 */
data class DeviceSetupCategory(
    private val mDeviceToPair: BlePairDeepLinkHandler.DeepLinkDevice? = null,
    private var mNewlyPairedDevice: DeviceRecord? = null,
    private var mWifiNetworkCount: Int? = null,
    override var mCurrentStep: CategoryStep? = DevicePairingCategory(mDeviceToPair),
) : WizardCategory(), WizardBackHandler {

    // ---------------------------------------------------------------------------------------------
    // Parcelable methods
    // ---------------------------------------------------------------------------------------------

    override fun describeContents(): Int = 0

    /**
     * The order of writes here is the parcel layout, and reading it back depends on that same
     * order, so fields must not be reordered. Each optional field is written as a 0/1 presence
     * int, followed by the value only when the int is 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (mDeviceToPair == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // This branch is reached only when mDeviceToPair is non-null, so the device's own
            // fields always follow the 1 flag.
            mDeviceToPair.writeToParcel(dest, flags)
        }
        if (mNewlyPairedDevice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The null check above guarantees the record is written whenever the 1 flag is
            // written.
            mNewlyPairedDevice?.writeToParcel(dest, flags)
        }
        if (mWifiNetworkCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A count of 3 is written as two ints, 1 then 3, and a null count is written as a
            // single 0.
            mWifiNetworkCount?.let { dest.writeInt(it) }
        }
        // mCurrentStep is null once setup has finished, and writeParcelable accepts that null.
        dest.writeParcelable(mCurrentStep, flags)
    }

    // ---------------------------------------------------------------------------------------------
    // WizardBackHandler methods
    // ---------------------------------------------------------------------------------------------

    override fun onBack(state: WizardViewModel.WizardState): WizardViewModel.WizardState {
        // Only the endWizardFlow flag is set, and the current step stays where it is.
        return state.copy(endWizardFlow = true)
    }

    // ---------------------------------------------------------------------------------------------
    // WizardCategory methods
    // ---------------------------------------------------------------------------------------------

    override fun updateState(
        state: WizardViewModel.WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?,
        delegate: WizardBackHandler,
    ): WizardViewModel.WizardState {
        var updated = state
        // Each branch may replace mCurrentStep, so the next call is handled by the step that comes
        // after this one.
        when (val step = mCurrentStep) {
            is DevicePairingCategory -> {
                updated = handlePairingCategory(step, updated, stepData, direction)
            }
            is DeviceMigrationStep -> {
                updated = handleDeviceMigrationCategory(updated, stepData)
            }
            is DeviceSettingsCategory -> {
                updated = handleDeviceSettingsCategory(step, updated, stepData, direction)
            }
            is DevicePermissionsStep -> {
                updated = handlePermissionsStep(updated, direction)
            }
            is WifiCategory -> {
                updated = handleWifiCategory(step, updated, stepData, direction)
            }
            is DeviceManualSyncCategory -> {
                updated = handleSyncCategory(step, updated, stepData, direction)
            }
            is DeviceAllSetStep -> {
                updated = handleAllSetStep(updated)
            }
            // A null step means setup has ended, after Tsb pairing or the all-set step, so the
            // state passes through unchanged.
            null -> {
                // Nothing to do.
            }
            else -> {
                // Any new step type must get a branch here, or reaching it throws.
                throw IllegalStateException("Unhandled device setup step $step")
            }
        }

        return updated
    }

    // ---------------------------------------------------------------------------------------------
    // Private methods
    // ---------------------------------------------------------------------------------------------

    /**
     * Handles the pairing category.
     *
     * @return The updated wizard state.
     */
    private fun handlePairingCategory(
        currentCategory: DevicePairingCategory,
        state: WizardViewModel.WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?,
    ): WizardViewModel.WizardState {
        // Read before the update, as the category's state may change.
        val isSettingUpTsb = currentCategory.isSettingUpTsb

        // State for this instance will be updated by the category's update state method.
        val updated = currentCategory.updateState(state, stepData, direction, this)

        // Any further steps in this category?
        if (currentCategory.step != null) return updated

        // This branch runs only after the pairing category has no steps left. isSettingUpTsb was
        // read before updateState, so this uses the value from the start of pairing.
        if (isSettingUpTsb) {
            // Setting up a Tsb ends after pairing.
            mCurrentStep = null
        } else {
            // Ask the user whether to migrate data from previous devices
            val device = currentCategory.newlyPairedDevice
                ?: error("Device is missing for onboarding step")
            // The pairing category is replaced on the next line, so the device and the Wi-Fi count
            // are copied here. Every later step fails with error() if mNewlyPairedDevice is still
            // null.
            mNewlyPairedDevice = device
            mWifiNetworkCount = currentCategory.wifiNetworkCount // Save for later
            mCurrentStep = DeviceMigrationStep(device.toDisplayedDeviceInfo())
        }

        return updated
    }

    /**
     * Handles the device migration category.
     *
     * @return The updated wizard state.
     */
    private fun handleDeviceMigrationCategory(
        state: WizardViewModel.WizardState,
        stepData: Map<String, Any?>,
    ): WizardViewModel.WizardState {
        val updated = state

        // Move on to the device settings category.
        val device = mNewlyPairedDevice
            ?: error("Device is missing for onboarding step")
        // If the settings category has no step, it is finished straight away with Forward, which
        // moves mCurrentStep to the permissions step. In that case the settings screen is never
        // shown.
        val category = DeviceSettingsCategory(device)
        if (category.step == null) {
            // If there are no settings to update, we're done with this category. Perform the
            // transition to the next device setup category right away.
            handleDeviceSettingsCategory(
                category,
                updated,
                stepData,
                WizardViewModel.WizardDirection.Forward
            )
        } else {
            // Device settings step not yet done.
            mCurrentStep = category
        }

        return updated
    }

    /**
     * Handles the device settings category.
     *
     * @return The updated wizard state.
     */
    private fun handleDeviceSettingsCategory(
        category: DeviceSettingsCategory,
        state: WizardViewModel.WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?,
    ): WizardViewModel.WizardState {
        // Finish the update
        val updated = category.updateState(state, stepData, direction, this)

        // Any further steps in this category?
        if (category.step != null) return updated

        // If going forward, perform the transition to the next device setup category
        if (direction == WizardViewModel.WizardDirection.Forward) {
            // Request necessary permissions
            val device = mNewlyPairedDevice
                ?: error("Device is missing for permissions steps")
            // Only a forward move replaces the category. Going back leaves the settings category
            // current.
            mCurrentStep = DevicePermissionsStep(device)
        }

        return updated
    }

    /**
     * Handles the all set step.
     *
     * @return The updated wizard state.
     */
    private fun handleAllSetStep(
        state: WizardViewModel.WizardState,
    ): WizardViewModel.WizardState {
        val updated = state
        // Finished with setup
        mCurrentStep = null
        return updated
    }

    /**
     * Handles the Wi-Fi category.
     *
     * @return The updated wizard state.
     */
    private fun handleWifiCategory(
        currentCategory: WifiCategory,
        state: WizardViewModel.WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?,

        ): WizardViewModel.WizardState {
        // State for this instance will be updated by the category's update state method.
        val updated = currentCategory.updateState(state, stepData, direction, this)

        // Any further steps in this category?
        if (currentCategory.step != null) return updated

        // If going forward, perform the transition to the next device setup category
        if (direction == WizardViewModel.WizardDirection.Forward) {
            val device = mNewlyPairedDevice
                ?: error("Device is missing for sync category")
            val deviceInfo = SupportedDevices.findSupportedDevice(device.partNumber)

            // A part number with no SupportedDevices match is treated like a dive computer and
            // gets the manual sync step.
            mCurrentStep = if (deviceInfo == null || deviceInfo.isDiveComputerFamily()) {
                DeviceManualSyncCategory(
                    mDevice = device,
                )
            } else {
                DeviceAllSetStep(device)
            }
        } else {
            // Going back
            return state.copy(endWizardFlow = true)
        }

        return updated
    }

    /**
     * Handles the manual sync category.
     *
     * @return The updated wizard state.
     */
    private fun handleSyncCategory(
        category: DeviceManualSyncCategory,
        state: WizardViewModel.WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?,
    ): WizardViewModel.WizardState {
        // Finish the update
        val updated = category.updateState(state, stepData, direction, this)

        // Any further steps in this category?
        if (category.step != null) return updated

        // If going forward, perform the transition to the next device setup category
        if (direction == WizardViewModel.WizardDirection.Forward) {
            val device = mNewlyPairedDevice
                ?: error("Device is missing for all set step")
            // Manual sync is followed by the all-set step, which in turn ends setup.
            mCurrentStep = DeviceAllSetStep(device)
        } else {
            // Going back
            return state.copy(endWizardFlow = true)
        }

        return updated
    }

    /**
     * Handles the permissions step.
     *
     * @return The updated wizard state.
     */
    private fun handlePermissionsStep(
        state: WizardViewModel.WizardState,
        direction: WizardViewModel.WizardDirection?,

        ): WizardViewModel.WizardState {
        var updated = state

        if (direction == WizardViewModel.WizardDirection.Forward) {
            // Transition to next device setup category.
            val device = mNewlyPairedDevice
                ?: error("Device is missing for permissions result handling")
            val deviceInfo = SupportedDevices.findSupportedDevice(device.partNumber)

            // This when has no else branch, so every SupportedDevices entry has to be listed here
            // for it to compile.
            mCurrentStep = when (deviceInfo) {
                SupportedDevices.Mk1,
                SupportedDevices.Mk1APAC,
                SupportedDevices.Mk2i,
                SupportedDevices.Mk2iAPAC,
                SupportedDevices.Mk2s,
                SupportedDevices.Mk2sAPAC,
                SupportedDevices.G1,
                SupportedDevices.G1APAC,
                SupportedDevices.Nessie,
                SupportedDevices.NessieAPAC,
                SupportedDevices.Leviathan,
                SupportedDevices.LeviathanAPAC,
                SupportedDevices.Concha,
                SupportedDevices.Kemp,
                SupportedDevices.Perkins,
                SupportedDevices.Parker,
                SupportedDevices.Ginobili,
                SupportedDevices.Helios,
                SupportedDevices.Kenon,
                SupportedDevices.Allen,
                SupportedDevices.Nimoy,
                SupportedDevices.Spinner,
                SupportedDevices.S1,
                SupportedDevices.Cuttlefish,
                null -> {
                    // Unknown devices, and devices in the dive computer family, go to manual sync.
                    // Every other device goes straight to all set.
                    if (deviceInfo == null || deviceInfo.isDiveComputerFamily()) {
                        DeviceManualSyncCategory(
                            device,
                        )
                    } else {
                        DeviceAllSetStep(device)
                    }
                }
                SupportedDevices.Tenrec -> {
                    // Wi-Fi setup is offered only when pairing reported no networks (null or 0).
                    // For example, a count of 2 skips Wi-Fi and applies the same sync rule as
                    // above.
                    if (mWifiNetworkCount == null || mWifiNetworkCount == 0) {

                        // Start the Wi-Fi category
                        WifiCategory(
                            mDevice = device,
                        )
                    } else if (deviceInfo == null || deviceInfo.isDiveComputerFamily()) {
                        DeviceManualSyncCategory(
                            device,
                        )
                    } else {
                        DeviceAllSetStep(device)
                    }
                }
            }
        } else {
            // Going back from the permissions step
            updated = updated.copy(endWizardFlow = true)
        }

        return updated
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<DeviceSetupCategory> =
            MultiParcelCreator(4) as Parcelable.Creator<DeviceSetupCategory>
    }
}
