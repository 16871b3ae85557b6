package app.ui.animation

/**
 * The connection state that ProgressImageView shows as a dot on its ring. It draws the dot by
 * ordinal: 0 in the normal colour, 2 in the warning colour, 4 in the alert colour, and none for
 * the others.
 */
enum class DeviceStatus {
    CONNECTED,
    NO_CONNECTIVITY_DEVICE,
    PHONE_CONNECTION_DISABLED,
    LOW_BATTERY,
    CRITICAL_BATTERY
}
