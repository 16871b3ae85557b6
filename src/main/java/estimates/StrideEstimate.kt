package estimates

/**
 * The stride estimate kept in memory; a change of the stride or step settings clears it.
 */
object StrideEstimate {
    @JvmField
    var cached: Any? = null
}
