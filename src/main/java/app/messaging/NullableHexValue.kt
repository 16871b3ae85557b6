/*
 * Wraps an optional int that prints as lowercase hex, for example 255 as "ff", or as "Unused" when
 * null.
 */
package app.messaging

class NullableHexValue(val value: Int?) {
    override fun toString() = value?.let { Integer.toHexString(it) } ?: "Unused"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableHexValue) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value hashes to 0, the same as a value of 0, even though equals keeps the two
        // apart.
        return value ?: 0
    }
}
