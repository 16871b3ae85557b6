package app.dive.util3

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.IFenveTix
import com.garmin.android.apps.dive.network.tsb.dto.TsbFile

/**
 * Functions over [items], chosen by [kind]: 0 tests whether a file is in [items], 1 and 2 return
 * the cache plus updated entries (or null when there are none), any other kind updates feed dives
 * in the cache in place and tells whether anything changed.
 */
class DiveCacheMapper(
    val items: List<Any?>,
    val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                // Membership uses TsbFile equality.
                val file = value as TsbFile
                items.contains(file)
            }
            1 -> {
                val cache = value as Map<Long, DiveActivity>
                // Logs with a null id or an id not in the cache are skipped. For example, cache
                // {1: a} with log ids 1 and 2 gives {1: a updated from log 1}.
                val updated =
                    (items as Iterable<IFenveTix>).mapNotNull { log ->
                        val id = log.id
                        if (id != null) {
                            cache[id]?.let { activity -> id to activity.updatedCopyFromDive(log) }
                        } else {
                            null
                        }
                    }
                // cache + updated builds a new map and leaves the input unchanged. Null means no
                // entry matched.
                if (updated.any()) cache + updated else null
            }
            2 -> {
                val cache = value as Map<Long, DiveActivity>
                val entries =
                    (items as Iterable<DiveActivity>).mapNotNull { activity ->
                        activity.id?.let { id -> id.toLong() to activity }
                    }
                // When ids repeat, later activities replace earlier ones in the new map.
                if (entries.any()) cache + entries else null
            }
            else -> {
                // Unlike kinds 1 and 2, this writes into the given map, so the map must be
                // mutable.
                val cache = value as MutableMap<Long, FeedDive>
                var changed = false
                for (log in items as List<IFenveTix>) {
                    val id = log.id
                    if (id != null) {
                        val dive = cache[id] ?: continue
                        cache[id] = dive.updatedCopyFromDive(log)
                        // Set only when an existing entry was replaced; unknown or null ids leave
                        // the result false.
                        changed = true
                    }
                }
                changed
            }
        }
}
