package wifisettings.ui.compose

/**
 * What a Wi-Fi network screen reports back to the screen that opened it. NetworkRemoved is sent
 * as result code 1 when the network was forgotten, so the caller reloads its list.
 */
enum class NetworkEvent {
    NetworkRemoved
}
