package app.passcode2

/** The device has no passcode attempts left. */
object CapabilityCache : AttemptBase() {
    override fun toString(): String = "NoAttemptsRemaining"
}
