package animation.period

import app.devicesync.DeviceSyncHandler
import app.dive.helpers.AltName
import app.dive.helpers.AsSite
import app.dive.helpers.CallingUserReview
import app.dive.helpers.Content
import app.dive.helpers.GraphImage
import app.dive.helpers.GraphImageFragments
import app.dive.helpers.Location2
import app.dive.helpers.MapPreviewImage
import app.dive.helpers.MediaPage
import app.dive.helpers.PlayerProfileFragment
import app.dive.helpers.POIReviewFragments
import app.dive.helpers.ReviewStats2
import app.dive.helpers.Stats
import app.dive.helpers.Stats2
import app.settings11.DiveSettingsTransformer
import com.garmin.android.apps.dive.type.CountryCode
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import app.dive.helpers.GraphMediaFragments
import app.dive.helpers.GraphMediaMapper
import app.dive.helpers.Media2
import app.dive.helpers.POIReview
import app.dive.helpers.ReviewPlayerProfile
import app.dive.helpers.ReviewPlayerProfileFragments
import app.dive.helpers.ReviewedBy
import app.dive.helpers.ReviewedSite
import app.settings.bridge.SettingsBridge
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import org.joda.time.DateTime
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Response mapper whose `kind` picks the record it reads: kind 10 a dive site review, 11 a player
 * profile, 12 a dive site search result. Built from a listener instead, it is a transfer's
 * notifier.
 */
class ServiceHandler(val kind: Int) : ResponseFieldMapper<Any>, app.device3.MessageListener {

    /**
     * Slots of the other roles. The transfer notifier keeps its listener in context, whether the
     * transfer's start was announced (an AtomicBoolean) in state, and the callback that hears
     * about the start in helper; an unset helper skips that callback.
     */
    var helper: Any? = null
    var context: Any? = null
    var state: Any? = null

    /**
     * The notifier of one transfer, reporting to listener (a transfer listener, kept untyped so
     * that the mappers do not depend on the transfer classes); it maps no records.
     */
    constructor(listener: Any) : this(-1) {
        context = listener
        state = AtomicBoolean(false)
    }

    /**
     * The listener of one item's archiving on the device (kind 2): [upload] hears the outcome,
     * together with the item's upload result and file tag.
     */
    constructor(upload: app.sync.DeviceSyncUpload, result: app.upload.UploadResult?, filePath: String?, kind: Int) : this(kind) {
        context = upload
        helper = result
        state = filePath
    }

    /** The device failed to archive the item; the value tells why. */
    override fun onMessage(name: String?, value: String?) {
        (context as app.sync.DeviceSyncUpload).onItemArchived(helper as app.upload.UploadResult?, state as String?, value ?: "archive failed")
    }

    /** The device archived the item. */
    override fun onClose() {
        (context as app.sync.DeviceSyncUpload).onItemArchived(helper as app.upload.UploadResult?, state as String?, null)
    }

    override fun map(reader: ResponseReader): Any {
        return when (kind) {
            10 -> readReview(reader)
            11 -> readProfile(reader)
            12 -> readSite(reader)
            else -> throw IllegalArgumentException("ServiceHandler kind $kind maps nothing")
        }
    }

