package app.config

/**
 * Configuration information needed for WelnoNix
 */
data class DeviceSettingsConfiguration (

    /**
     * The CCADevice device ID.
     */
    val deviceID: Long,

    /**
     * The device settings file name.
     */
    val deviceSettingsFileName: String = "WelnoNix_cd2695a2-9f8d-435b-8209-e527a1462041",

    /**
     * The device software version string.
     */
    val deviceSoftwareVersion: String? = null,

    /**
     * The user's display name.
     */
    val userDisplayName: String = "",

    /**
     * The settings for the Run sport.
     */
    val sportRun: String = "",

    /**
     * The settings for the Walk sport.
     */
    val sportWalk: String = "",

    /**
     * The settings for all other subsports.
     */
    val subSportAll: String = "",

    /**
     * True if device is CIQ music capable, false otherwise.
     */
    val isCIQMusicCapable: Boolean = false,

    /**
     * True if device supports Solar Panel Utilization, false otherwise.
     */
    val isSolarPanelUtilizationCapable: Boolean = false

) {

}
