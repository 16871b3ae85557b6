package com.garmin.device.discovery.filter.rules

/**
 * Possible filter results from a match query
 */
enum class FilterMatch {
    /**
     * A clear ACCEPT or REJECT decision has been made
     */
    ACCEPT,
    /**
     * REJECT is final like ACCEPT, and only NOT_MATCH lets filtering continue.
     */
    REJECT,

    /**
     * The filter rule didn't decide and the filtering needs to keep going.
     */
    NOT_MATCH
}
