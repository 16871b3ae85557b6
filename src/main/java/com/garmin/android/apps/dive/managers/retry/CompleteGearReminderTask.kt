/*
 * Marks a gear service as done on the server. It loads the gear by id, stamps the current time as
 * the last service, and sets the next due date according to the service type. General service uses
 * the gear's own interval in whole years. Hydro, visual and O2 sensor services use fixed spans and
 * update the tank or rebreather field. It sends only the JSON differences as a patch.
 */
package com.garmin.android.apps.dive.managers.retry

import app.flow.Providers
import app.proxy.AppUtils
import mivivel.GearServiceTypeSerializer
import com.garmin.android.apps.dive.managers.gear.GearServiceType
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RebreatherField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.TankField
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime

@Serializable
@SerialName("CompleteGearReminder")
data class CompleteGearReminderTask(
    @SerialName("id") val id: Long,
    @Serializable(with = GearServiceTypeSerializer::class) @SerialName("type") val type: GearServiceType
) : IRetryableTask {
    override suspend fun doTask() {
        // A null result throws, so the task fails instead of patching nothing.
        val sourceGear = GearApi.getGear(id).await()
            ?: throw Exception("No gear found for id")
        val gearField = when (type) {
            GearServiceType.General -> {
                // Integer division drops leftover days: 400 days gives 1 year, 300 gives 0, which
                // makes the next date today. A null interval leaves nextServiceDate null.
                val yearsUntilService = sourceGear.serviceIntervalDays?.div(365)
                sourceGear.copy(
                    lastServiceDate = DateTime(),
                    nextServiceDate = yearsUntilService?.let { DateTime().plusYears(it) }
                )
            }
            GearServiceType.Hydro, GearServiceType.Visual, GearServiceType.O2Sensor -> {
                val yearsUntilService = when (type) {
                    GearServiceType.General -> throw Exception("Years until service is null")
                    // Hydro is due again in 5 years, visual and O2 sensor in 1. For example, a
                    // hydro test completed now is next due five years from now.
                    GearServiceType.Hydro -> 5
                    GearServiceType.Visual, GearServiceType.O2Sensor -> 1
                }
                val newServiceDate = DateTime().plusYears(yearsUntilService)
                val newField = when (type) {
                    // The stored field must be a TankField, otherwise the task throws before
                    // anything is sent.
                    GearServiceType.Hydro -> {
                        (sourceGear.field as? TankField)?.copy(
                            lastHydroServiceDate = DateTime(),
                            nextHydroServiceDate = newServiceDate
                        ) ?: throw Exception("Expected TankField")
                    }
                    GearServiceType.O2Sensor -> {
                        (sourceGear.field as? RebreatherField)?.copy(
                            o2SensorInstallationDate = DateTime(),
                            o2SensorReplacementDate = newServiceDate
                        ) ?: throw Exception("Expected Rebreather")
                    }
                    GearServiceType.Visual -> {
                        (sourceGear.field as? TankField)?.copy(
                            lastVisualInspectionDate = DateTime(),
                            nextVisualInspectionDate = newServiceDate
                        ) ?: throw Exception("Expected TankField")
                    }
                    else -> throw Exception("Invalid service type")
                }
                // The result is the whole gear with the new field, so both sides of the diff below
                // are Gear values.
                sourceGear.updateGearField(newField)
            }
        }
        // Both versions use the same serializer, so the diff holds only the changed dates.
        val originalJson = Providers.json.encodeToString(Gear.serializer(), sourceGear)
        val newJson = Providers.json.encodeToString(Gear.serializer(), gearField)
        // Only the differences between the stored and the updated gear are sent
        val diff = AppUtils.diffJsonPatch(
            originalJson,
            newJson,
        )
        // A failed patch propagates out of doTask.
        GearApi.patchGear(
            gearId = id,
            patchString = diff,
        ).await()
    }
}
