/*
 * Wraps an optional value with a defined flag, so an explicitly given null from of(null) differs
 * from an absent value from empty(). Equality and the hash both use the two fields.
 */
package app.response

class Input(
    @JvmField val value: Any?,
    @JvmField val defined: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Input) return false

        if (value != other.value) return false
        return defined == other.defined
    }

    override fun hashCode(): Int {
        return (value?.hashCode() ?: 0) * 31 + defined.hashCode()
    }

    override fun toString(): String {
        return "Input(value = $value, defined = $defined)"
    }

    companion object {
        @JvmStatic
        fun empty(): Input {
            return Input(null, false)
        }

        @JvmStatic
        fun of(value: Any?): Input {
            return Input(value, true)
        }
    }
}
