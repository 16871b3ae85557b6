package app.dive.helpers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * One mapper, fragment reader and writer for several generated response types. `kind` picks the
 * branch and `target` must be the type that branch casts it to.
 */
class FieldCodec(val target: Any, val kind: Int) : ResponseFieldMapper<Any>, ResponseReader.ObjectReader<Any>,
    ResponseFieldMarshaller {

    /**
     * Kind 5 starts with the mapper of the media in a page (made at its first read: a media mapper
     * holds a page mapper in turn), kind 13 with the MediaContentMapper that ComponentBuilder.readSite
     * reads a site's medias through.
     */
    constructor(kind: Int) : this(
        when (kind) {
            5 -> lazy { GraphMediaMapper() }
            13 -> MediaContentMapper()
            else -> throw IllegalArgumentException("FieldCodec kind $kind has no default target")
        },
        kind
    )

    // Kind 5 reads one page of media.
    override fun map(reader: ResponseReader): Any {
        return when (kind) {
            5 -> {
                val fields = PageMediaFragment.FIELDS
                val typename = reader.readString(fields[0])
                val totalCount = reader.readCustomType<Any>(fields[1] as ResponseField.CustomTypeField) as Long?
                val mediaMapper = (target as Lazy<*>).value as GraphMediaMapper
                val content = reader.readList(fields[2], object : ResponseReader.ListReader<Content> {
                    override fun read(item: ResponseReader.ListItemReader): Content {
                        return item.readObject(object : ResponseReader.ObjectReader<Content> {
                            override fun read(nested: ResponseReader): Content {
                                val contentTypename = nested.readString(Content.FIELDS[0])
                                return Content(contentTypename, mediaMapper.map(nested) as GraphMediaFragments)
                            }
                        })
                    }
                })
                PageMediaFragment(typename, totalCount, content)
            }

            else -> throw IllegalArgumentException("FieldCodec kind $kind maps nothing")
        }
    }

    // Reads a fragment through the mapper of the target.
    override fun read(reader: ResponseReader): Any {
        return when (kind) {
            4 -> (target as ReviewMediaMapper).adapter.map(reader) as Any
            10 -> (target as SiteMapper3).factory.map(reader)
            12 -> (target as SiteMapper4).builder.map(reader)
            else -> throw IllegalArgumentException("FieldCodec kind $kind reads no fragment")
        }
    }

    // Writes the fields of the target in FIELDS order.
    override fun marshal(writer: ResponseWriter) {
        when (kind) {
            0 -> {
                val review = target as POIReview
                val fields = POIReview.FIELDS
                writer.writeString(fields[0], review.typename)
                writer.writeBoolean(fields[1], review.callerMarkedHelpful)
                writer.writeString(fields[2], review.poiUUID)
                writer.writeInt(fields[3], review.divesAtSite)
                writer.writeCustom(fields[4] as ResponseField.CustomTypeField, review.editDate)
                writer.writeInt(fields[5], review.helpfulCount)
                val media = review.media
                writer.writeObject(fields[6], ResponseFieldMarshaller { w ->
                    val f = Media2.FIELDS
                    w.writeString(f[0], media.__typename)
                    w.writeCustom(f[1] as ResponseField.CustomTypeField, media.totalCount)
                    w.writeList(f[2], media.content, contentListWriter())
                })
                writer.writeCustom(fields[7] as ResponseField.CustomTypeField, review.reviewId)
                writer.writeString(fields[8], review.reviewText)
                val reviewedBy = review.reviewedBy
                writer.writeObject(fields[9], ResponseFieldMarshaller { w ->
                    w.writeString(ReviewedBy.FIELDS[0], reviewedBy.__typename)
                    w.writeFragment(reviewedBy.fragments.reviewPlayerProfile.marshaller())
                })
                writer.writeInt(fields[10], review.starRating)
                writer.writeCustom(fields[11] as ResponseField.CustomTypeField, review.submissionDate)
                val site = review.reviewedSite
                writer.writeObject(fields[12], ResponseFieldMarshaller { w ->
                    val f = ReviewedSite.FIELDS
                    w.writeString(f[0], site.typename)
                    w.writeString(f[1], site.name)
                    w.writeString(f[2], site.uuid)
                    w.writeObject(f[3], site.location?.let { location ->
                        ResponseFieldMarshaller { lw ->
                            val lf = GeoLocation.FIELDS
                            lw.writeString(lf[0], location.__typename)
                            lw.writeDouble(lf[1], location.latitude)
                            lw.writeDouble(lf[2], location.longitude)
                        }
                    })
                })
                writer.writeBoolean(fields[13], review.hidden)
            }

            9 -> {
                val site = target as AsSite3
                val fields = AsSite3.FIELDS
                writer.writeString(fields[0], site.typename)
                writer.writeList(fields[1], site.altNames, rawValueListWriter())
                writer.writeObject(fields[2], site.callingUserReview?.let { review ->
                    ResponseFieldMarshaller { w ->
                        w.writeString(CallingUserReview2.FIELDS[0], review.typename)
                        w.writeFragment(review.fragments.poiReview.marshaller())
                    }
                })
                writer.writeString(fields[3], site.countryCode?.rawValue)
                writer.writeList(fields[4], site.expLevels, rawValueListWriter())
                writer.writeObject(fields[5], site.location?.let { location ->
                    ResponseFieldMarshaller { w ->
                        val f = Location4.FIELDS
                        w.writeString(f[0], location.typename)
                        w.writeDouble(f[1], location.latitude)
                        w.writeDouble(f[2], location.longitude)
                    }
                })
                writer.writeDouble(fields[6], site.maxDepth)
                writer.writeString(fields[7], site.name)
                writer.writeObject(fields[8], site.medias?.let { medias ->
                    ResponseFieldMarshaller { w ->
                        w.writeString(MediaNode.FIELDS[0], medias.typename)
                        w.writeFragment(medias.fragments.mediaContent.marshaller())
                    }
                })
                writer.writeObject(fields[9], site.stats?.let { stats ->
                    ResponseFieldMarshaller { w ->
                        w.writeString(Stats3.FIELDS[0], stats.typename)
                        w.writeBoolean(Stats3.FIELDS[1], stats.popular)
                    }
                })
                writer.writeList(fields[10], site.tags, rawValueListWriter())
                writer.writeString(fields[11], site.uuid)
                writer.writeDouble(fields[12], site.elasticsearchScore)
                writer.writeObject(fields[13], site.reviewStats?.let { stats ->
                    ResponseFieldMarshaller { w ->
                        val f = ReviewStats3.FIELDS
                        w.writeString(f[0], stats.typename)
                        w.writeDouble(f[1], stats.avgStarRating)
                        w.writeCustom(f[2] as ResponseField.CustomTypeField, stats.totalReviews)
                    }
                })
                writer.writeObject(fields[14], site.mapPreviewImage?.let { image ->
                    ResponseFieldMarshaller { w ->
                        w.writeString(MapPreviewImage2.FIELDS[0], image.__typename)
                        w.writeFragment(image.fragments.graphImage.marshaller())
                    }
                })
            }

            14 -> writer.writeString(AsPOI.FIELDS[0], (target as AsPOI).typename)

            20 -> {
                val profile = target as ReviewPlayerProfile
                val fields = ReviewPlayerProfile.FIELDS
                writer.writeString(fields[0], profile.typename)
                writer.writeCustom(fields[1] as ResponseField.CustomTypeField, profile.playerProfileId)
                writer.writeString(fields[2], profile.profileName)
                writer.writeString(fields[3], profile.profileImgLarge)
            }

            else -> throw IllegalArgumentException("FieldCodec kind $kind writes nothing")
        }
    }
}
