package app.dive.request

import app.adapters.AddReviewToPelsaLinData
import app.dive.util.Bindable
import app.adapters.CameraProviderSource
import app.adapters.ConnectPlayerProfileData
import app.adapters.DiveReadinessFragments
import app.adapters.DiveReadinessFragmentsMapper
import app.adapters.DiveReadinessItem
import app.adapters.DiveReadinessNode
import app.adapters.DiveVideoAdapter
import app.adapters.EditSiteData
import app.adapters.EditSiteResult
import app.adapters.FeedDiveFieldMapper
import app.adapters.FeedDiveFragments
import app.adapters.FeedEntry
import app.adapters.FeedItemFieldMapper
import app.adapters.FeedItemFragments
import app.adapters.Fragments
import app.adapters.GraphMediaMapper
import app.adapters.ListPayload
import app.adapters.ManageImagesForPoiData
import app.adapters.ManageImagesForPoiMapper
import app.adapters.ManageImagesForPoiResult
import app.adapters.ManageVideosForPOIResult
import app.adapters.MarkReviewAsHelpfulData
import app.adapters.MarkReviewAsHelpfulField
import app.adapters.MediaCollection
import app.adapters.Medias
import app.adapters.MyActivityFeedItemById
import app.adapters.PlayerIdVariables
import app.adapters.PlayerMediaData
import app.adapters.PlayerMediaFragments
import app.adapters.PlayerMediaMapper
import app.adapters.PlayerMediaPage
import app.adapters.PlayerProfile
import app.adapters.PlayerProfileFragments
import app.adapters.PlayerProfileImagesVariables
import app.adapters.PoiAllMediasData
import app.adapters.PoiAllMediasFieldMapper
import app.adapters.PoiAllMediasPage
import app.adapters.PoiFieldMapper
import app.adapters.PoiResultFragments2
import app.adapters.ReviewFragments
import app.adapters.ReviewFragmentsMapper
import app.adapters.Reviews
import app.decoders.DiveReadinessDecoder
import app.dialog3.FieldAdapter
import app.dive.helpers.DiveReadinessFragment
import app.dive.helpers.FeedDiveFragment
import app.dive.helpers.FieldCodec
import app.dive.helpers.FragmentWriter
import app.dive.helpers.PlayerMediaFragment
import app.dive.helpers.PoiFragment
import app.dive.helpers.ReviewFragment
import app.marshal.InputMarshaller
import com.garmin.android.apps.dive.type.CustomType
import com.garmin.android.apps.dive.type.TwelveFieldKey

