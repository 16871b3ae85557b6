package app.connectivity

/**
 * How a connected network is charged for; a network that costs less scores higher, so the
 * connectivity state prefers it.
 */
enum class MeteredLevel(@JvmField val strength: Double) {
    METERED(0.0),
    TEMPORARILY_NOT_METERED(25.0),
    NOT_METERED(50.0)
}
