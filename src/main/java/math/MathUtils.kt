package math

object MathUtils {
    /**
     * Places [fraction] (0..1) on the span from [min] to [max], counted from [start]: with start
     * equal to min, 0 gives min and 1 gives max.
     */
    fun interpolate(max: Float, min: Float, fraction: Float, start: Float): Float =
        start + (max - min) * fraction
}