    // Reads the 14 fields of POIReview in FIELDS order, each nested object through readObject.
    private fun readReview(reader: ResponseReader): POIReview {
        val fields = POIReview.FIELDS
        val typename = reader.readString(fields[0])
        val callerMarkedHelpful = reader.readBoolean(fields[1])
        val poiUUID = reader.readString(fields[2])
        val divesAtSite = reader.readInt(fields[3])
        val editDate = reader.readCustomType<Any>(fields[4] as ResponseField.CustomTypeField) as DateTime?
        val helpfulCount = reader.readInt(fields[5])
        val media = reader.readObject<Media2>(fields[6]) { nested ->
            val mediaFields = Media2.FIELDS
            val mediaTypename = nested.readString(mediaFields[0])
            val totalCount = nested.readCustomType<Any>(mediaFields[1] as ResponseField.CustomTypeField) as Long?
            Media2(mediaTypename, totalCount, readContent(nested, mediaFields[2]))
        }
        val reviewId = reader.readCustomType<Any>(fields[7] as ResponseField.CustomTypeField) as Long?
        val reviewText = reader.readString(fields[8])
        val reviewedBy = reader.readObject<ReviewedBy>(fields[9]) { nested ->
            val byTypename = nested.readString(ReviewedBy.FIELDS[0])
            val profile = nested.readFragment<ReviewPlayerProfile>(ReviewedBy.FIELDS[1]) { fragment ->
                val profileFields = ReviewPlayerProfile.FIELDS
                val profileTypename = fragment.readString(profileFields[0])
                val playerProfileId = fragment.readCustomType<Any>(profileFields[1] as ResponseField.CustomTypeField) as Long?
                val profileName = fragment.readString(profileFields[2])
                val profileImgLarge = fragment.readString(profileFields[3])
                ReviewPlayerProfile(playerProfileId, profileTypename, profileName, profileImgLarge)
            }
            ReviewedBy(byTypename, ReviewPlayerProfileFragments(profile))
        }
        val starRating = reader.readInt(fields[10])
        val submissionDate = reader.readCustomType<Any>(fields[11] as ResponseField.CustomTypeField) as DateTime?
        val reviewedSite = reader.readObject<ReviewedSite>(fields[12]) { nested ->
            val siteFields = ReviewedSite.FIELDS
            val siteTypename = nested.readString(siteFields[0])
            val name = nested.readString(siteFields[1])
            val uuid = nested.readString(siteFields[2])
            val location = nested.readObject(siteFields[3]) { point -> SettingsBridge.readGeoPoint(point) }
            ReviewedSite(siteTypename, name, uuid, location)
        }
        val hidden = reader.readBoolean(fields[13])
        return POIReview(
            typename, callerMarkedHelpful!!, poiUUID, divesAtSite!!, editDate, helpfulCount!!, media, reviewId,
            reviewText, reviewedBy, starRating!!, submissionDate, reviewedSite, hidden!!
        )
    }

    // Reads the 14 fields of PlayerProfileFragment in FIELDS order.
    private fun readProfile(reader: ResponseReader): PlayerProfileFragment {
        val fields = PlayerProfileFragment.FIELDS
        val typename = reader.readString(fields[0])
        val activityCount = reader.readInt(fields[1])
        val apneaStats = reader.readObject(fields[2]) { nested -> DiveSettingsTransformer.readLongRecord(nested) }
        val medias = reader.readObject<MediaPage>(fields[3]) { nested ->
            val pageFields = MediaPage.FIELDS
            val pageTypename = nested.readString(pageFields[0])
            val totalCount = nested.readCustomType<Any>(pageFields[1] as ResponseField.CustomTypeField) as Long?
            MediaPage(pageTypename, totalCount, readContent(nested, pageFields[2]))
        }
        val playerProfileId = reader.readCustomType<Any>(fields[4] as ResponseField.CustomTypeField) as Long?
        val profileImgSmall = reader.readString(fields[5])
        val profileImgMedium = reader.readString(fields[6])
        val profileImgLarge = reader.readString(fields[7])
        val profileName = reader.readString(fields[8])
        val hasDiveReadiness = reader.readBoolean(fields[9])
        val stats = reader.readObject<Stats2>(fields[10]) { nested ->
            val statsFields = Stats2.FIELDS
            val statsTypename = nested.readString(statsFields[0])
            val bottomTime = nested.readCustomType<Any>(statsFields[1] as ResponseField.CustomTypeField) as Long?
            val maxDiveNumber = nested.readCustomType<Any>(statsFields[2] as ResponseField.CustomTypeField) as Long?
            val preGarminStats = nested.readObject(statsFields[3]) { pre -> DiveSettingsTransformer.readDoubleRecord(pre) }
            Stats2(statsTypename, bottomTime, maxDiveNumber, preGarminStats)
        }
        val favoriteLocation = reader.readString(fields[11])
        val tags = reader.readList<DiveTag>(fields[12]) { item -> DiveTag.fromRawValue(item.readString()) }
        val profileVisibility = reader.readObject(fields[13]) { nested -> SettingsBridge.readProfileVisibility(nested) }
        return PlayerProfileFragment(
            typename, activityCount, apneaStats, medias, playerProfileId, profileImgSmall, profileImgMedium,
            profileImgLarge, profileName, hasDiveReadiness!!, stats, favoriteLocation, tags, profileVisibility
        )
    }

