package app.support

/**
 * The bounds that [SharedHelpers.asinh] picks its formula by: near zero a short series is exact
 * to the last bit, and far from zero the square root adds nothing to x.
 */
object MathConstants {
    @JvmField
    val LN2: Double = Math.log(2.0)

    /** The gap between 1.0 and the next larger double. */
    @JvmField
    val EPSILON: Double = Math.ulp(1.0)

    /** Below this, x³/6 is lost next to x, so asinh(x) is x. */
    @JvmField
    val TAYLOR_2_BOUND: Double = Math.sqrt(EPSILON)

    /** Below this, x - x³/6 is exact to double precision. */
    @JvmField
    val TAYLOR_N_BOUND: Double = Math.sqrt(TAYLOR_2_BOUND)

    /** Above this, 1/(2x) is lost next to 2x. */
    @JvmField
    val UPPER_TAYLOR_2_BOUND: Double = 1 / TAYLOR_2_BOUND

    /** Above this, sqrt(x² + 1) is x + 1/(2x) to double precision. */
    @JvmField
    val UPPER_TAYLOR_N1_BOUND: Double = 1 / TAYLOR_N_BOUND
}
