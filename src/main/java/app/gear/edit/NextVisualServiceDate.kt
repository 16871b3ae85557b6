/*
 * Carries a gear item's next visual inspection date, with value equality on that date.
 */
package app.gear.edit

import org.joda.time.DateTime

class NextVisualServiceDate(val nextVisualInspectionDate: DateTime?) : GearFieldDescriber() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NextVisualServiceDate) return false
        // Joda DateTime equality also compares chronology, so the same instant in two time zones
        // counts as different.
        if (nextVisualInspectionDate != other.nextVisualInspectionDate) return false

        return true
    }

    override fun hashCode(): Int {
        return nextVisualInspectionDate?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "NextVisualServiceDate(nextVisualInspectionDate=$nextVisualInspectionDate)"
    }
}
