/*
 * Holds an exposure suit's type, free-text type, length and thickness. Edits return copies rather
 * than changing the object. The length goes through the plain pick methods, while the suit type
 * and its custom text go through the custom pick methods.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcelable
import app.gear.edit.GearFieldDescriber
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import com.garmin.ui.pickers.IGenericListItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ExposureSuitField(
    @Serializable(with = SuitTypeSerializer::class) val suitType: SuitType? = null,
    val customSuitType: String? = null,
    @Serializable(with = ExposureSuitLengthSerializer::class) val length: ExposureSuitLength? = null,
    override val thicknessInMM: Int? = null
) : Parcelable, PickableValue, CustomPickableValue, ThicknessInMM {

    override fun getValue(item: GearFieldDescriber): IGenericListItem? {
        return length
    }

    override fun getCustomValue(item: GearFieldDescriber): Pair<SuitType?, String?> {
        return suitType to customSuitType
    }

    override fun updateValue(item: GearFieldDescriber, selection: IGenericListItem?): Parcelable {
        // A selection that is not an ExposureSuitLength, including null, clears the length.
        return copy(length = selection as? ExposureSuitLength)
    }

    override fun updateCustomValue(
        item: GearFieldDescriber,
        selection: IGenericListItem?,
        customValue: String?
    ): Parcelable {
        val suitType = selection as? SuitType
        // Custom text is kept only with SuitType.Other; any other type, or a selection that is not
        // a SuitType and so becomes null, drops it.
        val customSuitType = if (customValue != null && suitType == SuitType.Other) customValue else null
        // Choosing "Other" without any custom text clears the suit type.
        return if (suitType == SuitType.Other && (customSuitType == null || customSuitType.isBlank())) {
            copy(suitType = null, customSuitType = null)
        } else {
            copy(suitType = suitType, customSuitType = customSuitType)
        }
    }

    companion object : GearTypeFieldInitable {
        /**
         * Produces an instance with every field null.
         */
        override fun newObject(): ExposureSuitField = ExposureSuitField()
    }
}
