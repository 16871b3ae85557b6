package app.dive.helpers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.settings11.DiveSettingsTransformer
import com.apollographql.apollo.api.internal.ResponseWriter
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag

/**
 * One reader and writer for several generated response types. `kind` picks the branch and `target`
 * must be the type that branch casts it to.
 */
class GasListRowRecompose(val target: Any, val kind: Int) : ResponseReader.ObjectReader<Any>,
    ResponseReader.ListReader<Any>, ResponseFieldMarshaller {

    /** Kind 10 starts with the SiteMapper3 whose review mapper ComponentBuilder.readSite uses. */
    constructor(kind: Int) : this(
        when (kind) {
            10 -> SiteMapper3()
            else -> throw IllegalArgumentException("GasListRowRecompose kind $kind has no default target")
        },
        kind
    )

    // Reads a fragment through the mapper of the target.
    override fun read(reader: ResponseReader): Any {
        return when (kind) {
            11 -> (target as PolylineMapper).pool.map(reader)
            15 -> (target as POIReviewMapper).resolver.map(reader)
            else -> throw IllegalArgumentException("GasListRowRecompose kind $kind reads no fragment")
        }
    }

    // Reads one list item: kind 9 reads the altNames of a site.
    override fun read(item: ResponseReader.ListItemReader): Any {
        return when (kind) {
            9 -> item.readObject { name -> DiveSettingsTransformer(26).read(name) }
            else -> throw IllegalArgumentException("GasListRowRecompose kind $kind reads no list item")
        }
    }

    // Writes the fields of the target in FIELDS order.
    override fun marshal(writer: ResponseWriter) {
        when (kind) {
            5 -> {
                val profile = target as PlayerProfileFragment
                val fields = PlayerProfileFragment.FIELDS
                writer.writeString(fields[0], profile.typename)
                writer.writeInt(fields[1], profile.activityCount)
                writer.writeObject(fields[2], profile.apneaStats?.let { stats ->
                    ResponseFieldMarshaller { w ->
                        val f = ApneaStats.`$responseFields`
                        w.writeString(f[0], stats.typename)
                        w.writeCustom(f[1] as ResponseField.CustomTypeField, stats.activitiesCount)
                        w.writeDouble(f[2], stats.maxDepth)
                    }
                })
                writer.writeObject(fields[3], profile.medias?.let { page ->
                    ResponseFieldMarshaller { w ->
                        val f = MediaPage.FIELDS
                        w.writeString(f[0], page.typename)
                        w.writeCustom(f[1] as ResponseField.CustomTypeField, page.totalCount)
                        w.writeList(f[2], page.content, contentListWriter())
                    }
                })
                writer.writeCustom(fields[4] as ResponseField.CustomTypeField, profile.playerProfileId)
                writer.writeString(fields[5], profile.profileImgSmall)
                writer.writeString(fields[6], profile.profileImgMedium)
                writer.writeString(fields[7], profile.profileImgLarge)
                writer.writeString(fields[8], profile.profileName)
                writer.writeBoolean(fields[9], profile.hasDiveReadiness)
                writer.writeObject(fields[10], profile.stats?.let { stats ->
                    ResponseFieldMarshaller { w ->
                        val f = Stats2.FIELDS
                        w.writeString(f[0], stats.typename)
                        w.writeCustom(f[1] as ResponseField.CustomTypeField, stats.bottomTime)
                        w.writeCustom(f[2] as ResponseField.CustomTypeField, stats.currentMaxDiveNumber)
                        w.writeObject(f[3], stats.preGarminStats?.let { pre ->
                            ResponseFieldMarshaller { pw ->
                                val pf = PreGarminStats.FIELDS
                                pw.writeString(pf[0], pre.typename)
                                pw.writeCustom(pf[1] as ResponseField.CustomTypeField, pre.bottomTime)
                                pw.writeCustom(pf[2] as ResponseField.CustomTypeField, pre.diveNumber)
                            }
                        })
                    }
                })
                writer.writeString(fields[11], profile.favoriteLocation)
                writer.writeList(fields[12], profile.tags, rawValueListWriter())
                writer.writeObject(fields[13], profile.profileVisibility?.let { visibility ->
                    ResponseFieldMarshaller { w ->
                        val f = ProfileVisibility.FIELDS
                        w.writeString(f[0], visibility.typename)
                        w.writeBoolean(f[1], visibility.showDiveNumber)
                        w.writeBoolean(f[2], visibility.showBottomTime)
                        w.writeString(f[3], visibility.visibility?.rawValue)
                    }
                })
            }

            14 -> {
                val site = target as AsSite
                val fields = AsSite.FIELDS
                writer.writeString(fields[0], site.typename)
                writer.writeList(fields[1], site.altNames, rawValueListWriter())
                writer.writeString(fields[2], site.countryCode?.rawValue)
                writer.writeObject(fields[3], site.location?.let { location ->
                    ResponseFieldMarshaller { w ->
                        val f = Location2.FIELDS
                        w.writeString(f[0], location.__typename)
                        w.writeDouble(f[1], location.latitude)
                        w.writeDouble(f[2], location.longitude)
                    }
                })
                writer.writeDouble(fields[4], site.maxDepth)
                writer.writeString(fields[5], site.name)
                writer.writeObject(fields[6], site.stats?.let { stats ->
                    ResponseFieldMarshaller { w ->
                        w.writeString(Stats.FIELDS[0], stats.__typename)
                        w.writeBoolean(Stats.FIELDS[1], stats.popular)
                    }
                })
                writer.writeList(fields[7], site.tags, rawValueListWriter())
                writer.writeString(fields[8], site.uuid)
                writer.writeDouble(fields[9], site.elasticsearchScore)
                writer.writeList(fields[10], site.expLevels, rawValueListWriter())
                writer.writeObject(fields[11], site.reviewStats?.let { stats ->
                    ResponseFieldMarshaller { w ->
                        val f = ReviewStats2.FIELDS
                        w.writeString(f[0], stats.__typename)
                        w.writeDouble(f[1], stats.avgStarRating)
                        w.writeCustom(f[2] as ResponseField.CustomTypeField, stats.totalReviews)
                    }
                })
                writer.writeObject(fields[12], site.mapPreviewImage?.let { image ->
                    ResponseFieldMarshaller { w ->
                        w.writeString(MapPreviewImage.FIELDS[0], image.__typename)
                        w.writeFragment(image.fragments.graphImage.marshaller())
                    }
                })
                writer.writeObject(fields[13], site.callingUserReview?.let { review ->
                    ResponseFieldMarshaller { w ->
                        w.writeString(CallingUserReview.FIELDS[0], review.__typename)
                        w.writeFragment(review.fragments.pOIReview.marshaller())
                    }
                })
            }

            else -> throw IllegalArgumentException("GasListRowRecompose kind $kind writes nothing")
        }
    }
}

