// Roles of TypeCodec that no file creates (kinds 14, 15 and 16, and the list writer): ManageImagesForPoiMutation
// reads and writes through MultiRoleHandler kind 14, and OperationVariables variant 0 through MultiRoleHandler
// kind 16. Kept as they were; this file stays out of the build.
package app.dive.request

import app.adapters.DiveVideoAdapter
import app.adapters.ListPayload
import app.adapters.ManageImagesForPoiData
import app.adapters.ManageImagesForPoiMapper
import app.adapters.ManageImagesForPoiResult
import app.adapters.PoiResultFragments2
import app.dialog3.FieldAdapter
import app.dive.helpers.PoiFragment
import app.marshal.InputMarshaller
import com.garmin.android.apps.dive.type.TwelveFieldKey

class TypeCodecUnusedRoles(@JvmField var value: Any?, @JvmField val kind: Int) :
    com.apollographql.apollo.api.internal.ResponseFieldMapper<Any>, com.apollographql.apollo.api.internal.InputFieldMarshaller,
    com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter {

    /**
     * Added images are written in list order. A null entry is written as null rather than skipped,
     * so the written list keeps the same length and positions. Here value must be a
     * DiveVideoAdapter wrapping a ListPayload.
     */
    override fun write(writer: com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter) {
        @Suppress("UNCHECKED_CAST")
        for (image in ((value as DiveVideoAdapter).value as ListPayload).addedImages.a as List<TwelveFieldKey?>) {
            writer.writeObject(if (image != null) InputMarshaller(image, 13) else null)
        }
    }

    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Any {
        when (kind) {
            14 -> {
                val field = ManageImagesForPoiData.FIELDS[0]
                val result = reader.readObject<ManageImagesForPoiResult>(field) { nestedReader ->
                    val nested = value as TypeCodec
                    val typename = nestedReader.readString(ManageImagesForPoiResult.FIELDS[0])
                    val mapper = nested.value as ManageImagesForPoiMapper
                    val fragment = nestedReader.readFragment(ManageImagesForPoiMapper.FIELDS[0], DiveVideoAdapter(mapper, 12)) as PoiFragment
                    val fragments = PoiResultFragments2(fragment)
                    ManageImagesForPoiResult(typename, fragments)
                }
                return ManageImagesForPoiData(result)
            }
            15 -> {
                val typename = reader.readString(ManageImagesForPoiResult.FIELDS[0])
                val mapper = value as ManageImagesForPoiMapper
                val fragment = reader.readFragment(ManageImagesForPoiMapper.FIELDS[0], DiveVideoAdapter(mapper, 12)) as PoiFragment
                val fragments = PoiResultFragments2(fragment)
                return ManageImagesForPoiResult(typename, fragments)
            }
            else -> throw IllegalStateException()
        }
    }

    override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
        when (kind) {
            16 -> {
                val variables = value as ListPayload
                val addedImages = variables.addedImages
                if (addedImages.b) {
                    writer.writeList("addedImages", if (addedImages.a != null) FieldAdapter(this, 16) else null)
                }
                val deletedImages = variables.deletedImages
                if (deletedImages.b) {
                    writer.writeList("deletedImages", if (deletedImages.a != null) DiveVideoAdapter(this, 13) else null)
                }
                val uuid = variables.uuid
                if (uuid.b) {
                    writer.writeString("uuid", uuid.a as String?)
                }
            }
        }
    }
}
