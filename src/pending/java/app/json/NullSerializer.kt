/*
 * Reads and writes the JSON null value, and works only with JSON encoders and decoders because of
 * the require checks. Deserializing accepts only a literal null and rejects any other token.
 * Serializing always writes null.
 */
package app.json

import app.json.checks.requireJsonDecoder
import app.json.checks.requireJsonEncoder
import app.serial.j_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.internal.JsonDecodingException

/**
 * Serializer for [JsonNull] class.
 */
public object NullSerializer : KSerializer<JsonNull> {
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor("fh.w", j_2.c) {}

    override fun deserialize(decoder: Decoder): JsonNull {
        decoder.requireJsonDecoder()
        // decodeNotNullMark returns true when the next value is not null, so any non-null value
        // fails here before decodeNull reads the token.
        if (decoder.decodeNotNullMark()) {
            throw JsonDecodingException("Expected 'null' literal")
        }
        decoder.decodeNull()
        return JsonNull
    }

    override fun serialize(encoder: Encoder, value: JsonNull) {
        encoder.requireJsonEncoder()
        encoder.encodeNull()
    }
}
