package estimates

/**
 * The goal estimate kept in memory; a change of the goal or step settings clears it.
 */
object GoalEstimate {
    @JvmField
    var cached: Any? = null
}
