/*
 * Serializes CompDateTime as an inline class with one required element, dateTime, which is written
 * and read through a SwitchingSerializer for DateTime built with an empty array. childSerializers,
 * deserialize and serialize each build their own SwitchingSerializer of that same form instead of
 * sharing one instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose2

import com.garmin.android.apps.dive.ui.common.compose.data.CompDateTime
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InlineClassDescriptor
import org.joda.time.DateTime
import app.onboarding.serializers.SwitchingSerializer

/**
 * InlineClassDescriptor and GeneratedSerializer belong to the internal serialization API, so this
 * opt-in and the file-level suppression are both needed.
 */
@OptIn(InternalSerializationApi::class)
object CompDateTimeSerializer : GeneratedSerializer<CompDateTime> {
    override val descriptor: SerialDescriptor =
        InlineClassDescriptor("com.garmin.android.apps.dive.ui.common.compose.data.CompDateTime", this).apply {
            addElement("dateTime", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(SwitchingSerializer(DateTime::class, emptyArray()))

    override fun deserialize(decoder: Decoder): CompDateTime {
        // The decoded value is cast to DateTime, so a value of any other type fails with
        // ClassCastException.
        return CompDateTime(
            decoder.decodeInline(descriptor)
                .decodeSerializableValue(SwitchingSerializer(DateTime::class, emptyArray())) as DateTime
        )
    }

    override fun serialize(encoder: Encoder, value: CompDateTime) {
        encoder.encodeInline(descriptor)?.encodeSerializableValue(
            SwitchingSerializer(DateTime::class, emptyArray()),
            value.dateTime
        )
    }
}
