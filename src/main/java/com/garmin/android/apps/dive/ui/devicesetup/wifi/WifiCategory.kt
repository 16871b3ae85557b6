package com.garmin.android.apps.dive.ui.devicesetup.wifi

import android.os.Parcel
import android.os.Parcelable

import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupError
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupGenericErrorStep
import com.garmin.android.apps.dive.ui.wizard.CategoryStep
import com.garmin.android.apps.dive.ui.wizard.WizardBackHandler
import com.garmin.android.apps.dive.ui.wizard.WizardCategory
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.proto.generated.WifiSetup

import app.dive.util3.AppLogger

data class WifiCategory(
    private val mDevice: DeviceRecord,
    override var mCurrentStep: CategoryStep? = WifiIntroStep(mDevice),
    private var mNetworkName: String? = null,
    private var mNetworkMacAddress: String? = null,
    private var mSecurityType: WifiAddManualNetworkFragment.WifiSecurityType? = null,
    private var mDidManuallyAddNetwork: Boolean = false,
    private var mPassword: String? = null,
) : WizardCategory() {

    /**
     * Resets every value collected for a network so a new scan never carries over a previous name,
     * MAC, security type, password or manual flag.
     */
    private fun getScannedNetworksStep(): WifiScannedNetworksStep {
        mNetworkName = null
        mSecurityType = null
        mNetworkMacAddress = null
        mDidManuallyAddNetwork = false
        mPassword = null
        return WifiScannedNetworksStep(mDevice)
    }

    /**
     * A step type not listed here throws IllegalStateException instead of being ignored.
     */
    override fun updateState(
        state: WizardViewModel.WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?,
        delegate: WizardBackHandler
    ) = when (mCurrentStep) {
        is WifiIntroStep -> handleIntroStep(state, stepData, direction)
        is WifiScannedNetworksStep -> handleScannedNetworksStep(state, stepData, direction)
        is WifiAddManualNetworkStep -> handleAddManualNetworkStep(state, stepData, direction)
        is WifiPasswordStep -> handlePasswordStep(state, stepData, direction)
        is WifiConnectionTestStep -> handleConnectionTestStep(state, stepData, direction)
        is DeviceSetupGenericErrorStep -> handleGenericErrorStep(state, direction)
        else -> error("Unhandled pairing wifi step: $mCurrentStep")
    }

    //  Handles updating WizardState based on user's navigation in the WifiIntroStep.
    private fun handleIntroStep(
        state: WizardViewModel.WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?
    ): WizardViewModel.WizardState {
        when (direction) {
            WizardViewModel.WizardDirection.Forward -> {
                // Skipping Wi-Fi setup sets the step to null, which leaves this category like
                // going backward does.
                mCurrentStep = if (stepData["skippedKey"] == true) {
                    null
                } else {
                    getScannedNetworksStep()
                }
            }

            WizardViewModel.WizardDirection.Backward -> {
                mCurrentStep = null
            }

            else -> {}
        }
        // The state is returned unchanged. Navigation is expressed only through mCurrentStep.
        return state
    }

    //  Handles updating WizardState when user is on the WifiScannedNetworksStep and is navigated to a different step.
    //  If user went forward, step that it will get them to is dependent on what they selected. If
    //  they selected an access point we will navigate them on towards the password step. However if no access point
    //  was selected, navigate them to WifiAddManualNetworkStep. If user went backward, navigate them to WifiIntroStep
    private fun handleScannedNetworksStep(
        state: WizardViewModel.WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?
    ): WizardViewModel.WizardState {
        when (direction) {
            WizardViewModel.WizardDirection.Forward -> {
                val network =
                    stepData["SelectedNetworkKey"] as? WifiSetup.ScannedAccessPoint
                if (network != null) {
                    mNetworkName = network.ssid
                    // The MAC bytes are decoded as UTF-8 text.
                    mNetworkMacAddress = network.macAddress.toStringUtf8()
                    // Security types other than these three become null. navigateToPasswordStep
                    // then falls back to stepData and, if that is missing too, leaves the
                    // category.
                    mSecurityType = when (network.securityType) {
                        WifiSetup.SecurityType.OPEN -> WifiAddManualNetworkFragment.WifiSecurityType.None
                        WifiSetup.SecurityType.WPA -> WifiAddManualNetworkFragment.WifiSecurityType.WPA
                        WifiSetup.SecurityType.WPA2 -> WifiAddManualNetworkFragment.WifiSecurityType.WPA2
                        else -> null
                    }
                    mDidManuallyAddNetwork = false
                    navigateToPasswordStep(stepData, direction)
                } else {
                    mCurrentStep = WifiAddManualNetworkStep()
                }
            }

            WizardViewModel.WizardDirection.Backward -> {
                mCurrentStep = WifiIntroStep(mDevice)
            }

            else -> {}
        }
        return state
    }

    //  Handles updating WizardState when user is on the WifiAddManualNetworkStep and is navigated to a different step.
    //  Navigate user to the WifiPasswordStep if user requested to go forward, go back to WifiScannedNetworksStep if user went
    //  backward, any scanned network data user entered on this step is cleared.
    private fun handleAddManualNetworkStep(
        state: WizardViewModel.WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?
    ): WizardViewModel.WizardState {
        when (direction) {
            WizardViewModel.WizardDirection.Forward -> {
                navigateToPasswordStep(stepData, direction)
                // The flag is set after the call, but the Forward branch of navigateToPasswordStep
                // never reads it. It is read later when backing out of the password or test step,
                // to return to the manual entry step instead of the scan.
                mDidManuallyAddNetwork = true
            }

            WizardViewModel.WizardDirection.Backward -> {
                mCurrentStep = getScannedNetworksStep()
            }

            else -> {}
        }
        return state
    }

    //  Handles updating WizardState when user is on the WifiPasswordStep and is navigated to a different step.
    //  If user went forward, store the entered password and take them to the connection test step. If they went
    //  backward and took the manual network route, back them out to that step with the entered name and
    //  security type cleared; otherwise take them back to the wifi scanning step with a cleared
    //  discovered network state.
    private fun handlePasswordStep(
        state: WizardViewModel.WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?
    ): WizardViewModel.WizardState {
        when (direction) {
            WizardViewModel.WizardDirection.Forward -> {
                // A missing or non-String value stores a null password.
                mPassword = stepData["passwordKey"] as? String
                navigateToTestStep()
            }

            WizardViewModel.WizardDirection.Backward -> {
                mCurrentStep = if (mDidManuallyAddNetwork) {
                    mNetworkName = null
                    mSecurityType = null
                    WifiAddManualNetworkStep()
                } else {
                    getScannedNetworksStep()
                }
            }

            else -> {}
        }
        return state
    }

    //  Handles updating WizardState when user is on the WifiConnectionTestStep and is navigated to a different step.
    //  If user went forward, show the generic error step when saving the wifi network failed, otherwise leave
    //  this category. If user went backward, navigate them to password step.
    private fun handleConnectionTestStep(
        state: WizardViewModel.WizardState,
        stepData: Map<String, Any?>,
        direction: WizardViewModel.WizardDirection?
    ): WizardViewModel.WizardState {
        when (direction) {
            // Any non-null value under this key counts as a failure, whatever its type or content.
            WizardViewModel.WizardDirection.Forward -> mCurrentStep = if (stepData["failedWifiSaveErrorKey"] != null) {
                DeviceSetupGenericErrorStep(
                    mDevice.toDisplayedDeviceInfo(),
                    DeviceSetupError.DeviceGeneric
                )
            } else {
                null
            }

            WizardViewModel.WizardDirection.Backward -> {
                // Going back reuses the forward routing with Backward. Password networks land on
                // WifiPasswordStep again. Open networks return to manual entry or a fresh scan.
                navigateToPasswordStep(stepData, direction)
            }

            else -> {}
        }
        return state
    }

    //  Handles updating WizardState when user is on the DeviceSetupGenericErrorStep and is navigated to a different step.
    //  Backing out of the failure screen leaves this category. Going forward takes them back to the test
    //  step and attempts to run the test again.
    private fun handleGenericErrorStep(state: WizardViewModel.WizardState, direction: WizardViewModel.WizardDirection?) = state.apply {
        when (direction) {
            // Retrying reuses the stored name, MAC, security type and password, so the user does
            // not re-enter them.
            WizardViewModel.WizardDirection.Forward -> navigateToTestStep()
            WizardViewModel.WizardDirection.Backward -> mCurrentStep = null
            else -> {}
        }
    }

    private fun navigateToPasswordStep(stepData: Map<String, Any?>, direction: WizardViewModel.WizardDirection?) {
        // Values already stored take precedence over stepData. The scanned route fills them before
        // this call. The manual route relies on stepData because getScannedNetworksStep cleared
        // them.
        val securityType =
            mSecurityType ?: stepData["NetworkSecurityKey"] as? WifiAddManualNetworkFragment.WifiSecurityType
        val networkName = mNetworkName ?: stepData["NetworkNameKey"] as? String
        val networkMacAddress = mNetworkMacAddress
        if (securityType != null && networkName != null) {
            mNetworkName = networkName
            mSecurityType = securityType
            // Networks that need no password skip WifiPasswordStep. Going forward starts the test
            // with a null password. Going backward from the test skips past the password step to
            // the step before it.
            mCurrentStep = if (!securityType.requiresPassword) {
                when (direction) {
                    WizardViewModel.WizardDirection.Forward -> WifiConnectionTestStep(
                        mDevice, networkName, networkMacAddress, null, securityType
                    )
                    else -> if (mDidManuallyAddNetwork) {
                        // Clearing these lets the next forward pass through manual entry read the
                        // newly entered values from stepData.
                        mNetworkName = null
                        mSecurityType = null
                        WifiAddManualNetworkStep()
                    } else {
                        getScannedNetworksStep()
                    }
                }
            } else {
                WifiPasswordStep(networkName, securityType)
            }
        } else {
            AppLogger.warn(mTag, "Missing network name or security type, exiting", null)
            // Without a name and security type there is nothing to connect to, so the category is
            // left.
            mCurrentStep = null
        }
    }

    private fun navigateToTestStep() {
        val networkName = mNetworkName
        val securityType = mSecurityType
        val networkMacAddress = mNetworkMacAddress
        if (networkName != null && securityType != null) {
            mCurrentStep = WifiConnectionTestStep(mDevice, networkName, networkMacAddress, mPassword, securityType)
        } else {
            AppLogger.warn(mTag, "User needs to enter name/security to get to password page so this shouldn't ever happen", null)
            mCurrentStep = null
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in a fixed order that the creator must read back in the same order. The
     * security type is preceded by a 0/1 presence marker because it may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        mDevice.writeToParcel(this, flags)
        writeParcelable(mCurrentStep, flags)
        writeString(mNetworkName)
        writeString(mNetworkMacAddress)
        if (mSecurityType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            mSecurityType!!.writeToParcel(this, flags)
        }
        writeInt(if (mDidManuallyAddNetwork) 1 else 0)
        writeString(mPassword)
    }

    internal companion object {
        private const val mTag = "WifiCategory"

        @JvmField
        val CREATOR: Parcelable.Creator<WifiCategory> = WifiCategoryCreator()
    }
}
