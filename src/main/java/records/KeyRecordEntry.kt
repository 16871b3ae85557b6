package records

/** One row of "SELECT key, record FROM records WHERE key IN (...)" (cache.sq: recordsForKeys). */
data class KeyRecordEntry(val key: String, val record: String)
