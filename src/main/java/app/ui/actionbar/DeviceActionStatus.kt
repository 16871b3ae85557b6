package app.ui.actionbar

/**
 * State of a settings row that runs a device action: the find-my-device request (DEFAULT,
 * IN_PROGRESS) and the accessory scan shown by SingleLabelAccessoryView.
 */
enum class DeviceActionStatus {
    DEFAULT,
    IN_PROGRESS,
    INITIAL,
    SCANNING_ENABLED,
    SCANNING_DISABLED,
    NO_DEVICES_FOUND,
    FOUND_DEVICE,
    ERROR,
}
