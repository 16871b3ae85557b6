package com.garmin.android.apps.dive.managers.gear

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import kotlinx.serialization.Serializable
import org.joda.time.DateTime

/**
 * Types of gear services that have reminders associated with them.
 */
@Serializable
enum class GearServiceType {
    /** Regular dive gear service reminders. */
    General,

    /** Oxygen sensor replacement reminders. */
    O2Sensor,

    /** Visual dive gear service reminders. */
    Visual,

    /** Hydro dive gear service reminders. */
    Hydro;

    /**
     * Obtains the date gear of this type is due for a certain service.
     *
     * @param gear Gear summary holding the due dates.
     */
    fun getDueDate(gear: GearSummary): DateTime? =
        when (this) {
            // Each branch may return null when the gear has no date for that service. Callers then
            // skip the reminder.
            General -> gear.nextServiceDate
            O2Sensor -> gear.o2SensorReplacementDue
            Visual -> gear.nextVisualInspectionDue
            Hydro -> gear.nextHydroServiceDue
        }

    /**
     * These periods count from the new record's entry. Hydro is 5 years; the others are 1.
     */
    companion object {
        /** Years until Oxygen sensor replacement is due upon entry of new replacement record. */
        const val yearsUntilO2SensorReplacement: Int = 1

        /** Years until Visual Service is due upon entry of new Visual Inspection record. */
        const val yearsUntilVisualService: Int = 1

        /** Years until Hydro Service is due upon entry of new Hydro Test record. */
        const val yearsUntilHydroService: Int = 5
    }
}
