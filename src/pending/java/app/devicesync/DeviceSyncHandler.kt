package app.devicesync

import app.background.ResponseDispatcher
import app.dive.helpers.AsImage
import app.dive.helpers.AsMedia
import app.dive.helpers.AsVideo
import app.dive.helpers.Content
import app.dive.helpers.GraphImage
import app.dive.helpers.GraphMediaFragments
import app.dive.helpers.GraphMediaMapper
import app.dive.helpers.GraphVideo
import app.dive.helpers.GraphVideoFragments
import app.dive.helpers.Owner
import app.dive.helpers.PageMediaMapper
import app.settings.bridge.SettingsBridge
import app.settings11.DiveSettingsTransformer
import app.state.ComponentBuilder
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.garmin.android.apps.dive.type.MediaAssociatedEntityType
import org.joda.time.DateTime

/**
 * One mapper, reader and writer for several generated media and dive response types. `kind` picks
 * the branch and `target` must be the type that branch casts it to.
 */
open class DeviceSyncHandler(val target: Any?, val kind: Int) : ResponseFieldMapper<Any>,
    ResponseReader.ObjectReader<Any>, ResponseReader.ListReader<Any>, ResponseFieldMarshaller {

    /**
     * Kind 22 starts with the mapper of a media entry's fragment; kinds 24 and 27 read their
     * records without a target.
     */
    constructor(kind: Int) : this(
        when (kind) {
            22 -> GraphMediaMapper()
            24, 27 -> null
            else -> throw IllegalArgumentException("DeviceSyncHandler kind $kind has no default target")
        },
        kind
    )

    // Kind 22 reads one media entry, 24 an image, 27 a video.
    override fun map(reader: ResponseReader): Any {
        return when (kind) {
            22 -> {
                val typename = reader.readString(Content.FIELDS[0])
                Content(typename, (target as GraphMediaMapper).map(reader) as GraphMediaFragments)
            }

            24 -> readGraphImage(reader)

            27 -> {
                val typename = reader.readString(AsVideo.FIELDS[0])
                val video = reader.readFragment(AsVideo.FIELDS[1], object : ResponseReader.ObjectReader<GraphVideo> {
                    override fun read(nested: ResponseReader): GraphVideo = readGraphVideo(nested)
                })
                AsVideo(typename, GraphVideoFragments(video))
            }

            else -> throw IllegalArgumentException("DeviceSyncHandler kind $kind maps nothing")
        }
    }

    // Reads a fragment through the mapper of the target.
    override fun read(reader: ResponseReader): Any {
        return when (kind) {
            29 -> (target as PageMediaMapper).resolver.map(reader)
            else -> throw IllegalArgumentException("DeviceSyncHandler kind $kind reads no fragment")
        }
    }

    /**
     * Reads one list item as an object: kind 20 a heatmap cluster through the mapper that the
     * ResponseDispatcher holds, kind 21 a dive's media entry through the builder's media mapper.
     */
    override fun read(item: ResponseReader.ListItemReader): Any {
        return when (kind) {
            20 -> item.readObject(object : ResponseReader.ObjectReader<Any> {
                override fun read(reader: ResponseReader): Any =
                    ((target as ResponseDispatcher).target as SettingsBridge).map(reader)
            })

            21 -> item.readObject(object : ResponseReader.ObjectReader<Any> {
                override fun read(reader: ResponseReader): Any =
                    ((target as ComponentBuilder).flag as DeviceSyncHandler).map(reader)
            })

            else -> throw IllegalArgumentException("DeviceSyncHandler kind $kind reads no list item")
        }
    }

    override fun marshal(writer: ResponseWriter) {
        when (kind) {
            25 -> {
                val image = target as AsImage
                writer.writeString(AsImage.FIELDS[0], image.typename)
                writer.writeFragment(image.fragments.graphImage.marshaller())
            }

            26 -> writer.writeString(AsMedia.FIELDS[0], (target as AsMedia).typename)
            28 -> writeFields(writer)
            else -> throw IllegalArgumentException("DeviceSyncHandler kind $kind writes nothing")
        }
    }

    /** Writes the fields of the GraphVideo target in FIELDS order. */
    fun writeFields(writer: ResponseWriter) {
        val video = target as GraphVideo
        val fields = GraphVideo.FIELDS
        writer.writeString(fields[0], video.typename)
        writer.writeString(fields[1], video.timezone)
        writer.writeCustom(fields[2] as ResponseField.CustomTypeField, video.eventDate)
        writer.writeString(fields[3], video.associatedEntityType?.rawValue)
        writer.writeString(fields[4], video.associatedEntityName)
        writer.writeString(fields[5], video.entityReferenceId)
        writer.writeObject(fields[6], video.owner?.let { owner ->
            ResponseFieldMarshaller { w ->
                val f = Owner.FIELDS
                w.writeString(f[0], owner.typename)
                w.writeString(f[1], owner.profileName)
                w.writeCustom(f[2] as ResponseField.CustomTypeField, owner.playerProfileId)
            }
        })
        writer.writeCustom(fields[7] as ResponseField.CustomTypeField, video.mediaId)
        writer.writeString(fields[8], video.desc)
        writer.writeString(fields[9], video.thumbnailUrl)
        writer.writeString(fields[10], video.title)
        writer.writeString(fields[11], video.url)
    }

    private fun readGraphImage(reader: ResponseReader): GraphImage {
        val fields = GraphImage.FIELDS
        val typename = reader.readString(fields[0])
        val imageUUID = reader.readString(fields[1])
        val reviewStatus = reader.readString(fields[2])
        val timezone = reader.readString(fields[3])
        val eventDate = reader.readCustomType<Any>(fields[4] as ResponseField.CustomTypeField) as DateTime?
        val entityType = reader.readString(fields[5])?.let { MediaAssociatedEntityType.fromRawValue(it) }
        val entityName = reader.readString(fields[6])
        val entityReferenceId = reader.readString(fields[7])
        val owner = reader.readObject(fields[8], object : ResponseReader.ObjectReader<Owner> {
            override fun read(nested: ResponseReader): Owner = DiveSettingsTransformer.readSiteTag(nested)
        })
        val versionedUrls = reader.readList(fields[9], object : ResponseReader.ListReader<Any> {
            override fun read(item: ResponseReader.ListItemReader): Any =
                item.readObject(object : ResponseReader.ObjectReader<Any> {
                    override fun read(nested: ResponseReader): Any = DiveSettingsTransformer.readSettingsItem(nested)
                })
        })
        return GraphImage(
            typename, imageUUID, reviewStatus, timezone, eventDate, entityType, entityName, entityReferenceId,
            owner, versionedUrls
        )
    }

    private fun readGraphVideo(reader: ResponseReader): GraphVideo {
        val fields = GraphVideo.FIELDS
        val typename = reader.readString(fields[0])
        val timezone = reader.readString(fields[1])
        val eventDate = reader.readCustomType<Any>(fields[2] as ResponseField.CustomTypeField) as DateTime?
        val entityType = reader.readString(fields[3])?.let { MediaAssociatedEntityType.fromRawValue(it) }
        val entityName = reader.readString(fields[4])
        val entityReferenceId = reader.readString(fields[5])
        val owner = reader.readObject(fields[6], object : ResponseReader.ObjectReader<Owner> {
            override fun read(nested: ResponseReader): Owner = DiveSettingsTransformer.readSiteTag(nested)
        })
        val mediaId = reader.readCustomType<Any>(fields[7] as ResponseField.CustomTypeField) as Long?
        return GraphVideo(
            typename, timezone, eventDate, entityType, entityName, entityReferenceId, owner, mediaId,
            reader.readString(fields[8]), reader.readString(fields[9]), reader.readString(fields[10]),
            reader.readString(fields[11])
        )
    }
}
