package consent.repository

/**
 * The state of a request to delete the data that a consent covers. [value] is the name that the
 * consent service sends and that the stored consent preferences hold.
 */
enum class ConsentStatusHolder(@JvmField val value: String) {
    NOT_APPLICABLE("NOT_APPLICABLE"),
    IN_PROGRESS("IN_PROGRESS"),
    CONFIRMED("CONFIRMED"),
    NOT_CONFIRMED("NOT_CONFIRMED"),
    LOCATION_CHANGED("LOCATION_CHANGED"),
    PASSWORD_CHECK_FAILED("PASSWORD_CHECK_FAILED"),
    COMPLETED("COMPLETED");

    companion object {
        /** The status whose name is [value], or null for null or an unknown name. */
        @JvmStatic
        fun fromString(value: String?): ConsentStatusHolder? = entries.firstOrNull { it.value == value }

        @JvmStatic
        fun findUnitByValue(value: String?): ConsentStatusHolder? = fromString(value)
    }
}
