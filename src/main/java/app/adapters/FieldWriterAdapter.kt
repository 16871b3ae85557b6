package app.adapters

import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes what CompositionLoader hands on; [kind] tells which. As a response marshaller: 9 a
 * ReportPelsaLinReviewResult, 11 a SearchPoisV2, 13 an UnmarkReviewAsHelpful and any other kind an
 * UpdatePelsaLinReview, each as its __typename followed by its fragment. As a list writer (kind
 * 7): the poiUUIDs of the loader's ReviewQueryVariables, one string each.
 */
class FieldWriterAdapter(@JvmField val value: Any?, @JvmField val kind: Int) :
    ResponseFieldMarshaller, InputFieldWriter.ListWriter {

    override fun marshal(writer: ResponseWriter) {
        when (kind) {
            9 -> {
                val result = value as ReportPelsaLinReviewResult
                writer.writeString(ReportPelsaLinReviewResult.FIELDS[0], result.typename)
                writer.writeFragment(result.fragments.pOIReview.marshaller())
            }
            11 -> {
                val result = value as SearchPoisV2
                writer.writeString(SearchPoisV2.FIELDS[0], result.typename)
                writer.writeFragment(result.fragments.poiSearchResults.marshaller())
            }
            13 -> {
                val result = value as UnmarkReviewAsHelpful
                writer.writeString(UnmarkReviewAsHelpful.FIELDS[0], result.typename)
                writer.writeFragment(result.fragments.pOIReview.marshaller())
            }
            else -> {
                val result = value as UpdatePelsaLinReview
                writer.writeString(UpdatePelsaLinReview.FIELDS[0], result.typename)
                writer.writeFragment(result.fragments.pOIReview.marshaller())
            }
        }
    }

    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        // The POI variant keeps poiUUIDs in the requestedPage field (see ReviewQueryVariables).
        val variables = (value as CompositionLoader).target as ReviewQueryVariables
        for (uuid in variables.requestedPage.value as List<*>) {
            listItemWriter.writeString(uuid as String?)
        }
    }
}
