package app.passcode2

/** The device was unlocked with its passcode. */
object AlertItem : AttemptBase() {
    override fun toString(): String = "Unlocked"
}
