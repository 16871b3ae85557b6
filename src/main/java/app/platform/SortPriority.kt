package app.platform

/** The order in which support-log files are taken, by their last-modified time. */
enum class SortPriority {
    OLDEST_MODIFIED_TIMESTAMP_FIRST,
    NEWEST_MODIFIED_TIMESTAMP_FIRST
}