/** Writes a list of Content items: each one's type name, then its media fragment. */
internal fun contentListWriter(): ResponseWriter.ListWriter<Any?> = object : ResponseWriter.ListWriter<Any?> {
    override fun write(items: List<Any?>?, listWriter: ResponseWriter.ListItemWriter) {
        items?.forEach { item ->
            val content = item as Content
            listWriter.writeObject(ResponseFieldMarshaller { w ->
                w.writeString(Content.FIELDS[0], content.__typename)
                w.writeFragment(content.fragments.graphMedia.marshaller())
            })
        }
    }
}

/** Writes a list of strings or schema enums, each enum as its raw value. */
internal fun rawValueListWriter(): ResponseWriter.ListWriter<Any?> = object : ResponseWriter.ListWriter<Any?> {
    override fun write(items: List<Any?>?, listWriter: ResponseWriter.ListItemWriter) {
        items?.forEach { item ->
            // A site's other names are objects (their type name and the name).
            if (item is AltName) listWriter.writeObject(ResponseFieldMarshaller { w -> w.writeString(AltName.FIELDS[0], item.typename); w.writeString(AltName.FIELDS[1], item.altName) })
            else if (item is AltName2) listWriter.writeObject(ResponseFieldMarshaller { w -> w.writeString(AltName2.FIELDS[0], item.typename); w.writeString(AltName2.FIELDS[1], item.altName) })
            else listWriter.writeString(
                when (item) {
                    is DiveTag -> item.rawValue
                    is SiteTag -> item.rawValue
                    is ExperienceLevel -> item.rawValue
                    else -> item as String?
                }
            )
        }
    }
}
