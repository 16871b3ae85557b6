package consent.repository

/**
 * How strictly the app must ask for a consent. [value] is the name that the consent service sends
 * and that the stored consent preferences hold.
 */
enum class ConsentEnforcementState(@JvmField val value: String) {
    NONE("NONE"),
    SOFT("SOFT"),
    HARD("HARD");

    companion object {
        /** The state whose name is [value], or null for null or an unknown name. */
        @JvmStatic
        fun fromString(value: String?): ConsentEnforcementState? = entries.firstOrNull { it.value == value }
    }
}
