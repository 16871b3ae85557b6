package table

/**
 * The string section of a serialized value: each distinct string once, in the order it was first
 * met, and [byteSize], the encoded size of all entries (UTF-8 length + 3 each).
 */
class StringTable : ArrayList<Any?>() {
    @JvmField
    var byteSize: Int = 0
}
