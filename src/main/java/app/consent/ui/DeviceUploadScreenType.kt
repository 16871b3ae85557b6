package app.consent.ui

/** The screens of the device-upload consent flow. */
enum class DeviceUploadScreenType {
    DEVICE_UPLOAD,
    CONSENT_OPTING_IN,
    CONSENT_OPTING_OUT,
    REVOKED_NOT_CONFIRMED,
    DELETE_DATA_CONFIRMATION
}
