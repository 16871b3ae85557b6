/*
 * Holds a speargun's gear attributes, all optional, as a value that is both serializable and
 * parcelable. The gear editor reads and replaces type and style through the PickableValue methods,
 * which choose the field by the kind of GearFieldDescriber. The companion supplies an empty
 * instance.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcelable
import app.gear.edit.AttributeTypeChips
import app.gear.edit.GearFieldDescriber
import app.gear.edit.SpearStyleOption
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import com.garmin.ui.pickers.IGenericListItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SpearField(
    @Serializable(with = SpearTypeSerializer::class) val type: SpearType? = null,

    val length: Float? = null,
    @Serializable(with = DepthUnitSerializer::class) val lengthUnit: DepthUnit? = null,
    @Serializable(with = SpearStyleSerializer::class) val style: SpearStyle? = null
) : PickableValue, Parcelable {

    /**
     * An AttributeTypeChips describer selects type and a SpearStyleOption describer selects style;
     * any other describer throws.
     */
    override fun getValue(item: GearFieldDescriber): IGenericListItem? = when (item) {
        is AttributeTypeChips -> type
        is SpearStyleOption -> style
        else -> throw IllegalStateException("Unexpected item type: $item")
    }

    /**
     * Returns a new copy instead of changing this one, and a selection of the wrong enum becomes
     * null through the safe cast, which clears that field.
     */
    override fun updateValue(
        item: GearFieldDescriber,
        selection: IGenericListItem?
    ): Parcelable = when (item) {
        is AttributeTypeChips -> copy(type = selection as? SpearType)
        is SpearStyleOption -> copy(style = selection as? SpearStyle)
        else -> throw IllegalStateException("Unexpected item type: $item")
    }

    companion object : GearTypeFieldInitable {
        override fun newObject(): SpearField {
            return SpearField()
        }
    }

}
