package app.consent.ui

/**
 * What a consent screen does about device upload once the user answers; passed to the screen as
 * the "extra_device_upload_action" argument.
 */
enum class DeviceUploadAction {
    NO_ACTION,
    ASK_FOR_DEVICE_UPLOAD,
    UPDATE_DEVICE_UPLOAD_AUTOMATICALLY,
    OPT_IN_ENABLED,
    OPT_IN_DISABLED,
    OPT_OUT_ENABLED,
    OPT_OUT_DISABLED
}
