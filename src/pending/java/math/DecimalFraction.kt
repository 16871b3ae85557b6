/*
 * A fixed-point decimal stored as an Int count of units of ten to the minus scale, so value 150 at
 * scale 2 is 1.50. Comparison and equality first bring both sides to the larger scale.
 */
package math

class DecimalFraction(val value: Int, val scale: Int) : Comparable<DecimalFraction> {
    init {
        require(scale >= 0) { "Digits must be non-negative, but was $scale" }
    }

    /**
     * Raising the scale multiplies in Int with no overflow check. Lowering it truncates toward
     * zero: 1234 at scale 3 becomes 12 at scale 1.
     */
    fun valueAtScale(targetScale: Int): Int =
        when {
            targetScale == scale -> value
            targetScale > scale -> value * PowersOfTen[targetScale - scale]
            else -> value / PowersOfTen[scale - targetScale]
        }

    override fun compareTo(other: DecimalFraction): Int {
        val resolvedScale = maxOf(scale, other.scale)
        // Comparing 15 at scale 1 with 150 at scale 2 gives 150 against 150, so the result is 0.
        return valueAtScale(resolvedScale).compareTo(other.valueAtScale(resolvedScale))
    }

    override fun equals(other: Any?): Boolean {
        if (other is DecimalFraction) {
            val resolvedScale = maxOf(scale, other.scale)
            // Equality matches compareTo, so 1.5 and 1.50 are equal even though their fields
            // differ.
            return valueAtScale(resolvedScale).compareTo(other.valueAtScale(resolvedScale)) == 0
        }
        return false
    }

    override fun hashCode(): Int {
        throw UnsupportedOperationException("DecimalFraction is not supposed to be used as a hash key")
    }

    override fun toString(): String {
        val powerOfTen = PowersOfTen[scale]
        // Adding the power of ten keeps the fraction's leading zeros; the leading "1" is then dropped.
        val sign = if (value < 0) "-" else ""
        return sign + value.div(powerOfTen).toString().removePrefix("-") + '.' + powerOfTen.plus(kotlin.math.abs(value.rem(powerOfTen))).toString().removePrefix("1")
    }
}
