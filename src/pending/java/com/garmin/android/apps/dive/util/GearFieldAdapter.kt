/*
 * Moshi adapter for GearTypeFields, read from and written to a JSON object with a "type" key and a
 * "fields" key, where the shape of "fields" depends on the type. fromJson reads both keys in
 * either order and keeps "fields" as a generic map. Once the object is done, it turns that map
 * back into JSON text and parses it with the field class that matches the type. toJson writes
 * "type" and then "fields" with the matching class adapter. Every adapter comes from
 * BooleanTextUtil.getMoshi(), which the getters below call again on each access.
 */
package com.garmin.android.apps.dive.util

import android.os.Parcelable
import androidx.annotation.Keep
import com.app.common.util.BooleanTextUtil
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFields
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
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

@Keep
class GearFieldAdapter : JsonAdapter<GearTypeFields>() {

    /**
     * A getter rather than a stored value, so each use asks BooleanTextUtil for its Moshi
     * instance.
     */
    private val mMoshi: Moshi
        get() = BooleanTextUtil.getMoshi()

    /**
     * The order sets the indexes that selectName returns: "type" is 0 and "fields" is 1, matching
     * the branches in fromJson.
     */
    private val mOptions: JsonReader.Options
        get() = JsonReader.Options.of("type", "fields")

    private val mGearTypeAdapter: JsonAdapter<GearType>
        get() = mMoshi.adapter(GearType::class.java)

    /**
     * Used only to turn the parsed fields map back into JSON text for the type-specific adapter.
     */
    private val mMapAdapter: JsonAdapter<Map<*, *>>
        get() = mMoshi.adapter(Map::class.java)

