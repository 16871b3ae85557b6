package app.pairing2

/**
 * The outcome of registering a device: whether the device was also made the active activity
 * tracker, and whether the server registered it for the first time.
 */
data class RegistrationResult(
    @JvmField val isActivityTrackerUpdated: Boolean,
    @JvmField val isNewRegistration: Boolean
)
