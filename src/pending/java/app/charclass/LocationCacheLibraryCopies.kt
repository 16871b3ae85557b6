package app.charclass

import java.io.Serializable
import javax.xml.stream.Location
import lazyinit.LazyProvider
import org.slf4j.Logger as Logger2
import weather.WeatherLoggers
import xmlsymbols.SymbolEntry

/**
 * The symbol-table members of LocationCache, a copy of an XML library's internal element-id
 * table (the no-arg constructor, intern, addIfAbsent, rehash2 and calcHash). No file of the app
 * builds a LocationCache that way or calls these members, and the library keeps that table
 * private, so this file stays out of the build (tools/stay-out.txt). They were moved out of
 * LocationCache.kt unchanged.
 */
@Suppress("UNCHECKED_CAST")
internal class LocationCacheLibraryCopies {
    @JvmField
    var table: Serializable

    @JvmField
    var indexMask: Int = 0

    @JvmField
    var count: Int = 0

    @JvmField
    var threshold: Int = 0

    @JvmField
    var lastEntry: Any? = null

    @JvmField
    var firstEntry: Any? = null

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
