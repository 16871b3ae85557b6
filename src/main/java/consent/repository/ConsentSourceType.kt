package consent.repository

/**
 * Where a consent's current answer came from. [value] is the name that the consent service sends
 * and that the stored consent preferences hold.
 */
enum class ConsentSourceType(@JvmField val value: String) {
    DEFAULT("DEFAULT"),
    CUSTOMER("CUSTOMER"),
    SYSTEM("SYSTEM"),
    ALERT("ALERT"),
    CONNECT_PRIVACY("CONNECT_PRIVACY"),
    EXPIRED("EXPIRED");

    companion object {
        /** The source type whose name is [value], or null for null or an unknown name. */
        @JvmStatic
        fun fromString(value: String?): ConsentSourceType? = entries.firstOrNull { it.value == value }
    }
}
