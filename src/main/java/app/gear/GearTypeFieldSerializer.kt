/*
 * Encodes and decodes GearTypeFields, a pair of a gear type and a per-type details object, as a
 * structure with the type at element 0 and the details at element 1. Both directions branch on the
 * type to pick the serializer for the details, so the details are only written or read with the
 * class matched to that type. Decoding works only on JSON. It reads the whole object, takes its
 * "type" and "fields" keys, and decodes each of them through Providers.json.
 */
package app.gear

import android.os.Parcelable
import kotlinx.serialization.builtins.nullable
import app.diagnostic.support.SwitchedCallback
import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFields
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeSerializer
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
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import app.flow.Providers

class GearTypeFieldSerializer: KSerializer<GearTypeFields> {
    /**
     * The element list is filled in by SwitchedCallback(12) applied to the builder. serialize
     * writes at indices 0 and 1 of this descriptor, so those two elements have to exist here. For
     * a JSON round trip, their names must also be the "type" and "fields" keys that deserialize
     * looks up.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("GearTypeFields") { SwitchedCallback(12).invoke(this) }

    /**
     * Writes the type first and then the details. The as? cast turns a fields object whose class
     * does not match the type into null, so a mismatch is written as null details instead of
     * failing. For example, a value with type Tank whose fields hold a FinField encodes element 1
     * as null.
     */
    override fun serialize(encoder: Encoder, value: GearTypeFields) {
        val composite = encoder.beginStructure(descriptor)
        // Element 0 is written even when the details are null, so the output always carries the
        // type.
        composite.encodeSerializableElement(descriptor, 0, GearTypeSerializer(), value.type)
        when (value.type) {
            GearType.Bcd -> composite.encodeSerializableElement(descriptor, 1, BCDField.serializer().nullable, value.fields as? BCDField)
            GearType.Boots -> composite.encodeSerializableElement(descriptor, 1, BootsField.serializer().nullable, value.fields as? BootsField)
            GearType.Buoy -> composite.encodeSerializableElement(descriptor, 1, BuoyField.serializer().nullable, value.fields as? BuoyField)
            GearType.CuttingTool -> composite.encodeSerializableElement(descriptor, 1, CuttingToolField.serializer().nullable, value.fields as? CuttingToolField)
            GearType.DiveComputer -> composite.encodeSerializableElement(descriptor, 1, DiveComputerField.serializer().nullable, value.fields as? DiveComputerField)
            GearType.ExposureSuit -> composite.encodeSerializableElement(descriptor, 1, ExposureSuitField.serializer().nullable, value.fields as? ExposureSuitField)
            GearType.Fin -> composite.encodeSerializableElement(descriptor, 1, FinField.serializer().nullable, value.fields as? FinField)
            GearType.Glove -> composite.encodeSerializableElement(descriptor, 1, GloveField.serializer().nullable, value.fields as? GloveField)
            GearType.Hood -> composite.encodeSerializableElement(descriptor, 1, HoodField.serializer().nullable, value.fields as? HoodField)
            GearType.Light -> composite.encodeSerializableElement(descriptor, 1, LightField.serializer().nullable, value.fields as? LightField)
            GearType.Mask -> composite.encodeSerializableElement(descriptor, 1, MaskField.serializer().nullable, value.fields as? MaskField)
            GearType.Rebreather -> composite.encodeSerializableElement(descriptor, 1, RebreatherField.serializer().nullable, value.fields as? RebreatherField)
            GearType.Regulator -> composite.encodeSerializableElement(descriptor, 1, RegulatorField.serializer().nullable, value.fields as? RegulatorField)
            GearType.Scooter -> composite.encodeSerializableElement(descriptor, 1, ScooterField.serializer().nullable, value.fields as? ScooterField)
            GearType.Slate -> composite.encodeSerializableElement(descriptor, 1, SlateField.serializer().nullable, value.fields as? SlateField)
            GearType.Snorkel -> composite.encodeSerializableElement(descriptor, 1, SnorkelField.serializer().nullable, value.fields as? SnorkelField)
            GearType.Spear -> composite.encodeSerializableElement(descriptor, 1, SpearField.serializer().nullable, value.fields as? SpearField)
            GearType.Spool -> composite.encodeSerializableElement(descriptor, 1, SpoolField.serializer().nullable, value.fields as? SpoolField)
            GearType.Tank -> composite.encodeSerializableElement(descriptor, 1, TankField.serializer().nullable, value.fields as? TankField)
            GearType.Undergarment -> composite.encodeSerializableElement(descriptor, 1, UnderGarmentField.serializer().nullable, value.fields as? UnderGarmentField)
            GearType.Certification -> composite.encodeSerializableElement(descriptor, 1, DiverCertification.serializer().nullable, value.fields as? DiverCertification)
            GearType.Weight -> composite.encodeSerializableElement(descriptor, 1, WeightBeltField.serializer().nullable, value.fields as? WeightBeltField)
            GearType.Camera, GearType.Transmitter, GearType.Other -> composite.encodeSerializableElement(descriptor, 1, WeightBeltField.serializer().nullable, value.fields as? WeightBeltField)
        }
        // This pairs with the beginStructure call above and closes the structure it opened.
        // Without it the encoded object is left unfinished.
        composite.endStructure(descriptor)
    }

