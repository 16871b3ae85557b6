package app.device2

/**
 * Declares only read-only members, with no way to change a device.
 */
interface DiveComputer {
    val unitID: Long

    val displayName: String

    val productDisplayName: String

    fun isPaired(): Boolean

    fun isDiveDevice(): Boolean
}
