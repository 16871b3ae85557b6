/*
 * Builds a key/record object from two strings, choosing the result class by kind.
 */
package app.cache2

import kotlin.jvm.internal.Lambda
import records.KeyRecordEntry
import records.KeyRecordPair

class EntryFactory : Lambda<Any>, (String, String) -> Any {
    val kind: Int

    constructor(arity: Int, kind: Int) : super(arity) {
        this.kind = kind
    }

    override fun invoke(key: String, record: String): Any {
        // Kind 0 yields a KeyRecordPair; every other kind yields a KeyRecordEntry.
        return when (kind) {
            0 -> KeyRecordPair(key, record)
            else -> KeyRecordEntry(key, record)
        }
    }

    companion object {
        /**
         * Arity 2 matches the two string arguments.
         */
        @JvmField
        val PAIR_A_FACTORY = EntryFactory(2, 0)

        @JvmField
        val PAIR_B_FACTORY = EntryFactory(2, 1)
    }
}