// Response mappers, readers and marshallers for several generated operations, selected by kind.
class TypeCodec(@JvmField var value: Any?, @JvmField val kind: Int) :
    com.apollographql.apollo.api.internal.ResponseFieldMarshaller, com.apollographql.apollo.api.internal.ResponseReader.ObjectReader<Any>, com.apollographql.apollo.api.internal.ResponseFieldMapper<Any>, com.apollographql.apollo.api.internal.ResponseReader.ListReader<Any>, com.apollographql.apollo.api.internal.InputFieldMarshaller, com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter {

    /**
     * Only these kinds build their own value. Every other kind, including 1 to 4, 16, 17, 22 and
     * 23, needs the primary constructor with a matching value. Otherwise value stays null and the
     * casts in the readers and writers below fail.
     */
    constructor(kind: Int) : this(null, kind) {
        // Kinds 6, 8, 12, 14, 26 and 28 each wrap a codec of the next odd kind. The even kind
        // reads the outer field and hands the nested record to that inner codec's value, so a
        // change to one half of a pair must be made in the other as well.
        when (kind) {
            5 -> value = FieldAdapter(5)
            6 -> value = TypeCodec(7)
            7 -> value = PoiFieldMapper()
            8 -> value = TypeCodec(9)
            9 -> value = FeedDiveFieldMapper()
            11 -> value = FeedItemFieldMapper()
            12 -> value = TypeCodec(13)
            13 -> value = ReviewFragmentsMapper()
            14 -> value = TypeCodec(15)
            15 -> value = ManageImagesForPoiMapper()
            20 -> value = PoiAllMediasFieldMapper()
            21 -> value = FieldAdapter(20)
            26 -> value = TypeCodec(27)
            27 -> value = DiveVideoAdapter(20)
            28 -> value = TypeCodec(29)
            29 -> value = PlayerMediaMapper()
        }
    }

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

    /**
     * Here value must be a FieldAdapter whose own value is a DiveReadinessFragmentsMapper, which
     * is what kind 5 relies on.
     */
    fun readDiveReadinessItem(reader: com.apollographql.apollo.api.internal.ResponseReader): DiveReadinessItem {
        val fields = DiveReadinessItem.FIELDS
        val typename = reader.readString(fields[0])
        val id = reader.readCustomType(fields[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField) as Long?
        val field = fields[2]
        val node = reader.readObject<DiveReadinessNode>(field) { nestedReader ->
            val adapter = value as FieldAdapter
            val nodeTypename = nestedReader.readString(DiveReadinessNode.FIELDS[0])
            val mapper = adapter.value as DiveReadinessFragmentsMapper
            // Wrapping the mapper as kind 4 sends the fragment read through d() and so through
            // DiveReadinessDecoder.
            val fragment = nestedReader.readFragment(DiveReadinessFragmentsMapper.FIELDS[0], TypeCodec(mapper, 4)) as DiveReadinessFragment
            val fragments = DiveReadinessFragments(fragment)
            DiveReadinessNode(nodeTypename, fragments)
        }
        return DiveReadinessItem(typename, id, node)
    }

    fun readMediaCollection(reader: com.apollographql.apollo.api.internal.ResponseReader): MediaCollection {
        val fields = MediaCollection.FIELDS
        val typename = reader.readString(fields[0])
        val id = reader.readCustomType(fields[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField) as Long?
        val items = reader.readList(fields[2], PoiAllMediasFieldMapper(this))
        return MediaCollection(typename, id, items)
    }

    /**
     * Here value must be a TypeCodec, kind 27 when built as kind 26, because the media block is
     * read by that inner codec's readMedias.
     */
    fun readPlayerProfile(reader: com.apollographql.apollo.api.internal.ResponseReader): PlayerProfile {
        val fields = PlayerProfile.FIELDS
        val typename = reader.readString(fields[0])
        val id = reader.readCustomType(fields[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField) as Long?
        val field = fields[2]
        val medias = reader.readObject<Medias>(field) { nestedReader ->
            (value as TypeCodec).readMedias(nestedReader)
        }
        return PlayerProfile(typename, id, medias)
    }

    /**
     * Kind 4 is the path TypeCodec(mapper, 4) uses for the dive readiness fragment. Every other
     * kind needs value to be a GraphMediaMapper.
     */
    override fun read(reader: com.apollographql.apollo.api.internal.ResponseReader): Any {
        when (kind) {
            4 -> {
                (value as DiveReadinessFragmentsMapper).fieldDecoder
                return DiveReadinessDecoder.readDiveReadiness(reader)
            }
            else -> return (value as GraphMediaMapper).mapper.map(reader)
        }
    }

    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Any {
        // Kind 29 and any other kind not listed fall through to readPlayerMediaPage, which needs
        // value to be a PlayerMediaMapper.
        when (kind) {
            5 -> return readDiveReadinessItem(reader)
            6 -> {
                val field = EditSiteData.FIELDS[0]
                val result = reader.readObject<EditSiteResult>(field) { nestedReader ->
                    val nested = value as TypeCodec
                    val typename = nestedReader.readString(EditSiteResult.FIELDS[0])
                    val mapper = nested.value as PoiFieldMapper
                    val fragment = nestedReader.readFragment(PoiFieldMapper.FIELDS[0], DiveVideoAdapter(mapper, 4)) as PoiFragment
                    val fragments = Fragments(fragment)
                    EditSiteResult(typename, fragments)
                }
                return EditSiteData(result)
            }
            // Kind 7 is the inner half of kind 6. It reads the EditSiteResult from the current
            // reader with no field lookup or null handling.
            7 -> {
                val typename = reader.readString(EditSiteResult.FIELDS[0])
                val mapper = value as PoiFieldMapper
                val fragment = reader.readFragment(PoiFieldMapper.FIELDS[0], DiveVideoAdapter(mapper, 4)) as PoiFragment
                val fragments = Fragments(fragment)
                return EditSiteResult(typename, fragments)
            }
            8 -> {
                val field = Reviews.FIELDS[0]
                val item = reader.readObject<MyActivityFeedItemById>(field) { nestedReader ->
                    val nested = value as TypeCodec
                    val typename = nestedReader.readString(MyActivityFeedItemById.FIELDS[0])
                    val mapper = nested.value as FeedDiveFieldMapper
                    val fragment = nestedReader.readFragment(FeedDiveFieldMapper.FIELDS[0], DiveVideoAdapter(mapper, 6)) as FeedDiveFragment
                    val fragments = FeedDiveFragments(fragment)
                    MyActivityFeedItemById(typename, fragments)
                }
                return Reviews(item)
            }
            // Kind 9 is the inner half of kind 8, with the same shape as kind 7 but for the feed
            // dive fragment.
            9 -> {
                val typename = reader.readString(MyActivityFeedItemById.FIELDS[0])
                val mapper = value as FeedDiveFieldMapper
                val fragment = reader.readFragment(FeedDiveFieldMapper.FIELDS[0], DiveVideoAdapter(mapper, 6)) as FeedDiveFragment
                val fragments = FeedDiveFragments(fragment)
                return MyActivityFeedItemById(typename, fragments)
            }
            // Kind 11 builds the same FeedEntry that p() builds for each list element.
            11 -> {
                val typename = reader.readString(FeedEntry.FIELDS[0])
                val mapper = value as FeedItemFieldMapper
                val fragment = reader.readFragment(FeedItemFieldMapper.FIELDS[0], DiveVideoAdapter(mapper, 8)) as FeedDiveFragment
                val fragments = FeedItemFragments(fragment)
                return FeedEntry(typename, fragments)
            }
            12 -> {
                val field = MarkReviewAsHelpfulData.FIELDS[0]
                val result = reader.readObject<MarkReviewAsHelpfulField>(field) { nestedReader ->
                    val nested = value as TypeCodec
                    val typename = nestedReader.readString(MarkReviewAsHelpfulField.FIELDS[0])
                    val mapper = nested.value as ReviewFragmentsMapper
                    val fragment = nestedReader.readFragment(ReviewFragmentsMapper.FIELDS[0], DiveVideoAdapter(mapper, 10)) as ReviewFragment
                    val fragments = ReviewFragments(fragment)
                    MarkReviewAsHelpfulField(typename, fragments)
                }
                return MarkReviewAsHelpfulData(result)
            }
            // Kind 13 is the inner half of kind 12, and kind 15 below is the inner half of kind
            // 14.
            13 -> {
                val typename = reader.readString(MarkReviewAsHelpfulField.FIELDS[0])
                val mapper = value as ReviewFragmentsMapper
                val fragment = reader.readFragment(ReviewFragmentsMapper.FIELDS[0], DiveVideoAdapter(mapper, 10)) as ReviewFragment
                val fragments = ReviewFragments(fragment)
                return MarkReviewAsHelpfulField(typename, fragments)
            }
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
            20 -> {
                val field = PoiAllMediasData.FIELDS[0]
                val page = reader.readObject<PoiAllMediasPage>(field) { nestedReader ->
                    // Kind 20 passes the nested reader directly to its PoiAllMediasFieldMapper
                    // instead of going through an inner codec.
                    (value as PoiAllMediasFieldMapper).map(nestedReader) as PoiAllMediasPage
                }
                return PoiAllMediasData(page)
            }
            // The media items are read by a PoiAllMediasFieldMapper built around this codec.
            21 -> return readMediaCollection(reader)
            26 -> return readPlayerProfile(reader)
            27 -> return readMedias(reader)
            28 -> {
                val field = PlayerMediaData.FIELDS[0]
                val page = reader.readObject<PlayerMediaPage>(field) { nestedReader ->
                    // The page comes from the inner codec, kind 29 when built as kind 28, whose
                    // value is the PlayerMediaMapper.
                    (value as TypeCodec).readPlayerMediaPage(nestedReader)
                }
                return PlayerMediaData(page)
            }
            else -> return readPlayerMediaPage(reader)
        }
    }

    /**
     * Fields are read by index in Medias.FIELDS order. The id at index 4 is read as a custom
     * scalar and cast to Long?, so any other non-null type there throws.
     */
    fun readMedias(reader: com.apollographql.apollo.api.internal.ResponseReader): Medias {
        val fields = Medias.FIELDS
        val typename = reader.readString(fields[0])
        val items = reader.readList(fields[1], DiveVideoAdapter(this, 22))
        val firstValue = reader.readInt(fields[2])
        val secondValue = reader.readInt(fields[3])
        val id = reader.readCustomType(fields[4] as com.apollographql.apollo.api.ResponseField.CustomTypeField) as Long?
        return Medias(typename, items, firstValue, secondValue, id)
    }

    /**
     * Here value must be a PlayerMediaMapper. That holds for kind 29, the inner codec of kind 28.
     */
    fun readPlayerMediaPage(reader: com.apollographql.apollo.api.internal.ResponseReader): PlayerMediaPage {
        val fields = PlayerMediaPage.FIELDS
        val typename = reader.readString(fields[0])
        val firstValue = reader.readInt(fields[1])
        val secondValue = reader.readInt(fields[2])
        val mapper = value as PlayerMediaMapper
        val fragment = reader.readFragment(PlayerMediaMapper.FIELDS[0], DiveVideoAdapter(mapper, 24)) as PlayerMediaFragment
        val fragments = PlayerMediaFragments(fragment)
        return PlayerMediaPage(typename, firstValue, secondValue, fragments)
    }

    /**
     * Kinds 1, 17 and 23 write the typename under FIELDS[0] and then let the fragment marshaller
     * write onto the same writer. The fragment's fields therefore land beside the typename, not in
     * a nested object.
     */
    override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
        when (kind) {
            1 -> {
                val field = Bindable.FIELDS[0]
                val source = value as Bindable
                writer.writeString(field, source.typename)
                val fragments = source.fragments
                val fragment = fragments.fragment
                FieldCodec(fragment, 0).marshal(writer)
            }
            2 -> {
                val field = AddReviewToPelsaLinData.FIELDS[0]
                val result = (value as AddReviewToPelsaLinData).result
                // The nested result is marshalled by this class as kind 1.
                writer.writeObject(field, TypeCodec(result, 1))
            }
            3 -> {
                val field = CameraProviderSource.FIELDS[0]
                val result = (value as CameraProviderSource).result
                writer.writeObject(field, DiveVideoAdapter(result, 2))
            }
            17 -> {
                val field = ManageVideosForPOIResult.FIELDS[0]
                val source = value as ManageVideosForPOIResult
                writer.writeString(field, source.typename)
                val fragments = source.fragments
                fragments.fragment.marshaller().marshal(writer)
            }
            23 -> {
                val field = PlayerProfileFragments.FIELDS[0]
                val source = value as PlayerProfileFragments
                writer.writeString(field, source.typename)
                val summary = source.summary
                val fragment = summary.fragment
                FragmentWriter(fragment, 5).marshal(writer)
            }
            else -> {
                val field = ConnectPlayerProfileData.FIELDS[0]
                val player = (value as ConnectPlayerProfileData).player
                // This branch is taken for every kind other than 1, 2, 3, 17 and 23, so value must
                // be a ConnectPlayerProfileData there.
                writer.writeObject(field, DiveVideoAdapter(player, 21))
            }
        }
    }

    // Reads one list element as a nested object.
    override fun read(itemReader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): Any {
        return itemReader.readObject<Any> { nestedReader ->
            val nested = (value as FieldAdapter).value as TypeCodec
            val typename = nestedReader.readString(FeedEntry.FIELDS[0])
            val mapper = nested.value as FeedItemFieldMapper
            val fragment = nestedReader.readFragment(FeedItemFieldMapper.FIELDS[0], DiveVideoAdapter(mapper, 8)) as FeedDiveFragment
            val fragments = FeedItemFragments(fragment)
            FeedEntry(typename, fragments)
        }
    }

    /**
     * In kind 16 each of addedImages, deletedImages and uuid is written only when its b flag is
     * true. A false flag leaves the key out entirely, while a true flag with a null a writes an
     * explicit null, so the two cases stay distinct.
     */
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
            22 -> {
                // The playerId goes out as the LONG custom scalar, while the two page arguments
                // use the plain writer call. For example, playerId 42, page 1 and 20 results write
                // three keys in that order.
                val type = CustomType.LONG
                val variables = value as PlayerProfileImagesVariables
                writer.writeCustom("playerId", type, variables.playerId)
                writer.writeInt("requestedPage", variables.requestedPage)
                writer.writeInt("resultsPerPage", variables.resultsPerPage)
            }
            else -> writer.writeCustom("playerId", CustomType.LONG, (value as PlayerIdVariables).playerId)
        }
    }
}
