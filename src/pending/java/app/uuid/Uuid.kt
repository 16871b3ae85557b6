package app.uuid

import app.util7.encodeLongToBytes
import java.io.Serializable

/**
 * An immutable 128-bit universally unique identifier (UUID), held as two 64-bit halves.
 */
class Uuid
/**
 * Constructs a new `Uuid` using the specified data.
 * `mostSignificantBits` is used for the most significant 64 bits of the `Uuid` and
 * `leastSignificantBits` becomes the least significant 64 bits of the `Uuid`.
 *
 * @param  mostSignificantBits
 * The most significant bits of the `Uuid`
 *
 * @param  leastSignificantBits
 * The least significant bits of the `Uuid`
 */(val mostSignificantBits: Long, val leastSignificantBits: Long) : Comparable<Uuid>, Serializable {
    /**
     * Compares this object to the specified object.  The result is `true` if and only if the argument is a `Uuid` object and contains the same value, bit for bit, as this `Uuid`.
     *
     * @param   obj     The object to be compared.
     *
     * @return  `true` if the objects are the same; `false` otherwise.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj === this) return true
        if (obj !is Uuid) return false
        return mostSignificantBits == obj.mostSignificantBits && leastSignificantBits == obj.leastSignificantBits
    }

    /**
     * Returns a hash code for this [Uuid].
     *
     * @return A hash code value for this [Uuid].
     */
    override fun hashCode(): Int {
        // Folds both halves into one Long before hashing, so Uuids that are equal by equals always
        // get the same hash.
        return (mostSignificantBits xor leastSignificantBits).hashCode()
    }

    /**
     * Compares this [Uuid] with the specified [Uuid].
     *
     * @param [other] [Uuid] to which this [Uuid] is to be compared.
     *
     * @return a negative number, 0 or a positive number as this [Uuid] is less than,
     * equal to, or greater than [other].
     */
    override fun compareTo(other: Uuid): Int {
        // The ordering is intentionally set up so that the UUIDs
        // can simply be numerically compared as two unsigned numbers
        return if (mostSignificantBits != other.mostSignificantBits) {
            // Unsigned comparison keeps the order numeric: a half with its top bit set sorts after
            // one without, where a signed comparison would put it first.
            java.lang.Long.compareUnsigned(mostSignificantBits, other.mostSignificantBits)
        } else {
            java.lang.Long.compareUnsigned(leastSignificantBits, other.leastSignificantBits)
        }
    }

    /**
     * Returns a [String] object representing this [Uuid] in the
     * `xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx` form.
     *
     * @return a string representation of this [Uuid]
     */
    override fun toString(): String {
        // 36 bytes: 32 hex digits plus 4 hyphens.
        val result = ByteArray(8 * 4 + 4)

        // Hyphens at 8, 13, 18 and 23 give groups of 8-4-4-4-12 characters. Each index range spans
        // two characters per unit: 0..4 gives 8, 4..6 gives 4, and 2..8 of the low half gives 12.
        encodeLongToBytes(mostSignificantBits, result, 0, 0, 4)
        result[8] = '-'.code.toByte()
        encodeLongToBytes(mostSignificantBits, result, 9, 4, 6)
        result[13] = '-'.code.toByte()
        encodeLongToBytes(mostSignificantBits, result, 14, 6, 8)
        result[18] = '-'.code.toByte()
        encodeLongToBytes(leastSignificantBits, result, 19, 0, 2)
        result[23] = '-'.code.toByte()
        encodeLongToBytes(leastSignificantBits, result, 24, 2, 8)

        // Hex digits and hyphens are ASCII, so each byte decodes to exactly one character.
        return result.toString(charset = Charsets.UTF_8)
    }

    // NIL is the all-zero value and compares lowest under compareTo.
    companion object {
        /**
         * A UUID with the nil value:
         * `00000000-0000-0000-0000-000000000000`
         */
        val NIL: Uuid = Uuid(0, 0)
    }
}
