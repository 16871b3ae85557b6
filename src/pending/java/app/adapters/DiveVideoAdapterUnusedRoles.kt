// Kinds of DiveVideoAdapter that no file creates (response-writer kinds 1, 2 and 21, and the
// list-item reader kinds), moved here unchanged; this file stays out of the build.
package app.adapters
import com.garmin.android.apps.dive.type.ListItemInput
import com.garmin.android.apps.dive.type.NamedQuadKey
import converters.ResponseConverterSource
import app.dive.helpers.POIReview
import app.dive.helpers.PageMediaType
import app.dive.helpers.PlayerProfileFragment
import inputs.InputMarshaller
import items.ItemMarshaller
import lists.ListWriterAdapter
import app.dialog3.FieldAdapter
import writers.FragmentMarshaller

class DiveVideoAdapterUnusedRoles(@JvmField val target: Any?, @JvmField val type: Int) {
    fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
        when (type) {
            1 -> {
                val field = ManageImagesForPoiData.FIELDS[0]
                val payload = target as ManageImagesForPoiData
                writer.writeString(
                    field,
                    payload.typename
                )
                val fragments = payload.fragments
                FragmentMarshaller(fragments.fragment, 17).marshal(writer)
            }
            2 -> {
                val fields = ManageImagesForPoiResult.FIELDS
                val payload = target as ManageImagesForPoiResult
                writer.writeString(fields[0], payload.typename)
                // fields[1] must be a q0.z_2 for h, otherwise the cast throws.
                writer.writeCustom(fields[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField, payload.scalarValue)
                writer.writeObject(
                    fields[2],
                    payload.item?.let { DiveVideoAdapter(
                        it, 1
                    ) }
                )
            }
            21 -> {
                val payload = target as PlayerProfileData3
                val fields = PlayerProfileData3.FIELDS
                writer.writeString(fields[0], payload.typename)
                writer.writeCustom(fields[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField, payload.scalarValue)
                writer.writeObject(
                    fields[2],
                    payload.detail?.let { FieldAdapter(it, 27) }
                )
            }
        }
    }

    fun read(itemReader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): Any =
        when (type) {
            // Reads one list item as an object. The target chain must be ListWriterAdapter, then
            // DiveVideoAdapter (type 20), then PelsaLinReviewMapper. Any other shape throws
            // ClassCastException.
            22 -> itemReader.readObject { nested ->
                ((target as ListWriterAdapter).target as DiveVideoAdapter).map(nested)
            }
            // Here the chain is AdapterHolder, then DiveVideoAdapter, then PoiResultFieldMapper,
            // as with an adapter built with type 27.
            else -> itemReader.readObject { nested ->
                ((target as AdapterHolder).adapter as DiveVideoAdapter).map(nested)
            }
        }

}
