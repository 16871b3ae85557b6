/*
 * Immutable width and height pair, compared and hashed by both values, with ZERO built from
 * DefaultSizeValue.
 */
package size

class Size2 (val width: SizeValue, val height: SizeValue){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    /**
     * Multiplying the width hash by 31 means swapped width and height usually hash differently.
     */
    override fun hashCode(): Int = width.hashCode() * 31 + height.hashCode()

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object{
        val ZERO = Size2(DefaultSizeValue, DefaultSizeValue)

    }
}
