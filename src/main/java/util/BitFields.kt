package util

/**
 * The bits [from] to [to] of this value (both inclusive, bit 0 the lowest), shifted down to bit 0.
 * For example, 0xA7.extractBits(4, 7) is 0xA and 0xA7.extractBits(0, 3) is 0x7.
 */
fun Int.extractBits(from: Int, to: Int): Int = (this ushr from) and ((1 shl (to - from + 1)) - 1)
