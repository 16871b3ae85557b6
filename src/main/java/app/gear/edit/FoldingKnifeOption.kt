/*
 * Gear field describer carrying a nullable Boolean folding-knife value.
 */
package app.gear.edit

data class FoldingKnifeOption(
    val foldingKnife: Boolean?
) : GearFieldDescriber() {

    override fun toString(): String = "FoldingKnife(foldingKnife=$foldingKnife)"
}
