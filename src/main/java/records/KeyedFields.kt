package records

import java.util.UUID

/**
 * A record built under [key]: its fields in insertion order and an optional id.
 */
class KeyedFields(val key: String, val fields: LinkedHashMap<*, *>, val id: UUID?)
