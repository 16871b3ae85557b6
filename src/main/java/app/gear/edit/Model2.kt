package app.gear.edit

data class Model2(val model: String?) : GearFieldDescriber() {
    /**
     * Replaces the generated toString so the output reads Model instead of Model2.
     */
    override fun toString() = "Model(model=$model)"
}
