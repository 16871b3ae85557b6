package records

/** One row of "SELECT key, record FROM records WHERE key=?" (cache.sq: recordForKey). */
data class KeyRecordPair(val key: String, val record: String)
