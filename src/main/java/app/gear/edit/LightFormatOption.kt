/*
 * Describes a light-format gear field by pairing the chosen LightFormat with its LightField, which
 * is exposed as the PickableValue through PickableValueProvider.
 */
package app.gear.edit

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.LightField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.LightFormat
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.PickableValue

data class LightFormatOption(
    val format: LightFormat?,
    private val pickableValue: LightField?
) : GearFieldDescriber(), PickableValueProvider {

    override fun getPickableValue(): PickableValue? = pickableValue

    override fun toString(): String = "Format(format=$format, pickableValue=$pickableValue)"
}
