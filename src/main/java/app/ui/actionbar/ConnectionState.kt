package app.ui.actionbar

/** Whether a device's handshake with the app has completed, as the device settings header shows it. */
enum class ConnectionState {
    CONNECTED,
    NOT_CONNECTED,
}
