package app.dive.helpers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Marshaller and fragment reader shared by the search types; `kind` picks the branch and `target`
 * must be the type it casts to: kind 18 writes a PoiSearchResults, kind 20 an AsPOI2, and kind 21
 * reads a review with the mapper of a POIReviewMapper2.
 */
class DecodeRequestDecoder(val target: Any, val kind: Int) : ResponseFieldMarshaller, ResponseReader.ObjectReader<Any> {

    override fun marshal(writer: ResponseWriter) {
        when (kind) {
            18 -> {
                val results = target as PoiSearchResults
                writer.writeString(PoiSearchResults.FIELDS[0], results.typename)
                writer.writeList(PoiSearchResults.FIELDS[1], results.hits, object : ResponseWriter.ListWriter<Any?> {
                    override fun write(items: List<Any?>?, listWriter: ResponseWriter.ListItemWriter) {
                        // A hit writes its type name; its search-result fragment holds no marshaller.
                        items?.forEach { hit ->
                            listWriter.writeObject((hit as Hit?)?.let { ResponseFieldMarshaller { w -> w.writeString(Hit.FIELDS[0], it.__typename) } })
                        }
                    }
                })
            }
            20 -> writer.writeString(AsPOI2.FIELDS[0], (target as AsPOI2).typename)
            else -> throw IllegalArgumentException("DecodeRequestDecoder kind $kind writes nothing")
        }
    }

    override fun read(reader: ResponseReader): Any {
        return when (kind) {
            21 -> (target as POIReviewMapper2).adapter.map(reader)
            else -> throw IllegalArgumentException("DecodeRequestDecoder kind $kind reads nothing")
        }
    }
}
