package app.charclass

import java.io.Serializable
import javax.xml.stream.Location
import lazyinit.LazyProvider
import org.slf4j.Logger as Logger2
import weather.WeatherLoggers
import xmlsymbols.SymbolEntry

// Holds either the cache timeout/range settings (with a lazy logger in `table`)
// or a hashed symbol table of entries, depending on the constructor used.
@Suppress("UNCHECKED_CAST")
class LocationCache {
    /**
     * Holds a SymbolEntry array under the no-arg constructor and a lazy logger under the settings
     * constructor; every cast assumes the matching constructor was used.
     */
    @JvmField
    var table: Serializable

    /**
     * Capacity minus one in symbol mode; maximum range in meters in settings mode.
     */
    @JvmField
    var indexMask: Int = 0

    /**
     * Entry count in symbol mode; cache timeout in ms in settings mode.
     */
    @JvmField
    var count: Int = 0

    /**
     * Resize limit in symbol mode; current-conditions timeout in ms in settings mode.
     */
    @JvmField
    var threshold: Int = 0

    @JvmField
    var lastEntry: Any? = null

    @JvmField
    var firstEntry: Any? = null

    val logger: Logger2
        get() {
            val value = (table as Lazy<*>).value
            return value as Logger2
        }

    constructor() {
        var initialCapacity: Int = 16
        // Doubles 16 up to 128, so capacity always starts at 128 and threshold at 128 * 80 / 100 =
        // 102.
        while (initialCapacity < 128) {
            initialCapacity = initialCapacity shl 1
        }
        this.table = arrayOfNulls<SymbolEntry>(initialCapacity)
        indexMask = initialCapacity - 1
        count = 0
        threshold = initialCapacity * 80 / 100
        lastEntry = null
        firstEntry = null
    }

    constructor(newCacheTimeout: Int, maxRangeMeters: Int, newCurrentConditionsTimeout: Int) {
        table = LazyProvider.create(WeatherLoggers.loggerInitializer)
        lastEntry = Any()
        if ((newCacheTimeout >= 1) && (newCurrentConditionsTimeout >= 1)) {
            // Minutes to ms: 5 gives 300000. Values above 35791 overflow Int and wrap.
            count = newCacheTimeout * 60000
            val cacheTimeoutMs: Int = count
            // The current-conditions timeout is capped at the cache timeout: (10, 30) gives 600000
            // ms for both.
            if (newCurrentConditionsTimeout > newCacheTimeout) {
                threshold = cacheTimeoutMs
                logger.debug(
                    "setTimeoutMinutes: [daily, hourly, alerts -> {}], [current conditions -> {}]",
                    newCacheTimeout,
                    newCacheTimeout
                )
            } else {
                threshold = 60000 * newCurrentConditionsTimeout
                logger.debug(
                    "setTimeoutMinutes: [daily, hourly, alerts -> {}], [current conditions -> {}]",
                    newCacheTimeout,
                    newCurrentConditionsTimeout
                )
            }

            // Logged before assignment, so it shows the previous value, 0 on a new object.
            logger.debug("setMaxRangeMeters: from " + indexMask + " to " + maxRangeMeters)
            indexMask = maxRangeMeters
        } else {
            val builder: StringBuilder = StringBuilder("setTimeoutMinutes: ")
            // Both checks run, so one message can list both invalid arguments before it is logged
            // and thrown.
            if (newCacheTimeout < 1) {
                builder.append("(invalid 'newCacheTimeout' " + newCacheTimeout + ", must be >= 1)")
            }

            if (newCurrentConditionsTimeout < 1) {
                builder.append("(invalid 'newCurrentConditionsTimeout' " + newCurrentConditionsTimeout + ", must be >= 1)")
            }

            val err: String = builder.toString()
            logger.error(err)
            throw IllegalArgumentException(err)
        }
    }

    /**
     * The hash must equal calcHash of the same characters, because rehash2 recomputes buckets with
     * calcHash.
     */
    fun intern(
        cs: CharArray,
        offset: Int,
        length: Int,
        hash: Int,
        location: Location?,
        primaryInfo: EntityInfo?,
        secondaryInfo: EntityInfo?
    ): SymbolEntry {
        // Capacity is a power of two, so masking keeps even negative hashes within 0..capacity-1.
        var index: Int = indexMask and hash
        var entry: SymbolEntry? = (table as Array<SymbolEntry?>)[index]
        while (entry != null) {
            // An existing name wins; the location and infos passed here are then ignored.
            if (entry.matches(cs, offset, length)) {
                return entry
            }
            entry = entry.next as SymbolEntry?
        }

        // Growth happens only when a new entry is about to be added, and the index is recomputed
        // with the new mask.
        if (count >= threshold) {
            rehash2()
            index = indexMask and hash
        }

        count++
        val name = String(cs, offset, length)
        val newEntry = SymbolEntry(name, location, false, primaryInfo, secondaryInfo)
        val tab = table as Array<SymbolEntry?>
        // The bucket chain is prepended, while firstEntry/lastEntry keep insertion order
        // separately.
        newEntry.next = tab[index]
        tab[index] = newEntry
        if (firstEntry == null) {
            lastEntry = newEntry
            firstEntry = newEntry
        } else {
            (lastEntry as SymbolEntry).linkNext(newEntry)
            lastEntry = newEntry
        }

        return newEntry
    }

