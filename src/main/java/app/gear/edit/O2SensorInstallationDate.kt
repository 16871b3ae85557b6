/*
 * Holds an O2 sensor installation date as a gear field. It equals another only when both dates are
 * equal or both are null, and a null date hashes to 0.
 */
package app.gear.edit

import org.joda.time.DateTime

class O2SensorInstallationDate(val installationDate: DateTime?) : GearFieldDescriber() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is O2SensorInstallationDate) return false
        if (installationDate != other.installationDate) return false

        return true
    }

    override fun hashCode(): Int {
        return installationDate?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "O2SensorInstallationDate(o2SensorInstallationDate=$installationDate)"
    }
}
