package consent.repository

/**
 * The user's answer to a consent. [value] is the label that the consent service sends and that
 * the stored consent preferences hold.
 */
enum class ConsentUserOption(@JvmField val value: String) {
    OPT_IN("opt-in"),
    OPT_OUT("opt-out");

    companion object {
        /** The option whose label is [value], or null for null or an unknown label. */
        @JvmStatic
        fun fromString(value: String?): ConsentUserOption? = entries.firstOrNull { it.value == value }

        @JvmStatic
        fun findByLabel(label: String?): ConsentUserOption? = fromString(label)
    }
}
