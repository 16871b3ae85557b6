/*
 * Maps each gear type to its wire name, to flags that say which attributes do not apply to it, to
 * a new type-specific field object, and to a display name and icon from app resources. Each flag
 * is a switch over the enum, so callers read the flags and never check type lists themselves.
 * getName feeds getSortIndex, which ranks all types by their localized names and puts Other last,
 * so the rank depends on the current locale. jSONKey encodes through GearTypeSerializer, and
 * getAllValidGearTypes gives every type except Certification.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable

import androidx.core.content.ContextCompat

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BCDField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BootsField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BuoyField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DiveComputerField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ExposureSuitField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.FinField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.GloveField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.HoodField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.LightField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.MaskField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RebreatherField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SlateField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SnorkelField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpearField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SpoolField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.TankField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.UnderGarmentField
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.WeightBeltField

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import app.util6.SortableListItem

import app.flow.Providers

/**
 * Upper snake case SerialName values are what the service sends and receives. GearTypeSerializer
 * wraps this generated serializer and is given Other as its fallback value.
 */
@Serializable
enum class GearType : SortableListItem {
    @SerialName("BOOTS") Boots,
    @SerialName("BCD") Bcd,
    @SerialName("CAMERA") Camera,
    @SerialName("DIVE_COMPUTER") DiveComputer,
    @SerialName("EXPOSURE_SUIT") ExposureSuit,
    @SerialName("FIN") Fin,
    @SerialName("GLOVE") Glove,
    @SerialName("HOOD") Hood,
    @SerialName("LIGHT") Light,
    @SerialName("MASK") Mask,
    @SerialName("REBREATHER") Rebreather,
    @SerialName("REGULATOR") Regulator,
    @SerialName("SNORKEL") Snorkel,
    @SerialName("SPEAR") Spear,
    @SerialName("TANK") Tank,
    @SerialName("TRANSMITTER") Transmitter,
    @SerialName("UNDERGARMENT") Undergarment,
    @SerialName("WEIGHT") Weight,
    @SerialName("SCOOTER") Scooter,
    @SerialName("CUTTING_TOOL") CuttingTool,
    @SerialName("BUOY") Buoy,
    @SerialName("SPOOL") Spool,
    @SerialName("SLATE") Slate,
    @SerialName("CERTIFICATION") Certification,
    @SerialName("OTHER") Other;

    /**
     * True for ten types. This is the same set that excludesSerialNumber uses, so a change to one
     * list usually needs the same change to the other.
     */
    val excludeBrandInfo: Boolean
        get() = when (this) {
            Boots, Fin, Glove, Hood, Mask, Spool, Snorkel, Weight -> true
            ExposureSuit -> true
            Undergarment -> true
            else -> false
        }

    /**
     * True for fifteen types, the same set as excludesLastServicedBy. Tank is not in it, so Tank
     * keeps its service dates even though it hides its last service date.
     */
    val excludeServiceDates: Boolean
        get() = when (this) {
            Boots, Bcd, Mask, Snorkel, Fin, Spool -> true
            ExposureSuit -> true
            Glove -> true
            Hood -> true
            Light -> true
            Undergarment -> true
            Weight -> true
            CuttingTool -> true
            Buoy -> true
            Slate -> true
            else -> false
        }

    /**
     * Lists the same ten types as excludeBrandInfo, in a different order.
     */
    val excludesSerialNumber: Boolean
        get() = when (this) {
            Boots, Fin, Glove, Hood, Mask, Snorkel, Spool, Weight -> true
            ExposureSuit -> true
            Undergarment -> true
            else -> false
        }

    /**
     * True only for electronic or tool-like types that have no size, seven in all. Every other
     * type, Other included, shows a size.
     */
    val excludesSize: Boolean
        get() = when (this) {
            Camera, DiveComputer, Light, Rebreather, Regulator, Spear -> true
            Transmitter -> true
            else -> false
        }