    /**
     * Reads the entire JSON object at once instead of element by element, so the order of keys in
     * the input does not matter. getValue throws NoSuchElementException when "type" or "fields" is
     * absent, so both keys are required, even if fields is JSON null.
     */
    override fun deserialize(decoder: Decoder): GearTypeFields {
        // Other formats are rejected up front with IllegalArgumentException, because the lookups
        // below depend on JsonObject keys.
        return if (decoder !is JsonDecoder) {
            throw IllegalArgumentException("GearTypeFieldSerializer currently only supports JSON parsing.")
        } else {
            // jsonObject throws IllegalArgumentException when the element is not an object, for
            // example a bare string or an array.
            val jsonObject = decoder.decodeJsonElement().jsonObject
            // Both type and fields are decoded with the format Providers.json, not
            // through decoder itself.
            val format = Providers.json
            // The type is decoded first because it decides which details serializer applies to
            // fields.
            val type = format.decodeFromJsonElement(GearTypeSerializer(), jsonObject.getValue("type"))
            val fields = jsonObject.getValue("fields")
            // The result is typed Parcelable?, so every details class used here must be
            // Parcelable. The when is used as a value, so each GearType case has to be listed for
            // it to compile. The nullable serializers map a JSON null in fields to null instead of
            // throwing.
            val value: Parcelable? = when (type) {
                GearType.Bcd -> format.decodeFromJsonElement(BCDField.serializer().nullable, fields)
                GearType.Boots -> format.decodeFromJsonElement(BootsField.serializer().nullable, fields)
                GearType.Buoy -> format.decodeFromJsonElement(BuoyField.serializer().nullable, fields)
                GearType.CuttingTool -> format.decodeFromJsonElement(CuttingToolField.serializer().nullable, fields)
                GearType.DiveComputer -> format.decodeFromJsonElement(DiveComputerField.serializer().nullable, fields)
                GearType.ExposureSuit -> format.decodeFromJsonElement(ExposureSuitField.serializer().nullable, fields)
                GearType.Fin -> format.decodeFromJsonElement(FinField.serializer().nullable, fields)
                GearType.Glove -> format.decodeFromJsonElement(GloveField.serializer().nullable, fields)
                GearType.Hood -> format.decodeFromJsonElement(HoodField.serializer().nullable, fields)
                GearType.Light -> format.decodeFromJsonElement(LightField.serializer().nullable, fields)
                GearType.Mask -> format.decodeFromJsonElement(MaskField.serializer().nullable, fields)
                GearType.Rebreather -> format.decodeFromJsonElement(RebreatherField.serializer().nullable, fields)
                GearType.Regulator -> format.decodeFromJsonElement(RegulatorField.serializer().nullable, fields)
                GearType.Scooter -> format.decodeFromJsonElement(ScooterField.serializer().nullable, fields)
                GearType.Slate -> format.decodeFromJsonElement(SlateField.serializer().nullable, fields)
                GearType.Snorkel -> format.decodeFromJsonElement(SnorkelField.serializer().nullable, fields)
                GearType.Spear -> format.decodeFromJsonElement(SpearField.serializer().nullable, fields)
                GearType.Spool -> format.decodeFromJsonElement(SpoolField.serializer().nullable, fields)
                GearType.Tank -> format.decodeFromJsonElement(TankField.serializer().nullable, fields)
                GearType.Undergarment -> format.decodeFromJsonElement(UnderGarmentField.serializer().nullable, fields)
                GearType.Certification -> format.decodeFromJsonElement(DiverCertification.serializer().nullable, fields)
                GearType.Weight -> format.decodeFromJsonElement(WeightBeltField.serializer().nullable, fields)
                // These types keep no details: whatever fields holds is ignored and null is
                // stored.
                GearType.Other, GearType.Camera, GearType.Transmitter -> null
            }

            // The type is kept even when value is null, so a caller can still tell the kind of
            // gear when it has no details.
            GearTypeFields(type, value)
        }
    }
}
