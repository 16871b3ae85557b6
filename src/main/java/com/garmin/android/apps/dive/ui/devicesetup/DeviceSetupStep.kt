/*
 * Lists the stages of the device setup flow and maps each one to the localized title and
 * description shown on its screen. Both lookups read strings through the application context, so
 * they need no activity, and they fill the device name into the strings that take one. A null
 * device name is passed to the formatter as it is.
 */
package com.garmin.android.apps.dive.ui.devicesetup

import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R

enum class DeviceSetupStep {
    CheckPrereqs,
    Start,
    Discovered,
    Linking,
    Pairing,
    Success,
    NotCompatibleGolf,
    NotCompatibleGCM,
    NeedsReset,
    SetAsPreferred,
    StartSync,
    UploadConsent,
    Syncing,
    FailurePairingNetwork,
    FailurePairingDevice,
    Cancelled,
    FailureSyncingNetwork,
    FailureSyncingDevice,
    Troubleshooting,
    Exit,
    FatalError;

    /**
     * Steps whose screen has no title return null. The when has no else branch, so a new constant
     * won't compile until it is placed in a branch here.
     */
    fun getTitle(deviceName: String?): String? {
        val context = DiveApp.appContext()

        return when (this) {
            CheckPrereqs, Start -> context.getString(R.string.set_up_your)
            Discovered, NotCompatibleGolf, NotCompatibleGCM -> {
                context.getString(R.string.ready_to_connect, deviceName)
            }
            Pairing -> context.getString(R.string.connecting_your, deviceName)
            Success -> context.getString(R.string.youre_all_set)
            NeedsReset -> context.getString(R.string.device_already_linked)
            SetAsPreferred -> context.getString(R.string.preferred_activity_tracker)
            StartSync -> context.getString(R.string.almost_done)
            Syncing -> context.getString(R.string.syncing_now)
            FailurePairingNetwork,
            FailureSyncingNetwork -> context.getString(R.string.server_connection_error)
            FailurePairingDevice,
            FailureSyncingDevice -> context.getString(R.string.device_connection_error)
            Linking,
            UploadConsent,
            Cancelled,
            FatalError,
            Troubleshooting,
            Exit -> null
        }
    }

    fun getDescription(deviceName: String?): String? {
        val context = DiveApp.appContext()

        // Unlike getTitle, the else branch here maps any unlisted step, including Success and
        // every failure step, to no description.
        return when (this) {
            CheckPrereqs, Start, Discovered -> context.getString(R.string.once_you_complete)
            NotCompatibleGolf, NotCompatibleGCM -> {
                // The two incompatible steps share one message, and only the name of the other app
                // filled into it differs.
                val otherDeviceTitle = if (this == NotCompatibleGCM) {
                    context.getString(R.string.connect_mobile)
                } else {
                    context.getString(R.string.garmin_golf_title)
                }

                context.getString(
                    R.string.this_device_is_not_compatible,
                    context.getString(R.string.dive_app_name),
                    otherDeviceTitle
                )
            }
            Pairing -> context.getString(R.string.completing_setup, deviceName)
            NeedsReset -> context.getString(R.string.to_use_it)
            SetAsPreferred -> context.getString(R.string.would_you_like, deviceName)
            else -> null
        }
    }
}
