package devicesettings

/** The remove-device transform, under the name that the confirm action of its dialog uses. */
typealias DeviceSettingsController = removal.RemoveDeviceTransform
