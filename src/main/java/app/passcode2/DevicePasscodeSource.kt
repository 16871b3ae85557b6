package app.passcode2

/**
 * Where in the app the user started setting a device passcode; [value] is sent to the device in
 * the app-initiated passcode set notification.
 */
enum class DevicePasscodeSource(val value: Int) {
    DEVICE_SETTINGS(0),
}
