package app.dive.request

import app.adapters.AddReviewToPelsaLinData
import app.adapters.ConnectPlayerProfileData
import app.adapters.DiveReadiness
import app.adapters.DiveReadinessFragments
import app.adapters.DiveReadinessFragmentsMapper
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
import app.adapters.IdVariables
import app.adapters.ManageVideosForPOIResult
import app.adapters.MarkReviewAsHelpfulData
import app.adapters.MarkReviewAsHelpfulField
import app.adapters.MediaContent2
import app.adapters.Medias
import app.adapters.MyActivityFeedItemById
import app.adapters.MyActivityFeedItemByIdData
import app.adapters.PageMediaFragments
import app.adapters.PlayerProfile
import app.adapters.PlayerProfile2
import app.adapters.PlayerProfile3
import app.adapters.PlayerProfileData
import app.adapters.PlayerProfileData2
import app.adapters.PlayerProfileImagesVariables
import app.adapters.PlayerProfileSummary
import app.adapters.PoiAllMediasData
import app.adapters.PoiAllMediasFieldMapper
import app.adapters.PoiAllMediasPage
import app.adapters.PoiFieldMapper
import app.adapters.ReviewFragments
import app.adapters.ReviewFragmentsMapper
import app.adapters.ReviewItem
import app.adapters.Reviews
import app.dialog3.FieldAdapter
import app.dive.helpers.GraphNode
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.garmin.android.apps.dive.type.CustomType

