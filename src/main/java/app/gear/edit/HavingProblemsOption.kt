/*
 * Gear field describer carrying a nullable Boolean having-problem value.
 */
package app.gear.edit

data class HavingProblemsOption(
    val havingProblem: Boolean?
) : GearFieldDescriber() {

    override fun toString(): String = "HavingProblems(havingProblem=$havingProblem)"
}
