package app.gear

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.joda.time.DateTime
import org.joda.time.Instant

/**
 * One kind of [ValueSerializer], typed with the values that kind writes and reads, so that it can
 * be named in `@Serializable(with = ...)` on a property of that type.
 */
open class TypedValueSerializer<T : Any>(kind: Int) : KSerializer<T> {
    private val serializer = ValueSerializer(kind)

    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun serialize(encoder: Encoder, value: T) = serializer.serialize(encoder, value)

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): T = serializer.deserialize(decoder) as T
}

/** "true" / "false". */
object BooleanAsStringSerializer : TypedValueSerializer<Boolean>(0)

/** Text such as "2.5". */
object DoubleAsStringSerializer : TypedValueSerializer<Double>(1)

/** UTC text with six fraction digits, e.g. 2024-01-02t03:04:05.678000z. */
object ExpirationInstantSerializer : TypedValueSerializer<Instant>(2)

/** Text such as "2.5". */
object FloatAsStringSerializer : TypedValueSerializer<Float>(3)

/** Local date and time with milliseconds and no offset, e.g. 2024-01-02T03:04:05.678. */
object GcDateTimeSerializer : TypedValueSerializer<DateTime>(4)

/** Date and time with offset and no milliseconds, e.g. 2024-01-02T03:04:05Z. */
object GcsDateTimeSerializer : TypedValueSerializer<DateTime>(5)

/** Date only, e.g. 2024-01-02; read back as the start of that day. */
object IsoDateSerializer : TypedValueSerializer<DateTime>(6)

/** Full ISO date and time with milliseconds and offset. */
object IsoDateTimeSerializer : TypedValueSerializer<DateTime>(7)

/** The buoy's HTTP date form, e.g. Fri, 01 Oct 2021 16:46:44 GMT. */
object TsbDateTimeSerializer : TypedValueSerializer<DateTime>(8)
