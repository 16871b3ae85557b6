package app.auth.device

/** The consumer that a device token is issued for; its name is matched in the token response. */
enum class DeviceConsumerType {
    DEVICE
}
