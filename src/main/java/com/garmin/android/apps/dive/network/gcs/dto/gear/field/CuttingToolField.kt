/*
 * Immutable cutting-tool gear record that is serialized with a custom serializer per enum field
 * and passed between Android components as a Parcelable. The gear editor reads material and tip
 * through getValue and writes them back through updateValue. It writes edge types through
 * updateTypes. Each write returns a new copy rather than changing this instance. The companion
 * object supplies the empty starting record.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcelable

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import com.garmin.ui.pickers.IGenericListItem
import app.gear.edit.GearFieldDescriber
import app.gear.edit.MaterialChips
import app.gear.edit.Tip
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CuttingToolField(
    @Serializable(with = CuttingToolTypeSerializer::class)
    val type: CuttingToolType? = null,

    @Serializable(with = CuttingToolEdgeTypeListSerializer::class)
    val edgeTypes: List<CuttingToolEdgeType?>? = null,

    @Serializable(with = CuttingToolMaterialSerializer::class)
    val material: CuttingToolMaterial? = null,

    @Serializable(with = CuttingToolTipSerializer::class)
    val tip: CuttingToolTip? = null,

    val foldingKnife: Boolean? = null,
) : Parcelable, SelectableTypes, PickableValue {

    /**
     * Only the MaterialChips and Tip describers map to a property here. Any other describer makes
     * error throw IllegalStateException.
     */
    override fun getValue(item: GearFieldDescriber): IGenericListItem? = when (item) {
        is MaterialChips -> {
            material
        }

        is Tip -> {
            tip
        }

        else -> error("Unexpected item type: $item")
    }

    override fun updateValue(item: GearFieldDescriber, selection: IGenericListItem?): Parcelable = when (item) {
        is MaterialChips -> {
            // The safe cast turns a null selection, or one of another type, into null, which
            // clears the material.
            copy(material = selection as? CuttingToolMaterial)
        }

        is Tip -> {
            copy(tip = selection as? CuttingToolTip)
        }

        else -> error("Unexpected item type: $item")
    }

    override fun updateTypes(selections: List<Any>): Any = when {
        // An empty selection is stored as null, not as an empty list.
        selections.isEmpty() -> {
            copy(edgeTypes = null)
        }

        else -> {
            // The cast is unchecked, so callers must pass only CuttingToolEdgeType values or
            // nulls.
            @Suppress("UNCHECKED_CAST")
            copy(edgeTypes = selections as List<CuttingToolEdgeType?>)
        }
    }

    companion object : GearTypeFieldInitable {
        /**
         * Every property of the new instance is null.
         */
        override fun newObject() = CuttingToolField()
    }
}
