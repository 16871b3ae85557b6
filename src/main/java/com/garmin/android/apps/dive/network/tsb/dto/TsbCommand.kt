package com.garmin.android.apps.dive.network.tsb.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each constant travels as its SerialName string, so a constant can be renamed freely, but
 * changing a SerialName changes what is sent and parsed. Several Kotlin names differ from their
 * wire strings, for example RequestGdxml is "request_garmin_device" and ResetWifiPassword is
 * "delete_wfi_config", so look up the SerialName rather than the constant name when matching
 * traffic.
 */
@Serializable
enum class TsbCommand {
    /** Request for the complete GDXML file. */
    @SerialName("request_garmin_device")
    RequestGdxml,

    /** Request for the dive configuration. */
    @SerialName("request_dive_cfg")
    RequestDiveConfig,

    /** Request surface buoy's current status */
    @SerialName("request_tsb_status_curr")
    RequestTsbStatus,

    /** Request diver status */
    @SerialName("request_diver_status_curr")
    RequestDiverStatus,

    /** Request most recent messages by the surface buoy */
    @SerialName("request_tx_msg_log")
    RequestTsbMsgLog,

    /** Request most recent messages by divers */
    @SerialName("request_diver_tx_msg_log")
    RequestDiverMsgLog,

    /** Request admin access */
    @SerialName("request_admin_access")
    RequestAdminAccess,

    /** Get current status of the wifi connection */
    @SerialName("get_wfi_status")
    RequestWifiStatus,

    /** Get the dive app settings */
    @SerialName("get_dive_app_settings")
    RequestAppSettings,

    /** Request the calibration status */
    @SerialName("get_calibration_status")
    RequestCalibrationStatus,

    /** Request the timestamp of the last magnetometer calibration */
    @SerialName("get_last_mag_cal_timestamp")
    RequestLastCalibratedTimestamp,

    /** Enable surface buoy's transmitter */
    @SerialName("enable_tx")
    EnableTx,

    /** Disable surface buoy's transmitter */
    @SerialName("disable_tx")
    DisableTx,

    /** Reset all of the sonar sensors */
    @SerialName("reset_sonar")
    ResetSonar,

    /** Will reboot the surface buoys system */
    @SerialName("reboot_system")
    RebootSystem,

    /** Start the magnetometer calibration of the buoy */
    @SerialName("start_calibration_mag")
    StartCalibration,

    /** Delete the Wi-Fi configuration */
    @SerialName("delete_wfi_config")
    ResetWifiPassword,

    /** Update the dive configuration */
    @SerialName("update_dive_cfg")
    UpdateDiveConfig,

    /** Sends a message to a diver's device */
    @SerialName("transmit_dive_msg")
    TransmitDiveMessage,

    /** Update the Wi-Fi password */
    @SerialName("update_wfi_password")
    UpdateWifiPassword,

    /** Updates the admin login PIN */
    @SerialName("update_admin_pin")
    UpdateAdminPin,

    /** Update the dive app settings */
    @SerialName("set_dive_app_settings")
    SetDiveAppSettings,

    /** Delete a list of specified fit files */
    @SerialName("delete_fit_files")
    DeleteFitFiles,

    /** Delete all fit files */
    @SerialName("delete_all_fit_files")
    DeleteAllFitFiles,

    /** Request the divers' history logs */
    @SerialName("request_divers_history_logs")
    RequestDiversHistoryLogs,

    /** Update the app version information */
    @SerialName("update_app_version_info")
    UpdateAppVersionInfo,
}
