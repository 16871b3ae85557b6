/*
 * Bundles four serialization behaviours in one KSerializer<Any>, and the constructor fixes which
 * one applies through kind. The four are ItemStatus with a fallback on failed decoding, contextual
 * lookup by class, an enum written as an index into a supplied value array, and a data-less object
 * that decodes to one stored instance. Each constructor fills target and descriptorHolder with the
 * objects its kind needs. The descriptor, deserialize, serialize and toString members switch on
 * kind to cast them back. Kinds 2 and 3 hold their descriptor in a Lazy, which is built on first
 * access.
 */
package app.onboarding.serializers

import com.garmin.android.apps.dive.managers.retry.FetchAndScheduleGearRemindersTask
import com.garmin.android.apps.dive.ui.profile.devices.SwitchCallable
import com.garmin.norvefen.models.ItemStatus
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer whose behaviour depends on [kind]:
 * 0 = item status with a fallback value, 1 = contextual, 2 = enum, 3 = object.
 */
class SwitchingSerializer : KSerializer<Any> {

    /**
     * Only the constructors set it, and every later cast of target, extra and descriptorHolder
     * assumes the shapes that the constructor for this same kind stored.
     */
    var kind: Int
    val target: Any
    /**
     * Kind 0 keeps its fallback status here and kind 3 its annotation list, while kinds 1 and 2
     * leave it null.
     */
    var extra: Any? = null
    val descriptorHolder: Any

    override val descriptor: SerialDescriptor
        get() = when (kind) {
            0 -> descriptorHolder as SerialDescriptor
            1 -> descriptorHolder as SerialDescriptor
            2 -> (descriptorHolder as Lazy<SerialDescriptor>).value
            else -> (descriptorHolder as Lazy<SerialDescriptor>).value
        }

    constructor() {
        kind = 0
        val targetSerializer: KSerializer<ItemStatus> = ItemStatus.serializer()
        val fallBackValue = ItemStatus.NotStarted
        target = targetSerializer
        extra = fallBackValue
        descriptorHolder = targetSerializer.descriptor
    }

    constructor(
        targetClass: KClass<*>,
        typeArgsSerializers: Array<KSerializer<*>>
    ) {
        kind = 1
        // The library's contextual serializer looks up the module's serializer for targetClass
        // with the type-argument serializers, and throws SerializationException when none is
        // registered.
        val contextual = ContextualSerializer(targetClass as KClass<Any>, null, typeArgsSerializers)
        target = contextual
        descriptorHolder = contextual.descriptor
    }

    constructor(serialName: String?, values: Array<Enum<*>>) {
        kind = 2
        target = values
        descriptorHolder = lazy(SwitchCallable(9, this, serialName)::descriptor)
    }

    constructor(serialName: String, objectInstance: Any) {
        kind = 3
        target = objectInstance
        extra = emptyList<Annotation>()
        // Unlike the kind 2 lazy, which synchronizes its first computation, PUBLICATION lets
        // concurrent first reads each compute the descriptor and keeps only one result.
        descriptorHolder = lazy(LazyThreadSafetyMode.PUBLICATION, SwitchCallable(10, serialName, this)::descriptor)
    }

    constructor(task: FetchAndScheduleGearRemindersTask, annotations: Array<Annotation>) : this(
        "FetchAndScheduleGearRemindersTask",
        task
    ) {
        // Replaces the empty annotation list set by the delegated constructor; the task passed in
        // becomes target and is what every decode returns.
        extra = annotations.asList()
    }

    override fun deserialize(decoder: Decoder): Any {
        when (kind) {
            0 -> {
                val deserializer = target as DeserializationStrategy<Enum<*>>
                // Any exception from the wrapped serializer is swallowed and the stored fallback
                // status is returned instead, so bad input decodes to the fallback.
                val value: Enum<*> = try {
                    decoder.decodeSerializableValue(deserializer)
                } catch (e: Exception) {
                    extra as ItemStatus
                }
                return value
            }
            1 -> return decoder.decodeSerializableValue(target as ContextualSerializer<Any>)
            2 -> {
                val index = decoder.decodeEnum(descriptor)
                val values = target as Array<Enum<*>>
                // The index is checked before indexing so that, say, index 5 against three values
                // fails with a SerializationException naming the enum rather than with an array
                // error.
                if (index < 0 || index >= values.size) {
                    throw SerializationException(
                        "$index is not among valid ${descriptor.serialName} enum values, values size is ${values.size}"
                    )
                }
                return values[index]
            }
            else -> {
                val descriptor = descriptor
                val compositeDecoder = decoder.beginStructure(descriptor)
                // An object has no elements, so sequential decoders need no check; otherwise the
                // first index read must already be DECODE_DONE.
                if (!compositeDecoder.decodeSequentially()) {
                    val index = compositeDecoder.decodeElementIndex(descriptor)
                    if (index != CompositeDecoder.DECODE_DONE) {
                        throw SerializationException("Unexpected index $index")
                    }
                }
                compositeDecoder.endStructure(descriptor)
                return target
            }
        }
    }

    override fun serialize(encoder: Encoder, value: Any) {
        when (kind) {
            0 -> {
                val serializer = target as SerializationStrategy<Any>
                encoder.encodeSerializableValue(serializer, value as Enum<*>)
            }
            1 -> encoder.encodeSerializableValue(target as ContextualSerializer<Any>, value)
            2 -> {
                val enumValue = value as Enum<*>
                val values = target as Array<Enum<*>>
                // The written index is the value's position in the given array, not its ordinal,
                // and a value missing from the array throws.
                val index = values.indexOf(enumValue)
                if (index != -1) {
                    encoder.encodeEnum(descriptor, index)
                    return
                }
                throw SerializationException(
                    "$enumValue is not a valid enum ${descriptor.serialName}, must be one of ${values.contentToString()}"
                )
            }
            else -> encoder.beginStructure(descriptor).endStructure(descriptor)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 2 names itself like the library's enum serializer.
            2 -> "kotlinx.serialization.internal.EnumSerializer<${descriptor.serialName}>"
            else -> super.toString()
        }
    }
}
