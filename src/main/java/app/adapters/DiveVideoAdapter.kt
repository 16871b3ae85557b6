/*
 * One class plays several Apollo roles, and its integer type picks the branch each method takes.
 * It reads response objects by handing them to a mapper held in target, maps nested result
 * objects, writes response data, and writes operation variables and input lists. Every branch
 * casts target to the kind it expects, so a type paired with the wrong target fails with a
 * ClassCastException only when that method runs. For type 16, the variable writer passes this same
 * instance as the deletedVideos list writer, so write() runs later on the same target.
 */
package app.adapters

import com.garmin.android.apps.dive.type.NamedQuadKey
import app.dive.helpers.POIReview
import app.dive.helpers.PageMediaType
import app.dive.helpers.PlayerProfileFragment
import app.dialog3.FieldAdapter
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

// A single class serving many adapters; `type` selects which one this instance acts as.
class DiveVideoAdapter(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : com.apollographql.apollo.api.internal.InputFieldMarshaller,
    com.apollographql.apollo.api.internal.ResponseFieldMarshaller,
    com.apollographql.apollo.api.internal.ResponseReader.ObjectReader<Any>,
    com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter,
    com.apollographql.apollo.api.internal.ResponseFieldMapper<Any>,
    com.apollographql.apollo.api.internal.ResponseReader.ListReader<Any> {

    /**
     * The target comes from defaultTarget. For example, DiveVideoAdapter(14) falls to the default
     * and gets DiveVideoAdapter(15), whose own target is a new ManageVideosForPOIMapper, so the
     * chain stops after one nested adapter.
     */
    constructor(type: Int) : this(
        target = defaultTarget(type),
        type = type
    )

    /**
     * The deletedVideos branch of the variable marshal passes this adapter only when
     * secondInput.value is non-null, and the non-null cast below relies on that.
     */
    override fun write(sink: com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter) {
        // The target is the OperationVariables of the video mutation (type 16). Each entry of
        // secondInput is written in order, and a null entry goes to the sink as null instead of
        // being skipped.
        val variables = target as OperationVariables
        (variables.secondInput.value as List<InputType?>).forEach { payload ->
            sink.writeObject(payload?.marshaller())
        }
    }

    /**
     * The type names a mapper field on the target, and the reader goes straight to it. Any type
     * other than 4, 6, 8, 10, 12 or 24 takes the last branch and needs a PageMediaFragmentMapper
     * target.
     */
    override fun read(reader: com.apollographql.apollo.api.internal.ResponseReader): Any =
        when (type) {
            4 -> (target as PoiFieldMapper).unmarshaller.map(reader) as Any
            6 -> (target as FeedDiveFieldMapper).cache.map(reader)
            8 -> (target as FeedItemFieldMapper).cache.map(reader)
            10 -> (target as ReviewFragmentsMapper).mapper.map(reader)
            12 -> (target as ManageImagesForPoiMapper).poiResultFragmentMapper.map(reader) as Any
            24 -> (target as PoiAllMediasFieldMapper).cache.map(reader)
            else -> (target as PageMediaFragmentMapper).mapper.map(reader)
        }

    /**
     * Types 14 and 18 only wrap one nested object. Types 15, 19, 20 and all others read a string
     * field first and then a fragment, and build the result from both in that order.
     */
    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Any =
        when (type) {
            // Type 14 reads the top-level object and hands the nested reader to its target, an
            // adapter of type 15 over a ManageVideosForPOIMapper, which DiveVideoAdapter(14) gets
            // by default.
            14 -> ManageVideosForPOIData(
                reader.readObject(ManageVideosForPOIData.FIELDS[0]) { nested ->
                    (target as DiveVideoAdapter).map(nested) as ManageVideosForPOIResult
                }
            )
            // Reads straight from a reader already on the result object; type 14 reads its object
            // through it.
            15 -> {
                // This string is read before the fragment and becomes the result's first argument.
                val responseType = reader.readString(ManageVideosForPOIResult.FIELDS[0])
                val mapper = target as ManageVideosForPOIMapper
                // The fragment is cast to PageMediaType, so a fragment of another kind throws here
                // instead of producing a result.
                val poiFragment = reader.readFragment(
                    ManageVideosForPOIMapper.FIELDS[0],
                    FieldAdapter(mapper, 18)
                ) as PageMediaType
                ManageVideosForPOIResult(
                    responseType,
                    PoiResultFragments3(poiFragment)
                )
            }
            // Mirrors type 14. The default target is DiveVideoAdapter(19), whose map builds the
            // PlayerProfile3 for the nested reader.
            18 -> PlayerProfileData3(
                reader.readObject(PlayerProfileData3.FIELDS[0]) { nested ->
                    (target as DiveVideoAdapter).map(nested) as PlayerProfile3
                }
            )
            // The default target for type 19 is a PlayerProfileMapper, and its FieldAdapter kind
            // 24 reads the profile fragment.
            19 -> {
                val responseType = reader.readString(PlayerProfile3.FIELDS[0])
                val mapper = target as PlayerProfileMapper
                val profileFragment = reader.readFragment(
                    PlayerProfileMapper.FIELDS[0],
                    FieldAdapter(mapper, 24)
                ) as PlayerProfileFragment
                PlayerProfile3(
                    responseType,
                    PlayerProfileFragments(profileFragment)
                )
            }
            // The string field comes from MediaContent2, while the fragment field comes from
            // PelsaLinReviewMapper. The default target for type 20 is that mapper.
            20 -> {
                val responseType = reader.readString(MediaContent2.fields[0])
                val mapper = target as PelsaLinReviewMapper
                val reviewFragment = reader.readFragment(
                    PelsaLinReviewMapper.FIELDS[0],
                    FieldAdapter(mapper, 25)
                ) as POIReview
                MediaContent2(
                    responseType,
                    NullablePoiReviewFragments(reviewFragment)
                )
            }
            else -> {
                // Only type 27 gets a PoiResultFieldMapper from defaultTarget. Any other unlisted
                // type built with the one-argument constructor holds DiveVideoAdapter(15), so this
                // cast would throw.
                val responseType = reader.readString(PoiByUuidEntry.fields[0])
                val mapper = target as PoiResultFieldMapper
                val poiFragment = reader.readFragment(
                    PoiResultFieldMapper.fields[0],
                    MultiAdapter(mapper, 2)
                ) as PageMediaType
                PoiByUuidEntry(
                    responseType,
                    PoiResultFragments(poiFragment)
                )
            }
        }

    /**
     * Type 11 writes its result through FieldAdapter type 15. Absent optional values are passed to
     * the writer as null, not omitted. Types 1, 2 and 21 are in DiveVideoAdapterUnusedRoles.
     */
    override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
        // Types 3, 5, 11 and 23 wrap their value only when it is present. Types 9 and 17 wrap it
        // with no null check.
        when (type) {
            3 -> {
                val payload = target as EditSiteData
                val field = EditSiteData.FIELDS[0]
                writer.writeObject(
                    field,
                    payload.editSite?.let { FieldAdapter(it, 7) }
                )
            }
            5 -> {
                val payload = target as MyActivityFeedItemByIdData
                val field = MyActivityFeedItemByIdData.fields[0]
                writer.writeObject(
                    field,
                    payload.myActivityFeedItemById?.let { FieldAdapter(it, 9) }
                )
            }
            // Each feed entry writes its typename, then its dive fragment into the same object.
            7 -> writer.writeList(
                FeedData.fields[0],
                (target as FeedData).feed
            ) { items: List<FeedEntry>?, listItemWriter: ResponseWriter.ListItemWriter ->
                items?.forEach { entry ->
                    listItemWriter.writeObject(ResponseFieldMarshaller.invoke { entryWriter ->
                        entryWriter.writeString(FeedEntry.fields[0], entry.typename)
                        // The fragment goes into the same entry writer right after the typename.
                        // If feed is null, the list gets no entries, because forEach is skipped.
                        entryWriter.writeFragment(entry.fragments.feedDive.marshaller())
                    })
                }
            }
            9 -> {
                val payload = target as MarkReviewAsHelpfulData
                val field = MarkReviewAsHelpfulData.FIELDS[0]
                // The value is wrapped in FieldAdapter kind 13 whether or not it is null.
                writer.writeObject(
                    field,
                    FieldAdapter(payload.markReviewAsHelpful, 13)
                )
            }
            11 -> {
                val payload = target as ManageImagesForPoiData
                val field = ManageImagesForPoiData.FIELDS[0]
                writer.writeObject(
                    field,
                    payload.manageImagesForPoi?.let { FieldAdapter(it, 15) }
                )
            }
            17 -> {
                val payload = target as PlayerProfileData2
                val field = PlayerProfileData2.FIELDS[0]
                // As with type 9, the profile is wrapped in FieldAdapter kind 22 without a null
                // check.
                writer.writeObject(
                    field,
                    FieldAdapter(payload.playerProfile, 22)
                )
            }
            23 -> {
                val payload = target as PoiAllMediasData
                val field = PoiAllMediasData.FIELDS[0]
                writer.writeObject(
                    field,
                    payload.poiAllMedias?.let { FieldAdapter(it, 29) }
                )
            }
            else -> {
                // Every unlisted type ends here and needs a PoiMediaListData target.
                val payload = target as PoiMediaListData
                val field = PoiMediaListData.FIELDS[0]
                // This is the only branch of this method that writes through MultiAdapter (kind 4)
                // rather than FieldAdapter.
                writer.writeObject(
                    field,
                    payload.poiMediaList?.let { MultiAdapter(it, 4) }
                )
            }
        }
    }

    /** No file reads a list through this adapter; its list-item kinds are in DiveVideoAdapterUnusedRoles. */
    override fun read(itemReader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): Any =
        throw IllegalArgumentException("DiveVideoAdapter has no list reader of type $type")

    /**
     * Type 0 writes a single input object. Type 16 writes the video-editing variables, and every
     * other type writes paging variables. Each branch casts target to the variables class it
     * reads.
     */
    override fun marshal(encodable: com.apollographql.apollo.api.internal.InputFieldWriter) {
        when (type) {
            // The input is cast to NamedQuadKey with a non-null cast, so a null input throws
            // before anything is written.
            0 -> encodable.writeObject(
                "input",
                ((target as ReviewVariables).input as NamedQuadKey).marshaller()
            )
            16 -> {
                val variables = target as OperationVariables
                // Each variable is written only when it is defined. A defined null is still
                // written, so an unset variable and an explicit null stay distinct.
                if (variables.firstInput.defined) {
                    // The added list is written inline by a ListWriter lambda, while deleted
                    // videos reuse this adapter's write(). Both write each null entry as a null
                    // object.
                    encodable.writeList(
                        "addedVideos",
                        variables.firstInput.value?.let { added ->
                            InputFieldWriter.ListWriter.invoke { listItemWriter ->
                                for (video in added as List<InputType?>) {
                                    listItemWriter.writeObject(video?.marshaller())
                                }
                            }
                        }
                    )
                }
                if (variables.secondInput.defined) {
                    encodable.writeList(
                        "deletedVideos",
                        // write() above writes the list; the value only decides between writing
                        // this adapter and writing null.
                        variables.secondInput.value?.let { this }
                    )
                }
                if (variables.thirdInput.defined) {
                    // The value is cast to String?, so a defined null is written as a null uuid.
                    encodable.writeString("uuid", variables.thirdInput.value as String?)
                }
            }
            else -> {
                // The values are cast to Int?. For example, firstInput defined with 2 writes
                // requestedPage = 2, and an undefined firstInput writes no requestedPage at all.
                val variables = target as OperationVariables
                if (variables.firstInput.defined) {
                    encodable.writeInt("requestedPage", variables.firstInput.value as Int?)
                }
                if (variables.secondInput.defined) {
                    encodable.writeInt("resultsPerPage", variables.secondInput.value as Int?)
                }
                if (variables.thirdInput.defined) {
                    // A non-null visibility value wraps this adapter in MultiAdapter kind 0. A
                    // defined null writes a null list.
                    encodable.writeList(
                        "visibility",
                        variables.thirdInput.value?.let { MultiAdapter(this, 0) }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Only the one-argument constructor calls this. Types 15, 19, 20 and 27 get a mapper, type
         * 18 gets DiveVideoAdapter(19), and every other type gets DiveVideoAdapter(15).
         */
        private fun defaultTarget(type: Int): Any? =
            when (type) {
                15 -> ManageVideosForPOIMapper()
                18 -> DiveVideoAdapter(19)
                19 -> PlayerProfileMapper()
                20 -> PelsaLinReviewMapper()
                27 -> PoiResultFieldMapper()
                else -> DiveVideoAdapter(15)
            }
    }
}
