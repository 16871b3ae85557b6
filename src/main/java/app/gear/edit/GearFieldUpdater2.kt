/*
 * Applies one picked value to a copy of the gear and passes that copy, with the callback item, to
 * EditGearActivity.updateGear; kind chooses which property the value sets. Picked first-use and
 * last-service dates that lie in the future are replaced with the current time, while the other
 * dates are stored as picked. The last-service and service-interval kinds also call
 * advanceServiceDate after the update.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BootsField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ExposureSuitField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.GloveField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.HoodField
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import org.joda.time.DateTime

class GearFieldUpdater2(
    private val activity: EditGearActivity,
    private val gear: Gear,
    private val callback: EditGearItem,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * The argument order differs from the primary constructor, and kind is fixed at 1, the
     * thickness update.
     */
    constructor(gear: Gear, activity: EditGearActivity, callback: EditGearItem) :
        this(activity, gear, callback, 1)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val date = value as DateTime?
                activity.updateGear(
                    gear.copy(
                        dateOfFirstUse = if (date?.isAfterNow == true) DateTime.now() else date
                    ), callback
                )
            }
            1 -> {
                // The Double is truncated, so 3.7 becomes 3, and null sets thicknessInMM to null.
                val size = (value as Double?)?.toInt()
                activity.updateGear(
                    gear.updateGearField(
                        when (gear.type) {
                            GearType.Hood -> (gear.field as? HoodField)?.copy(thicknessInMM = size)
                            GearType.Glove -> (gear.field as? GloveField)?.copy(thicknessInMM = size)
                            GearType.ExposureSuit -> (gear.field as? ExposureSuitField)?.copy(
                                thicknessInMM = size
                            )
                            GearType.Boots -> (gear.field as? BootsField)?.copy(thicknessInMM = size)
                            else -> null
                        }
                    ), callback
                )
            }
            2 -> {
                val date = value as DateTime?
                activity.updateGear(
                    gear.copy(
                        lastServiceDate = if (date?.isAfterNow == true) DateTime.now() else date
                    ), callback
                )
                activity.advanceServiceDate()
            }
            3 -> {
                val date = value as DateTime?
                activity.updateGear(gear.copy(nextServiceDate = date), callback)
            }
            4 -> {
                // The picked interval is in years and stored in days.
                val years = (value as Double?)?.toInt()
                // For example, 2 years becomes 730 days; leap days are not counted, and null
                // leaves the interval null.
                activity.updateGear(
                    gear.copy(serviceIntervalDays = years?.times(365)), callback
                )
                activity.advanceServiceDate()
            }
            5 -> {
                // Unlike the other kinds, the value must be a non-null Int, and when stats is null
                // the copy keeps stats null.
                val snapshot = value as Int
                activity.updateGear(
                    gear.copy(stats = gear.stats?.copy(previousDiveTime = snapshot.toDouble())),
                    callback
                )
            }
            6 -> {
                val date = value as DateTime?
                activity.updateGear(gear.copy(purchaseDate = date), callback)
            }
            else -> {
                // Every kind outside 0 to 6 updates warrantyEndDate.
                val date = value as DateTime?
                activity.updateGear(gear.copy(warrantyEndDate = date), callback)
            }
        }
    }

}
