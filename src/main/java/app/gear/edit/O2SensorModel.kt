/*
 * Holds an O2 sensor model name as a gear field, with value equality on that name; a null name
 * hashes to 0.
 */
package app.gear.edit

class O2SensorModel(val model: String?) : GearFieldDescriber() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is O2SensorModel) return false
        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        return model?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "O2SensorModel(o2SensorModel=$model)"
    }
}