    fun addIfAbsent(key: String, location: Location?, primaryInfo: EntityInfo?, secondaryInfo: EntityInfo?) {
        val hash: Int = calcHash(key)
        var index: Int = indexMask and hash
        var entry: SymbolEntry? = (table as Array<SymbolEntry?>)[index]
        while (entry != null) {
            if ((entry.name as String) == key) {
                return
            }
            entry = entry.next as SymbolEntry?
        }

        if (count >= threshold) {
            rehash2()
            index = indexMask and hash
        }

        count++
        val newEntry = SymbolEntry(key, location, false, primaryInfo, secondaryInfo)
        val tab = table as Array<SymbolEntry?>
        newEntry.next = tab[index]
        tab[index] = newEntry
        if (firstEntry == null) {
            lastEntry = newEntry
            firstEntry = newEntry
        } else {
            (lastEntry as SymbolEntry).linkNext(newEntry)
            lastEntry = newEntry
        }
    }

    fun isCurrentConditionsExpired(now: Long, lastUpdatedMil: Long): Boolean {
        // Strict comparison: an entry exactly threshold ms old is not expired.
        if ((lastUpdatedMil + threshold) < now) {
            logger.debug("cache entry for current conditions older " + threshold + " ms (EXPIRED)")
            return true
        } else {
            logger.debug("cache entry for current conditions has not passed " + threshold + " ms expiration (NOT EXPIRED)")
            return false
        }
    }

    fun isLocationExpired(
        now: Long,
        lastUpdatedMil: Long,
        cachedLocation: android.location.Location,
        requestedLocation: android.location.Location
    ): Boolean {
        if ((lastUpdatedMil + count) < now) {
            logger.debug("cache entry older than " + count + " ms (EXPIRED)")
        } else {
            logger.debug("cache entry has not passed " + count + " ms expiration (NOT EXPIRED)")
            // Written as a negation, so a distance exactly at the range, or NaN, counts as within
            // range.
            if (!(cachedLocation.distanceTo(requestedLocation) > indexMask)) {
                logger.debug("cache entry within " + indexMask + " meter range")
                return false
            }

            logger.debug("cache entry outside " + indexMask + " meter range")
        }

        return true
    }

    // Grows the table fourfold and redistributes every entry.
    fun rehash2() {
        val oldMap: Array<SymbolEntry?> = table as Array<SymbolEntry?>
        val oldCapacity: Int = oldMap.size
        // 128 becomes 512 and threshold 102 becomes 408, keeping about 80% load.
        val newCapacity: Int = oldCapacity shl 2
        this.table = arrayOfNulls<SymbolEntry>(newCapacity)
        this.indexMask = newCapacity - 1
        this.threshold = threshold shl 2
        var actualCount: Int = 0
        var index: Int = 0
        while (index < oldCapacity) {
            var oldObject: SymbolEntry? = oldMap[index]
            while (oldObject != null) {
                ++actualCount
                val newIndex: Int = calcHash(oldObject.name as String) and indexMask
                val oldNext: SymbolEntry? = oldObject.next as SymbolEntry?
                val tab: Array<SymbolEntry?> = table as Array<SymbolEntry?>
                oldObject.next = tab[newIndex]
                tab[newIndex] = oldObject
                oldObject = oldNext
            }

            ++index
        }

        // Every chained entry must be visited exactly once.
        if (actualCount != count) {
            InternalErrors.raise("on rehash(): had " + count + " entries; now have " + actualCount + ".")
        }
    }

    companion object {
        @JvmStatic
        fun calcHash(s: String): Int {
            // Equals String.hashCode for non-empty strings, with Int overflow wrapping; an empty
            // key throws at s[0].
            var hash: Int = s[0].code
            val length: Int = s.length
            for (i in 1 until length) {
                hash = hash * 31 + s[i].code
            }
            return hash
        }
    }
}
