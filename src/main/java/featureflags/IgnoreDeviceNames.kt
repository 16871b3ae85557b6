package featureflags

/**
 * While on, the device scan matches devices without their advertised names, and the stop-scan
 * dialog speaks of a device rather than of pairing. Off in this build, like the switches in
 * features.FeatureFlags.
 */
object IgnoreDeviceNames {
    val isEnabled: Boolean = false
}