    // Reads the 14 fields of AsSite in FIELDS order.
    private fun readSite(reader: ResponseReader): AsSite {
        val fields = AsSite.FIELDS
        val typename = reader.readString(fields[0])
        val altNames = reader.readList<AltName>(fields[1]) { item ->
            item.readObject { name -> AltName(name.readString(AltName.FIELDS[0]), name.readString(AltName.FIELDS[1])) }
        }
        val countryCode = reader.readString(fields[2])?.let { CountryCode.safeValueOf(it) }
        val location = reader.readObject<Location2>(fields[3]) { nested ->
            val f = Location2.FIELDS
            Location2(nested.readString(f[0]), nested.readDouble(f[1])!!, nested.readDouble(f[2])!!)
        }
        val maxDepth = reader.readDouble(fields[4])
        val name = reader.readString(fields[5])
        val stats = reader.readObject<Stats>(fields[6]) { nested ->
            Stats(nested.readString(Stats.FIELDS[0]), nested.readBoolean(Stats.FIELDS[1]))
        }
        val tags = reader.readList<SiteTag>(fields[7]) { item -> SiteTag.fromRawValue(item.readString()) }
        val uuid = reader.readString(fields[8])
        val elasticsearchScore = reader.readDouble(fields[9])
        val expLevels = reader.readList<ExperienceLevel>(fields[10]) { item -> ExperienceLevel.fromRawValue(item.readString()) }
        val reviewStats = reader.readObject<ReviewStats2>(fields[11]) { nested ->
            val f = ReviewStats2.FIELDS
            val total = nested.readCustomType<Any>(f[2] as ResponseField.CustomTypeField) as Long?
            ReviewStats2(nested.readString(f[0]), nested.readDouble(f[1])!!, total)
        }
        val imageMapper = DeviceSyncHandler(24)
        val mapPreviewImage = reader.readObject<MapPreviewImage>(fields[12]) { nested ->
            val imageTypename = nested.readString(MapPreviewImage.FIELDS[0])
            val image = nested.readFragment(MapPreviewImage.FIELDS[1]) { fragment -> imageMapper.map(fragment) as GraphImage }
            MapPreviewImage(imageTypename, GraphImageFragments(image))
        }
        val callingUserReview = reader.readObject<CallingUserReview>(fields[13]) { nested ->
            val reviewTypename = nested.readString(CallingUserReview.FIELDS[0])
            val review = nested.readFragment(CallingUserReview.FIELDS[1]) { fragment -> readReview(fragment) }
            CallingUserReview(reviewTypename, POIReviewFragments(review))
        }
        return AsSite(
            typename, altNames, countryCode, location, maxDepth, name, stats, tags, uuid, elasticsearchScore,
            expLevels, reviewStats, mapPreviewImage, callingUserReview
        )
    }

    // Reads a list of Content entries, each a type name and its media fragment.
    private fun readContent(reader: ResponseReader, field: ResponseField): List<Content?>? {
        val mediaMapper = GraphMediaMapper()
        return reader.readList<Content>(field) { item ->
            item.readObject<Content> { entry ->
                Content(entry.readString(Content.FIELDS[0]), mediaMapper.map(entry) as GraphMediaFragments)
            }
        }
    }
}