    /**
     * Like excludeServiceDates, but without Bcd and Light, so those two still show a warranty end
     * date.
     */
    val excludesWarrantyEndDate: Boolean
        get() = when (this) {
            Boots, ExposureSuit, Fin, Glove, Hood, Mask, Snorkel, Spool -> true
            Undergarment -> true
            Weight -> true
            CuttingTool -> true
            Buoy -> true
            Slate -> true
            else -> false
        }

    /**
     * Inverted rule: every type except Transmitter hides the ANT ID, so Transmitter is the only
     * type that has one.
     */
    val excludesAntId: Boolean
        get() = this != Transmitter

    /**
     * The fifteen types of excludeServiceDates plus Tank, which gives sixteen.
     * excludesServiceInterval reuses this flag.
     */
    val excludesLastServiceDate: Boolean
        get() = when (this) {
            Boots, Bcd, Mask, Snorkel, Fin, Spool -> true
            ExposureSuit -> true
            Undergarment -> true
            Weight -> true
            Glove -> true
            Hood -> true
            Light -> true
            Tank -> true
            CuttingTool -> true
            Buoy -> true
            Slate -> true
            else -> false
        }

    /**
     * Tied to excludesLastServiceDate, so editing that list also changes which types show a
     * service interval.
     */
    val excludesServiceInterval: Boolean
        get() = excludesLastServiceDate

    /**
     * Same fifteen types as excludeServiceDates, so Tank still shows who last serviced it.
     */
    val excludesLastServicedBy: Boolean
        get() = when (this) {
            Boots, Bcd, Mask, Snorkel, Fin, Spool -> true
            ExposureSuit -> true
            Undergarment -> true
            Glove -> true
            Hood -> true
            Light -> true
            Weight -> true
            CuttingTool -> true
            Buoy -> true
            Slate -> true
            else -> false
        }

    /**
     * Builds a new field object on every read. The when has no else branch, so adding a constant
     * to the enum stops compilation until it is mapped here, in getImage and in getName.
     */
    val getNewGearTypeField: Parcelable?
        get() = when (this) {
            Boots -> BootsField.newObject()
            Bcd -> BCDField.newObject()
            DiveComputer -> DiveComputerField.newObject()
            ExposureSuit -> ExposureSuitField.newObject()
            Fin -> FinField.newObject()
            Glove -> GloveField.newObject()
            Hood -> HoodField.newObject()
            Light -> LightField.newObject()
            Mask -> MaskField.newObject()
            Rebreather -> RebreatherField.newObject()
            Regulator -> RegulatorField.newObject()
            Snorkel -> SnorkelField.newObject()
            Spear -> SpearField.newObject()
            Tank -> TankField.newObject()
            Undergarment -> UnderGarmentField.newObject()
            Weight -> WeightBeltField.newObject()
            Scooter -> ScooterField.newObject()
            CuttingTool -> CuttingToolField.newObject()
            Buoy -> BuoyField.newObject()
            Spool -> SpoolField.newObject()
            Slate -> SlateField.newObject()
            // These four types have no field class, and GearTypeFields then carries null fields.
            Camera, Certification, Other, Transmitter -> null
        }

