package app.devicesync

import app.background.ResponseDispatcher
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.ImageView
import app.dive.helpers.AsImage
import app.dive.util3.DrawableCallback
import app.dive.helpers.AsMedia
import app.dive.helpers.ActivityPreferences
import app.dive.helpers.ApneaSummary2
import app.dive.helpers.AsVideo
import app.dive.helpers.BottomGas
import app.dive.helpers.Cluster
import app.dive.helpers.ClusterCenter
import app.dive.helpers.ConnectPrivacy2
import app.dive.helpers.EntryLoc
import app.dive.helpers.ExitLoc
import app.dive.helpers.FeedDive2
import app.dive.helpers.Fragments2
import app.dive.helpers.FragmentsMapper
import app.dive.helpers.GraphImage
import app.dive.helpers.GraphVideo
import app.dive.helpers.GraphVideoFragments
import app.dive.helpers.Heatmap
import app.dive.helpers.Location3
import app.dive.helpers.Medium
import app.dive.helpers.MiniDive2
import app.dive.helpers.Owner
import app.dive.helpers.PageMediaMapper
import app.dive.helpers.PlayerProfile
import app.dive.helpers.SimplifiedPolyline
import app.dive.helpers.rawValueListWriter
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
    ResponseReader.ObjectReader<Any>, ResponseReader.ListReader<Any>, ResponseFieldMarshaller, DrawableCallback,
    app.sync.FileTransferListener, app.device3.FileListListener {

    /**
     * A device's listing of the files that wait for upload: kind 4 hands it to its
     * DeviceSyncUpload, every other kind to the listener that it wraps.
     */
    override fun onFilesReceived(fileNames: Array<String>, fileSizes: LongArray, fileTypes: ByteArray, fileSubTypes: ByteArray) {
        when (kind) {
            4 -> (target as app.sync.DeviceSyncUpload).onPendingUploadsListed(fileNames, fileSizes, fileTypes, fileSubTypes)
            else -> (target as app.sync.FileTransferListener).onFilesReceived(fileNames, fileSizes, fileTypes, fileSubTypes)
        }
    }

    /** The listing failed; passed on as [onFilesReceived] passes a listing. */
    override fun onTransferFailed(reason: String?) {
        when (kind) {
            4 -> (target as app.sync.DeviceSyncUpload).onPendingUploadsListFailed(reason)
            else -> (target as app.sync.FileTransferListener).onTransferFailed(reason)
        }
    }

    /**
     * Kind 22 starts with the mapper of a media entry's fragment; kinds 24 and 27 read their
     * records without a target.
     */
    constructor(kind: Int) : this(
        when (kind) {
            22 -> FragmentsMapper()
            24, 27 -> null
            else -> throw IllegalArgumentException("DeviceSyncHandler kind $kind has no default target")
        },
        kind
    )

    // Kind 22 reads one media entry, 24 an image, 27 a video.
    override fun map(reader: ResponseReader): Any {
        return when (kind) {
            22 -> {
                val typename = reader.readString(Medium.FIELDS[0])
                Medium(typename, (target as FragmentsMapper).map(reader) as Fragments2)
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
            17 -> writeDive(writer, target as FeedDive2)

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

    // Writes the 29 fields of a dive in FIELDS order, each nested object and list item in its own FIELDS order.
    private fun writeDive(writer: ResponseWriter, dive: FeedDive2) {
        val fields = FeedDive2.FIELDS
        writer.writeString(fields[0], dive.__typename)
        writer.writeObject(fields[1], dive.activityPreferences?.let { prefs ->
            ResponseFieldMarshaller { w ->
                w.writeString(ActivityPreferences.`$responseFields`[0], prefs.typename)
                w.writeBoolean(ActivityPreferences.`$responseFields`[1], prefs.showMapFirst)
            }
        })
        writer.writeObject(fields[2], dive.bottomGas?.let { gas ->
            ResponseFieldMarshaller { w ->
                val f = BottomGas.FIELDS
                w.writeString(f[0], gas.typename)
                w.writeString(f[1], gas.gasType?.rawValue)
                w.writeInt(f[2], gas.percentHelium)
                w.writeInt(f[3], gas.percentOxygen)
            }
        })
        writer.writeDouble(fields[3], dive.bottomTime)
        writer.writeCustom(fields[4] as ResponseField.CustomTypeField, dive.connectActivityId)
        writer.writeObject(fields[5], dive.connectPrivacy?.let { privacy ->
            ResponseFieldMarshaller { w ->
                w.writeString(ConnectPrivacy2.FIELDS[0], privacy.typename)
                w.writeString(ConnectPrivacy2.FIELDS[1], privacy.typeKey)
            }
        })
        writer.writeBoolean(fields[6], dive.decoEnabled)
        writer.writeList(fields[7], dive.diveTags, rawValueListWriter())
        writer.writeString(fields[8], dive.diveType?.rawValue)
        writer.writeString(fields[9], dive.freeDiveType?.rawValue)
        writer.writeObject(fields[10], dive.location?.let { location ->
            ResponseFieldMarshaller { w ->
                val f = Location3.FIELDS
                w.writeString(f[0], location.typename)
                w.writeObject(f[1], location.entryLoc?.let { loc ->
                    pointWriter(EntryLoc.FIELDS, loc.typename, loc.latitude, loc.longitude)
                })
                w.writeObject(f[2], location.exitLoc?.let { loc ->
                    pointWriter(ExitLoc.FIELDS, loc.typename, loc.latitude, loc.longitude)
                })
            }
        })
        writer.writeObject(fields[11], dive.heatmap?.let { heatmap ->
            ResponseFieldMarshaller { w ->
                w.writeString(Heatmap.FIELDS[0], heatmap.typename)
                w.writeList(Heatmap.FIELDS[1], heatmap.clusters, object : ResponseWriter.ListWriter<Any?> {
                    override fun write(items: List<Any?>?, listWriter: ResponseWriter.ListItemWriter) {
                        items?.forEach { item ->
                            val cluster = item as Cluster
                            listWriter.writeObject(ResponseFieldMarshaller { cw ->
                                val f = Cluster.FIELDS
                                cw.writeString(f[0], cluster.typename)
                                cw.writeObject(f[1], cluster.clusterCenter?.let { center ->
                                    pointWriter(ClusterCenter.FIELDS, center.typename, center.latitude, center.longitude)
                                })
                                cw.writeInt(f[2], cluster.weight)
                            })
                        }
                    }
                })
            }
        })
        writer.writeCustom(fields[12] as ResponseField.CustomTypeField, dive.id)
        writer.writeObject(fields[13], dive.apneaSummary?.let { summary ->
            ResponseFieldMarshaller { w ->
                val f = ApneaSummary2.`$responseFields`
                w.writeString(f[0], summary.typename)
                w.writeCustom(f[1] as ResponseField.CustomTypeField, summary.longestApneaDuration)
            }
        })
        writer.writeDouble(fields[14], dive.maxDepth)
        writer.writeList(fields[15], dive.media()) { items: List<Medium>?, listWriter: ResponseWriter.ListItemWriter ->
            items?.forEach { medium ->
                listWriter.writeObject(ResponseFieldMarshaller { w ->
                    w.writeString(Medium.FIELDS[0], medium.typename)
                    w.writeFragment(medium.fragments.graphMedia.marshaller())
                })
            }
        }
        writer.writeList(fields[16], dive.miniDives, object : ResponseWriter.ListWriter<Any?> {
            override fun write(items: List<Any?>?, listWriter: ResponseWriter.ListItemWriter) {
                items?.forEach { item ->
                    val miniDive = item as MiniDive2
                    listWriter.writeObject(ResponseFieldMarshaller { w ->
                        val f = MiniDive2.FIELDS
                        w.writeString(f[0], miniDive.typename)
                        w.writeString(f[1], miniDive.type?.rawValue)
                        w.writeCustom(f[2] as ResponseField.CustomTypeField, miniDive.startTime)
                        w.writeDouble(f[3], miniDive.totalTime)
                        w.writeString(f[4], miniDive.discipline?.rawValue)
                    })
                }
            }
        })
        writer.writeString(fields[17], dive.name)
        writer.writeString(fields[18], dive.notes)
        writer.writeString(fields[19], dive.privateNotes)
        writer.writeObject(fields[20], dive.simplifiedPolyline?.let { polyline ->
            ResponseFieldMarshaller { w ->
                val f = SimplifiedPolyline.FIELDS
                w.writeString(f[0], polyline.typename)
                w.writeList(f[1], polyline.data, scalarListWriter())
                w.writeCustom(f[2] as ResponseField.CustomTypeField, polyline.metadata)
                w.writeInt(f[3], polyline.numRecords)
            }
        })
        writer.writeCustom(fields[21] as ResponseField.CustomTypeField, dive.number)
        writer.writeCustom(fields[22] as ResponseField.CustomTypeField, dive.numberOfDives)
        writer.writeCustom(fields[23] as ResponseField.CustomTypeField, dive.playerId)
        writer.writeCustom(fields[24] as ResponseField.CustomTypeField, dive.startTime)
        writer.writeString(fields[25], dive.timezone)
        writer.writeDouble(fields[26], dive.totalTime)
        writer.writeBoolean(fields[27], dive.hasTSBData)
        writer.writeObject(fields[28], dive.playerProfile?.let { profile ->
            ResponseFieldMarshaller { w ->
                val f = PlayerProfile.FIELDS
                w.writeString(f[0], profile.typename)
                w.writeString(f[1], profile.profileName)
                w.writeString(f[2], profile.profileImgLarge)
                w.writeCustom(f[3] as ResponseField.CustomTypeField, profile.playerProfileId)
            }
        })
    }

    // Writes a point object: its type name, then latitude and longitude.
    private fun pointWriter(fields: Array<ResponseField>, typename: String?, latitude: Double, longitude: Double) =
        ResponseFieldMarshaller { w ->
            w.writeString(fields[0], typename)
            w.writeDouble(fields[1], latitude)
            w.writeDouble(fields[2], longitude)
        }

    // Writes a list whose items are numbers, or lists of numbers, as they are.
    private fun scalarListWriter(): ResponseWriter.ListWriter<Any?> = object : ResponseWriter.ListWriter<Any?> {
        override fun write(items: List<Any?>?, listWriter: ResponseWriter.ListItemWriter) {
            items?.forEach { item ->
                when (item) {
                    is List<*> -> listWriter.writeList(item, scalarListWriter())
                    is Int -> listWriter.writeInt(item)
                    is Long -> listWriter.writeLong(item)
                    else -> listWriter.writeDouble(item as Double?)
                }
            }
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

    /** Kind 11: the video thumbnail's play mark, centred over the target ImageView. */
    override fun showDrawable(drawable: Drawable) {
        val imageView = target as ImageView
        imageView.foregroundGravity = Gravity.CENTER
        imageView.foreground = drawable
    }

    /** Kind 11: the placeholder colour behind a video that has no thumbnail. */
    override fun showColor(colorDrawable: ColorDrawable) {
        (target as ImageView).background = colorDrawable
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