    @FromJson
    override fun fromJson(reader: JsonReader): GearTypeFields? {
        // The reader must be at the start of an object; Moshi throws JsonDataException for any
        // other token.
        reader.beginObject()
        var gearType: GearType? = null
        var fieldsMap: Map<*, *>? = null
        // Stays null when the type is missing or matches none of the listed branches.
        var fields: Parcelable? = null

        while (reader.hasNext()) {
            // selectName returns -1 for any name outside mOptions.
            when (reader.selectName(mOptions)) {
                0 -> {
                    gearType = mGearTypeAdapter.fromJson(reader)
                }
                1 -> {
                    // readJsonValue gives a Map only for a JSON object; an array, string or number
                    // becomes null through the safe cast.
                    fieldsMap = reader.readJsonValue() as? Map<*, *>
                }
                else -> {
                    // An unmatched name is left unread by selectName, so it must be skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that the caller's reader continues after this object.
        reader.endObject()

        // The fields are parsed only after the whole object is read, since they may come before the type.
        val fieldData = mMapAdapter.toJson(fieldsMap)

        // For example, a Tank object whose "fields" came first is parsed with the TankField
        // adapter here, since the type is known only after the loop.
        when (gearType) {
            // A missing type leaves fields null, and the result below is then null as well.
            null -> Unit
            GearType.Bcd -> fields = mMoshi.adapter(BCDField::class.java).fromJson(fieldData)
            GearType.Boots -> fields = mMoshi.adapter(BootsField::class.java).fromJson(fieldData)
            GearType.Buoy -> fields = mMoshi.adapter(BuoyField::class.java).fromJson(fieldData)
            GearType.CuttingTool -> fields = mMoshi.adapter(CuttingToolField::class.java).fromJson(fieldData)
            GearType.DiveComputer -> fields = mMoshi.adapter(DiveComputerField::class.java).fromJson(fieldData)
            GearType.ExposureSuit -> fields = mMoshi.adapter(ExposureSuitField::class.java).fromJson(fieldData)
            GearType.Fin -> fields = mMoshi.adapter(FinField::class.java).fromJson(fieldData)
            GearType.Glove -> fields = mMoshi.adapter(GloveField::class.java).fromJson(fieldData)
            GearType.Hood -> fields = mMoshi.adapter(HoodField::class.java).fromJson(fieldData)
            GearType.Light -> fields = mMoshi.adapter(LightField::class.java).fromJson(fieldData)
            GearType.Mask -> fields = mMoshi.adapter(MaskField::class.java).fromJson(fieldData)
            GearType.Rebreather -> fields = mMoshi.adapter(RebreatherField::class.java).fromJson(fieldData)
            GearType.Regulator -> fields = mMoshi.adapter(RegulatorField::class.java).fromJson(fieldData)
            GearType.Scooter -> fields = mMoshi.adapter(ScooterField::class.java).fromJson(fieldData)
            GearType.Slate -> fields = mMoshi.adapter(SlateField::class.java).fromJson(fieldData)
            GearType.Snorkel -> fields = mMoshi.adapter(SnorkelField::class.java).fromJson(fieldData)
            GearType.Spear -> fields = mMoshi.adapter(SpearField::class.java).fromJson(fieldData)
            GearType.Spool -> fields = mMoshi.adapter(SpoolField::class.java).fromJson(fieldData)
            GearType.Tank -> fields = mMoshi.adapter(TankField::class.java).fromJson(fieldData)
            GearType.Undergarment -> fields = mMoshi.adapter(UnderGarmentField::class.java).fromJson(fieldData)
            GearType.Weight -> fields = mMoshi.adapter(WeightBeltField::class.java).fromJson(fieldData)
            else -> Unit
        }
        // With no type the whole object yields null, even if fields were present; a known type
        // with no usable fields yields GearTypeFields with null fields.
        return gearType?.let { GearTypeFields(it, fields) }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: GearTypeFields?) {
        // Both keys are always written, even for a null value, in which case the type adapter
        // receives null.
        writer.beginObject()
        writer.name("type")
        mGearTypeAdapter.toJson(writer, value?.type)
        writer.name("fields")
        // Each branch casts the fields to the class for its type; on a mismatch the safe cast
        // passes null to that adapter instead of throwing.
        when (value?.type) {
            GearType.Bcd -> mMoshi.adapter(BCDField::class.java).toJson(writer, value.fields as? BCDField)
            GearType.Boots -> mMoshi.adapter(BootsField::class.java).toJson(writer, value.fields as? BootsField)
            GearType.Buoy -> mMoshi.adapter(BuoyField::class.java).toJson(writer, value.fields as? BuoyField)
            GearType.CuttingTool -> mMoshi.adapter(CuttingToolField::class.java).toJson(writer, value.fields as? CuttingToolField)
            GearType.DiveComputer -> mMoshi.adapter(DiveComputerField::class.java).toJson(writer, value.fields as? DiveComputerField)
            GearType.ExposureSuit -> mMoshi.adapter(ExposureSuitField::class.java).toJson(writer, value.fields as? ExposureSuitField)
            GearType.Fin -> mMoshi.adapter(FinField::class.java).toJson(writer, value.fields as? FinField)
            GearType.Glove -> mMoshi.adapter(GloveField::class.java).toJson(writer, value.fields as? GloveField)
            GearType.Hood -> mMoshi.adapter(HoodField::class.java).toJson(writer, value.fields as? HoodField)
            GearType.Light -> mMoshi.adapter(LightField::class.java).toJson(writer, value.fields as? LightField)
            GearType.Mask -> mMoshi.adapter(MaskField::class.java).toJson(writer, value.fields as? MaskField)
            GearType.Rebreather -> mMoshi.adapter(RebreatherField::class.java).toJson(writer, value.fields as? RebreatherField)
            GearType.Regulator -> mMoshi.adapter(RegulatorField::class.java).toJson(writer, value.fields as? RegulatorField)
            GearType.Scooter -> mMoshi.adapter(ScooterField::class.java).toJson(writer, value.fields as? ScooterField)
            GearType.Slate -> mMoshi.adapter(SlateField::class.java).toJson(writer, value.fields as? SlateField)
            GearType.Snorkel -> mMoshi.adapter(SnorkelField::class.java).toJson(writer, value.fields as? SnorkelField)
            GearType.Spear -> mMoshi.adapter(SpearField::class.java).toJson(writer, value.fields as? SpearField)
            GearType.Spool -> mMoshi.adapter(SpoolField::class.java).toJson(writer, value.fields as? SpoolField)
            GearType.Tank -> mMoshi.adapter(TankField::class.java).toJson(writer, value.fields as? TankField)
            GearType.Undergarment -> mMoshi.adapter(UnderGarmentField::class.java).toJson(writer, value.fields as? UnderGarmentField)
            // Weight, a missing type and any other type are written with the weight belt adapter.
            else -> mMoshi.adapter(WeightBeltField::class.java).toJson(writer, value?.fields as? WeightBeltField)
        }
        // Closes the object opened at the start, after "fields" has been written by whichever
        // branch ran.
        writer.endObject()
    }
}
