package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CustomPickableValue

/**
 * A gear field whose picker value may also hold a custom value (see CustomPickableValue).
 */
interface CustomPickableAttribute {
    val pickableValue: CustomPickableValue?
}
