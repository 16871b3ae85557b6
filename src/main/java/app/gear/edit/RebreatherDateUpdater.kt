/*
 * Sets one O2 sensor date on a copy of the rebreather field and passes the updated gear, with the
 * callback item, to updateGear. kind 0 sets the installation date and replaces a future pick with
 * the current time. Any other kind sets the replacement date exactly as picked.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RebreatherField
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import org.joda.time.DateTime

class RebreatherDateUpdater(
    private val field: RebreatherField?,
    private val activity: EditGearActivity,
    private val gear: Gear,
    private val callback: EditGearItem,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(d: Any?) {
        when (kind) {
            0 -> {
                val dateTime = d as DateTime?
                val installDate = if (dateTime?.isAfterNow == true) DateTime.now() else dateTime

                // A null field makes rf null all the way through.
                var rf = field?.copy(o2SensorInstallationDate = installDate)
                // Only when an install date is set and the field has no replacement date yet does
                // the replacement date default to one year after installation. In that case
                // updateGearDefaultClass receives the O2SensorNextReplacementDate class before
                // updateGear runs.
                if (installDate != null && field?.o2SensorReplacementDate == null) {
                    val dt = installDate.plusYears(1)
                    rf = rf?.copy(o2SensorReplacementDate = dt)
                    activity.updateGearDefaultClass(
                        gear.updateGearField(rf),
                        O2SensorNextReplacementDate::class.java
                    )
                }
                activity.updateGear(
                    gear.updateGearField(rf),
                    callback
                )
            }
            else -> {
                val o2d = d as DateTime?
                activity.updateGear(
                    gear.updateGearField(field?.copy(o2SensorReplacementDate = o2d)), callback
                )
            }
        }
    }

}
