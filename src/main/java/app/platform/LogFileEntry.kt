package app.platform

import java.io.File

/**
 * Composite sort key combining a [file]'s last-modified timestamp with a [sortPriority].
 * The [lastModified] value is captured once at construction time.
 */
internal class LogFileEntry(val file: File, private val sortPriority: SortPriority) : Comparable<LogFileEntry> {
    /**
     * The timestamp is read once, so the order stays consistent if the file changes during a sort.
     */
    val lastModified = file.lastModified()

    /**
     * Equal timestamps compare as 0, so a stable sort keeps their original order.
     */
    override fun compareTo(other: LogFileEntry) = if (lastModified == other.lastModified) {
        0
    } else {
        when (sortPriority) {
            SortPriority.OLDEST_MODIFIED_TIMESTAMP_FIRST -> {
                if (lastModified < other.lastModified) {
                    -1
                } else {
                    1
                }
            }
            SortPriority.NEWEST_MODIFIED_TIMESTAMP_FIRST -> {
                if (lastModified > other.lastModified) {
                    -1
                } else {
                    1
                }
            }
        }
    }
}
