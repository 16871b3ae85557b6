/*
 * Decodes GraphQL response data into PlayerProfile2 and MediaContent objects, reading fields by
 * their position in each FIELDS array. read takes a string and a custom scalar, then decodes the
 * third field as a nested object between writer begin and end calls, passing a child DecodeContext
 * to typeCodec. readPrefetched handles a value that was already fetched: it builds a child context
 * from the parent's parts, then reads a string and a nested node through the mapper of the wrapped
 * MediaAdapter.
 */
package app.adapters

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import app.codec.mapping.Encodable
import app.codec.mapping.FieldReader
import app.codec.reader.DecodeContext
import app.codec.reader.EncodeContext
import app.dive.request.TypeCodec
import app.dive.helpers.GraphNode
import app.media.MediaAdapter

class EntityReader(
    val typeCodec: TypeCodec = TypeCodec(21)
) : Encodable, FieldReader {
    override fun read(context: DecodeContext): PlayerProfile2 {
        val fields = PlayerProfile2.FIELDS

        val field0 = fields[0]
        val value0 = context.readString(field0)

        // The cast throws if the second field is not a CustomTypeField, and the scalar must come
        // back as a Long or null.
        val field1 = fields[1] as CustomTypeField
        val value1 = context.readScalar(field1) as Long?

        val field2 = fields[2]
        DecodeContext.checkField(field2)

        val reader = context.reader
        val rawValue2 = reader.read(context.source, field2)
        DecodeContext.checkValue(rawValue2, field2)

        val writer = context.writer
        val storage = context.responseWriter
        writer.beginField(field2, storage)
        writer.writeValue(rawValue2, field2)

        // A null raw value is written as null and gives a null media field. Otherwise the raw
        // value becomes the source of a child context that typeCodec decodes.
        val value2 = if (rawValue2 == null) {
            writer.writeNull()
            null
        } else {
            val predecessor = DecodeContext(context.responseWriter, rawValue2, reader, context.tracker, context.writer)
            typeCodec.decode(predecessor) as Medias
        }

        // These end calls close the field opened by beginField, in reverse order, before the
        // profile is built.
        writer.endField(rawValue2, field2)
        writer.endFieldWrite(field2, storage)

        return PlayerProfile2(value0, value1, value2)
    }

    override fun readPrefetched(context: EncodeContext): Any {
        val predecessor = context.parent as DecodeContext
        val value = context.value
        val field = context.field as ResponseField
        predecessor.writer.writeValue(value, field)

        val decoderContext = DecodeContext(
            predecessor.responseWriter,
            value,
            predecessor.reader,
            predecessor.tracker,
            predecessor.writer
        )

        val mediaAdapter = typeCodec.wrapped as MediaAdapter
        val stringValue = decoderContext.readString(MediaContent.FIELDS[0])

        val mapper = mediaAdapter.mapper as GraphMediaMapper
        val arrayNode = decoderContext.readObject(GraphMediaMapper.FIELDS[0], TypeCodec(mapper, 19)) as GraphNode

        val fragments = GraphMediaFragments(arrayNode)
        val content = MediaContent(stringValue, fragments)

        // Closes the field whose value was written at the start, after the nested content is fully
        // read.
        predecessor.writer.endField(value, field)
        return content
    }
}
