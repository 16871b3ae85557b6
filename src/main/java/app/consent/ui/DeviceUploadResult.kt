package app.consent.ui

/**
 * What became of device upload after a consent answer: switched on or off, left as it was, or a
 * failed update.
 */
enum class DeviceUploadResult {
    ENABLED,
    DISABLED,
    NO_UPDATE,
    UPDATE_FAILED
}
