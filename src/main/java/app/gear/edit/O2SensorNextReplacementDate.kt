/*
 * Holds the next O2 sensor replacement date as a gear field. equals and hashCode depend only on
 * that date, so instances with equal dates act as the same set or map key.
 */
package app.gear.edit

import org.joda.time.DateTime

class O2SensorNextReplacementDate(val replacementDate: DateTime?) : GearFieldDescriber() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is O2SensorNextReplacementDate) return false
        if (replacementDate != other.replacementDate) return false

        return true
    }

    override fun hashCode(): Int {
        return replacementDate?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "O2SensorNextReplacementDate(o2SensorReplacementDate=$replacementDate)"
    }
}