// Response mappers, readers and marshallers for several generated operations, selected by kind.
class TypeCodec(@JvmField var value: Any?, @JvmField val kind: Int) :
    ResponseFieldMarshaller, ResponseReader.ObjectReader<Any>, ResponseFieldMapper<Any>, ResponseReader.ListReader<Any>, InputFieldMarshaller {

    /**
     * Only these kinds build their own value. Every other kind needs the primary constructor with
     * a matching value. Otherwise value stays null and the casts in the readers and writers below
     * fail.
     */
    constructor(kind: Int) : this(null, kind) {
        // Kinds 6, 8, 12, 20, 26 and 28 each wrap a codec of the next kind. The outer kind reads
        // the operation's root field and hands the nested record to that inner codec, so a change
        // to one half of a pair must be made in the other as well.
        when (kind) {
            5 -> value = FieldAdapter(5)
            6 -> value = TypeCodec(7)
            7 -> value = PoiFieldMapper()
            8 -> value = TypeCodec(9)
            9 -> value = FeedDiveFieldMapper()
            11 -> value = FeedItemFieldMapper()
            12 -> value = TypeCodec(13)
            13 -> value = ReviewFragmentsMapper()
            20 -> value = TypeCodec(21)
            21 -> value = FieldAdapter(20)
            26 -> value = TypeCodec(27)
            27 -> value = DiveVideoAdapter(20)
            28 -> value = TypeCodec(29)
            29 -> value = PoiAllMediasFieldMapper()
        }
    }

    /**
     * The player profile summary with its dive readiness (kind 5). The readiness object is read by
     * value, a FieldAdapter of kind 5.
     */
    fun readEntry(reader: ResponseReader): PlayerProfileSummary {
        val fields = PlayerProfileSummary.FIELDS
        val typename = reader.readString(fields[0])
        val id = reader.readCustomType<Any>(fields[1] as ResponseField.CustomTypeField) as Long?
        val readiness = reader.readObject<DiveReadiness>(fields[2]) { nestedReader ->
            (value as FieldAdapter).map(nestedReader) as DiveReadiness
        }
        return PlayerProfileSummary(typename, id, readiness)
    }

    /**
     * A player profile with one page of its reviews (kind 26). The page is read by value, a codec
     * of kind 27.
     */
    fun readResult(reader: ResponseReader): PlayerProfile {
        val fields = PlayerProfile.FIELDS
        val typename = reader.readString(fields[0])
        val id = reader.readCustomType<Any>(fields[1] as ResponseField.CustomTypeField) as Long?
        val reviews = reader.readObject<Reviews>(fields[2]) { nestedReader ->
            (value as TypeCodec).readReviews(nestedReader)
        }
        return PlayerProfile(typename, id, reviews)
    }

    /**
     * One page of reviews (kind 27); each entry is read by value, a DiveVideoAdapter of kind 20.
     */
    fun readReviews(reader: ResponseReader): Reviews {
        val fields = Reviews.FIELDS
        val typename = reader.readString(fields[0])
        val content = reader.readList<MediaContent2>(fields[1]) { itemReader ->
            itemReader.readObject<MediaContent2> { nestedReader ->
                (value as DiveVideoAdapter).map(nestedReader) as MediaContent2
            }
        }
        val currentPageNumber = reader.readInt(fields[2])
        val pageSize = reader.readInt(fields[3])
        val totalCount = reader.readCustomType<Any>(fields[4] as ResponseField.CustomTypeField) as Long?
        return Reviews(typename, content, currentPageNumber, pageSize, totalCount)
    }

    /**
     * A player profile with one page of its media (kind 20). The media are read by value, a codec
     * of kind 21.
     */
    fun readPlayerProfile(reader: ResponseReader): PlayerProfile2 {
        val fields = PlayerProfile2.FIELDS
        val typename = reader.readString(fields[0])
        val id = reader.readCustomType<Any>(fields[1] as ResponseField.CustomTypeField) as Long?
        val medias = reader.readObject<Medias>(fields[2]) { nestedReader ->
            (value as TypeCodec).readMedias(nestedReader)
        }
        return PlayerProfile2(typename, id, medias)
    }

    /**
     * One page of media (kind 21); each entry is read by value, a FieldAdapter of kind 20.
     */
    fun readMedias(reader: ResponseReader): Medias {
        val fields = Medias.FIELDS
        val typename = reader.readString(fields[0])
        val totalCount = reader.readCustomType<Any>(fields[1] as ResponseField.CustomTypeField) as Long?
        val content = reader.readList<Any>(fields[2]) { itemReader ->
            itemReader.readObject<Any> { nestedReader -> (value as FieldAdapter).map(nestedReader) }
        }
        return Medias(typename, totalCount, content)
    }

    /**
     * One page of a site's media (kind 29); value must be a PoiAllMediasFieldMapper.
     */
    fun readPoiAllMediasPage(reader: ResponseReader): PoiAllMediasPage {
        val fields = PoiAllMediasPage.fields
        val typename = reader.readString(fields[0])
        val pageSize = reader.readInt(fields[1])
        val currentPageNumber = reader.readInt(fields[2])
        val fragments = (value as PoiAllMediasFieldMapper).map(reader) as PageMediaFragments
        return PoiAllMediasPage(typename, pageSize, currentPageNumber, fragments)
    }

    /**
     * Kind 4 reads the dive readiness fragment through its mapper's decoder. Every other kind
     * (19) reads a graph media fragment and needs value to be a GraphMediaMapper.
     */
    override fun read(reader: ResponseReader): Any {
        return when (kind) {
            4 -> (value as DiveReadinessFragmentsMapper).fieldDecoder.read(reader)
            else -> (value as GraphMediaMapper).graphMediaMapper.map(reader) as GraphNode
        }
    }

    override fun map(reader: ResponseReader): Any {
        // Kind 29 and any other kind not listed fall through to readPoiAllMediasPage, which needs
        // value to be a PoiAllMediasFieldMapper.
        return when (kind) {
            5 -> readEntry(reader)
            6 -> EditSiteData(
                reader.readObject<EditSiteResult>(EditSiteData.FIELDS[0]) { nestedReader ->
                    (value as TypeCodec).map(nestedReader) as EditSiteResult
                }
            )
            // Kind 7 is the inner half of kind 6: it reads the result from the current reader.
            7 -> EditSiteResult(
                reader.readString(EditSiteResult.FIELDS[0]),
                (value as PoiFieldMapper).map(reader) as Fragments
            )
            8 -> MyActivityFeedItemByIdData(
                reader.readObject<MyActivityFeedItemById>(MyActivityFeedItemByIdData.fields[0]) { nestedReader ->
                    (value as TypeCodec).map(nestedReader) as MyActivityFeedItemById
                }
            )
            // Kind 9 is the inner half of kind 8, with the same shape as kind 7 but for the feed
            // dive fragment.
            9 -> MyActivityFeedItemById(
                reader.readString(MyActivityFeedItemById.fields[0]),
                (value as FeedDiveFieldMapper).map(reader) as FeedDiveFragments
            )
            // Kind 11 builds the same FeedEntry that read(ListItemReader) builds for each list
            // element.
            11 -> FeedEntry(
                reader.readString(FeedEntry.fields[0]),
                (value as FeedItemFieldMapper).map(reader) as FeedItemFragments
            )
            12 -> MarkReviewAsHelpfulData(
                reader.readObject<MarkReviewAsHelpfulField>(MarkReviewAsHelpfulData.FIELDS[0]) { nestedReader ->
                    (value as TypeCodec).map(nestedReader) as MarkReviewAsHelpfulField
                }
            )
            // Kind 13 is the inner half of kind 12.
            13 -> MarkReviewAsHelpfulField(
                reader.readString(MarkReviewAsHelpfulField.FIELDS[0]),
                (value as ReviewFragmentsMapper).map(reader) as ReviewFragments
            )
            20 -> PlayerProfileData2(
                reader.readObject<PlayerProfile2>(PlayerProfileData2.FIELDS[0]) { nestedReader ->
                    readPlayerProfile(nestedReader)
                }
            )
            21 -> readMedias(reader)
            26 -> PlayerProfileData(
                reader.readObject<PlayerProfile>(PlayerProfileData.FIELDS[0]) { nestedReader ->
                    readResult(nestedReader)
                }
            )
            27 -> readReviews(reader)
            28 -> PoiAllMediasData(
                reader.readObject<PoiAllMediasPage>(PoiAllMediasData.FIELDS[0]) { nestedReader ->
                    // The page comes from the inner codec, kind 29 when built as kind 28.
                    (value as TypeCodec).readPoiAllMediasPage(nestedReader)
                }
            )
            else -> readPoiAllMediasPage(reader)
        }
    }

    /**
     * Kinds 1, 17 and 23 write the typename under FIELDS[0] and then let the fragment's marshaller
     * write onto the same writer. The fragment's fields therefore land beside the typename, not in
     * a nested object.
     */
    override fun marshal(writer: ResponseWriter) {
        when (kind) {
            1 -> {
                val source = value as ReviewItem
                writer.writeString(ReviewItem.FIELDS[0], source.typename)
                source.fragments.pOIReview.marshaller().marshal(writer)
            }
            2 -> {
                val result = (value as AddReviewToPelsaLinData).addReviewToPelsaLin
                // The nested result is marshalled by this class as kind 1.
                writer.writeObject(AddReviewToPelsaLinData.FIELDS[0], result?.let { TypeCodec(it, 1) })
            }
            3 -> {
                val summary = (value as ConnectPlayerProfileData).playerProfile
                writer.writeObject(ConnectPlayerProfileData.FIELDS[0], summary?.let { summaryMarshaller(it) })
            }
            17 -> {
                val source = value as ManageVideosForPOIResult
                writer.writeString(ManageVideosForPOIResult.FIELDS[0], source.typename)
                source.fragments.poiResult.marshaller().marshal(writer)
            }
            23 -> {
                val source = value as PlayerProfile3
                writer.writeString(PlayerProfile3.FIELDS[0], source.typename)
                source.fragments.playerProfileFragment.marshaller().marshal(writer)
            }
            else -> {
                // This branch is taken for every kind other than 1, 2, 3, 17 and 23, so value must
                // be a PlayerProfileData there.
                val profile = (value as PlayerProfileData).playerProfile
                writer.writeObject(PlayerProfileData.FIELDS[0], profile?.let { profileMarshaller(it) })
            }
        }
    }

    private fun marshaller(block: (ResponseWriter) -> Unit): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) = block(writer)
    }

    private fun summaryMarshaller(summary: PlayerProfileSummary) = marshaller { writer ->
        val fields = PlayerProfileSummary.FIELDS
        writer.writeString(fields[0], summary.typename)
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, summary.playerProfileId)
        writer.writeObject(fields[2], summary.diveReadiness?.let { readiness ->
            marshaller { nested ->
                nested.writeString(DiveReadiness.FIELDS[0], readiness.typename)
                readiness.fragments.diveReadinessData.marshaller().marshal(nested)
            }
        })
    }

    private fun profileMarshaller(profile: PlayerProfile) = marshaller { writer ->
        val fields = PlayerProfile.FIELDS
        writer.writeString(fields[0], profile.typename)
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, profile.playerProfileId)
        writer.writeObject(fields[2], profile.reviews?.let { reviews ->
            marshaller { nested ->
                val reviewFields = Reviews.FIELDS
                nested.writeString(reviewFields[0], reviews.typename)
                nested.writeList<Any?>(reviewFields[1], reviews.content as List<Any?>?) { items, listWriter ->
                    for (item in items.orEmpty()) {
                        val entry = item as MediaContent2?
                        listWriter.writeObject(entry?.let {
                            marshaller { itemWriter ->
                                itemWriter.writeString(MediaContent2.fields[0], it.typename)
                                it.fragments.pOIReview?.marshaller()?.marshal(itemWriter)
                            }
                        })
                    }
                }
                nested.writeInt(reviewFields[2], reviews.currentPageNumber)
                nested.writeInt(reviewFields[3], reviews.pageSize)
                nested.writeCustom(reviewFields[4] as ResponseField.CustomTypeField, reviews.totalCount)
            }
        })
    }

    // Reads one feed list element (kind 10) as a nested object, through the codec that value, a
    // FieldAdapter of kind 11, holds.
    override fun read(itemReader: ResponseReader.ListItemReader): Any {
        return itemReader.readObject<Any> { nestedReader ->
            ((value as FieldAdapter).value as TypeCodec).map(nestedReader)
        }
    }

    /**
     * Kind 22 writes the player id and the two page arguments; every other kind (24) writes only
     * the player id of an IdVariables.
     */
    override fun marshal(writer: InputFieldWriter) {
        when (kind) {
            22 -> {
                // The playerId goes out as the LONG custom scalar, while the two page arguments
                // use the plain writer call. For example, playerId 42, page 1 and 20 results write
                // three keys in that order.
                val variables = value as PlayerProfileImagesVariables
                writer.writeCustom("playerId", CustomType.LONG, variables.playerId)
                writer.writeInt("requestedPage", variables.requestedPage)
                writer.writeInt("resultsPerPage", variables.resultsPerPage)
            }
            else -> writer.writeCustom("playerId", CustomType.LONG, (value as IdVariables).value)
        }
    }
}