    /**
     * Resolves the icon through ContextCompat and throws a plain Exception when the resource
     * lookup returns null. Callers get a non-null Drawable or an exception.
     */
    fun getImage(context: Context): Drawable {
        val drawable =
            ContextCompat.getDrawable(
                context, when (this) {
                    Boots -> R.drawable.ic_gear_type_boots
                    Bcd -> R.drawable.ic_gear_type_bcd
                    Camera -> R.drawable.ic_gear_type_camera
                    DiveComputer -> R.drawable.ic_gear_type_dive_computer
                    ExposureSuit -> R.drawable.ic_gear_type_exposure_suit
                    Fin -> R.drawable.ic_gear_type_fin
                    Glove -> R.drawable.ic_gear_type_glove
                    Hood -> R.drawable.ic_gear_type_hood
                    Light -> R.drawable.ic_gear_type_light
                    Mask -> R.drawable.ic_gear_type_mask
                    Rebreather -> R.drawable.ic_gear_type_rebreather
                    Regulator -> R.drawable.ic_gear_type_regulator
                    Scooter -> R.drawable.ic_gear_type_scooter
                    Snorkel -> R.drawable.ic_gear_type_snorkel
                    Slate -> R.drawable.ic_gear_type_slate
                    Spear -> R.drawable.ic_gear_type_spear
                    Spool -> R.drawable.ic_gear_type_spool
                    Tank -> R.drawable.ic_gear_type_tank
                    CuttingTool -> R.drawable.ic_gear_type_cutting_tool
                    Transmitter -> R.drawable.ic_gear_type_transmitter
                    Undergarment -> R.drawable.ic_gear_type_undergarment
                    Weight -> R.drawable.ic_gear_type_weight
                    // Certification and Other share the generic unknown icon.
                    Certification, Other -> R.drawable.ic_gear_type_unknown
                    Buoy -> R.drawable.ic_gear_type_buoy
                })
        return drawable ?: throw Exception("Gear type image not found")
    }

    /**
     * Uses the context's locale, so the same type can give different text, and a different sort
     * index, under another language.
     */
    override fun getName(context: Context): String {
        return context.getString(
            when (this) {
                Boots -> R.string.gear_type_boots
                Bcd -> R.string.gear_type_bcd
                Camera -> R.string.gear_type_camera
                DiveComputer -> R.string.gear_type_dive_computer
                ExposureSuit -> R.string.gear_type_exposure_suit
                Fin -> R.string.gear_type_fin
                Glove -> R.string.gear_type_glove
                Hood -> R.string.gear_type_hood
                Light -> R.string.gear_type_light
                Mask -> R.string.gear_type_mask
                Rebreather -> R.string.gear_type_rebreather
                Regulator -> R.string.gear_type_regulator
                Snorkel -> R.string.gear_type_snorkel
                Spear -> R.string.gear_type_spear
                Tank -> R.string.gear_type_tank
                Transmitter -> R.string.gear_type_transmitter
                Undergarment -> R.string.gear_type_undergarment
                Weight -> R.string.gear_type_weight
                Certification -> R.string.gear_type_certification
                Other -> R.string.gear_type_other
                CuttingTool -> R.string.gear_cutting_tool
                Buoy -> R.string.gear_type_buoy
                Scooter -> R.string.gear_type_scooter
                Spool -> R.string.gear_type_spool
                Slate -> R.string.gear_type_slate
            }
        )
    }

    /**
     * Sorts all 25 values again on each call, and each comparison loads two strings. The result is
     * never null despite the Int? type: Other always returns 24, and every other type returns a
     * rank from 0 to 23.
     */
    override fun getSortIndex(context: Context): Int? {
        // Sorted case-insensitively by display name, with Other always last
        val indices = values().toMutableList()
            .sortedWith { first, second ->
                String.CASE_INSENSITIVE_ORDER.compare(first.getName(context), second.getName(context))
            }
            .toMutableList()

        // Removing Other and adding it again moves it from its alphabetical slot to the end of the
        // list.
        indices.remove(Other)
        indices.add(Other)

        return indices.indexOf(this)
    }

    // Serialized name of this type without the surrounding quotes
    val jSONKey: String
        get() = Providers.json.encodeToString(GearTypeSerializer(), this).replace("\"", "")

    companion object {
        // Returns a new mutable list in declaration order with 24 entries. Other is kept, and
        // callers may change the list without affecting the enum.
        fun getAllValidGearTypes(): MutableList<GearType> {
            var list = values().toMutableList()
            list.remove(Certification)
            return list
        }
    }
}
