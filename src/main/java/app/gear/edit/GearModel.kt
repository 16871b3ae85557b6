package app.gear.edit

data class GearModel(val model: String?) : GearFieldDescriber() {
    /**
     * Replaces the generated toString so the output reads Model instead of GearModel.
     */
    override fun toString() = "Model(model=$model)"
}
