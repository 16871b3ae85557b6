package com.garmin.android.ancs

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Combination of a blocking queue and a map. Notifications are polled back in the order in which
 * they were first put, and a notification that is still pending keeps its place in the queue while
 * its data is replaced or merged.
 *
 */
class ANCSNotificationSourceQueue {
    /**
     * Ids in first-arrival order; add enqueues an id only when no pending data exists for it.
     */
    private val queue: LinkedBlockingQueue<Long> = LinkedBlockingQueue()
    /**
     * Latest data per pending id; poll removes the entry when it takes the id from the queue.
     */
    private val sources: HashMap<Long, NotificationSource> = HashMap()

    /**
     * flags are kept apart from the ANCS eventFlags; both merges keep the first event's list.
     */
    class NotificationSource(val ancs: ANCSNotificationSource, val flags: List<Flag>) {
        enum class Flag {
            PROMOTED_TO_NEW_FROM_MODIFIED
        }
    }

    /**
     * @param source notification to add to the queue
     */
    fun add(source: NotificationSource) {
        synchronized(this) {
            // Linear scan of the pending ids; a notification counts as pending while its data is
            // still in the map.
            val id: Long? = queue.firstNotNullOfOrNull { element -> if (element == source.ancs.notificationId) element else null }
            val existingSource = sources[id ?: source.ancs.notificationId]
            // Not pending: the id goes to the tail, so the same id arriving after a poll starts a
            // new entry.
            if (existingSource == null) {
                queue.add(source.ancs.notificationId)
                sources[source.ancs.notificationId] = source
                return
            }
            when {
                // The pending notification was added and the new one was promoted to new from modified:
                // keep it as an added event without event flags and keep the first event's flags.
                existingSource.ancs.eventId == ANCSMessageBase.EventID.NOTIFICATION_ADDED
                        && source.flags.contains(NotificationSource.Flag.PROMOTED_TO_NEW_FROM_MODIFIED) -> {
                    // Stays an add with event flags cleared; the id keeps its original place in
                    // the queue.
                    sources[source.ancs.notificationId] = NotificationSource(
                        ANCSNotificationSource(
                            ANCSMessageBase.EventID.NOTIFICATION_ADDED,
                            emptySet(),
                            source.ancs.categoryId,
                            source.ancs.categoryCount,
                            source.ancs.notificationId,
                            source.ancs.featureFlags
                        ),
                        existingSource.flags
                    )
                    return
                }
                // A pending added notification that is then modified is merged into a single add event,
                // keeping the flags from the first event.
                existingSource.ancs.eventId == ANCSMessageBase.EventID.NOTIFICATION_ADDED
                        && source.ancs.eventId == ANCSMessageBase.EventID.NOTIFICATION_MODIFIED -> {
                    // Category and event flags come from the modify, but the event stays an add,
                    // so one add is delivered.
                    sources[source.ancs.notificationId] = NotificationSource(
                        ANCSNotificationSource(
                            ANCSMessageBase.EventID.NOTIFICATION_ADDED,
                            source.ancs.eventFlags,
                            source.ancs.categoryId,
                            source.ancs.categoryCount,
                            source.ancs.notificationId,
                            source.ancs.featureFlags
                        ),
                        existingSource.flags
                    )
                }
                // For all other cases don't do anything special and insert them as-is.
                else -> sources[source.ancs.notificationId] = source
            }
        }
    }

    /**
     * @return next pending notification, or null if none arrived before the timeout
     */
    @Throws(InterruptedException::class)
    fun poll(timeout: Long, unit: TimeUnit): NotificationSource? = queue.poll(timeout, unit)?.let { element -> synchronized(this) { sources.remove(element) } }

    /**
     * toLog joins names with "|", for example two flags A and B give "A|B"; an empty list gives
     * "".
     */
    companion object {
        /**
         * @return string representation of notification flags
         */
        @JvmStatic
        fun toLog(flags: List<NotificationSource.Flag>): String = flags.mapIndexed { index, value ->
            // Separate the flag names with a pipe, except after the last one.
            value.name + if (index + 1 < flags.size) "|" else ""
        }.joinToString(separator = "")
    }
}
