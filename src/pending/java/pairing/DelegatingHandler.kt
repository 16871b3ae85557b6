package pairing

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import app.chips.SelectionListener
import coil.memory.MemoryCache
import coil.request.NullRequestDataException
import com.ctc.wstx.shaded.msv.relaxng_datatype.DatatypeException
import com.garmin.android.apps.dive.ui.common.ImagePickerRowAdapter
import com.garmin.android.apps.dive.ui.common.ImageClickHandler
import com.garmin.android.apps.dive.ui.profile.EditProfileActivity
import com.garmin.device.pairing.initializer.PairingInitializer
import consumer.ConsumerDelegate
import devicesync.DeviceSyncManager
import devicesync.DownloadItem
import app.sync.ProgressVisibility
import app.sync.SyncFailureCode
import devicesync.SyncListener
import graphql.DatedEntry
import app.dive.helpers.DiveReadinessData
import app.dive.helpers.GraphImage
import app.dive.helpers.AsImageOrVideoMapper
import app.dive.helpers.FragmentsMapper
import app.dive.helpers.GraphNode
import app.dive.helpers.MediaQueryMapper
import graphql.GraphNodeFragments
import graphql.GraphNodeFragmentsMapper
import app.dive.helpers.GraphVideo
import app.dive.helpers.Heatmap
import graphql.HeatmapFragment
import graphql.LookupResult
import app.dive.helpers.MediaContent
import graphql.PageMedia
import app.dive.helpers.PageMediaFragment
import app.dive.helpers.VersionedUrl
import handlers.CallbackAdapter
import imagepicker.ImagePickerRow
import java.lang.reflect.Type
import java.text.MessageFormat
import java.util.Optional
import java.util.ResourceBundle
import kotlin.math.abs
import app.dive.util3.AppLogger
import mappers.MediaAdapters
import com.garmin.android.lib.connectdevicesync.cloudsource.MessageType
import offline.FileListCallback
import com.garmin.android.apps.dive.devices.offline.OfflineSyncUpload
import okhttp3.ResponseBody
import app.dialog3.FieldAdapter
import support.SharedComponent
import transforms.TransformSet
import tunnel.TunnelLogger
import writers.ListWriters

/**
 * One implementation shared by many small callbacks: [kind] selects the behaviour and
 * [delegate] holds the object the callback works on.
 */
class DelegatingHandler(
    @JvmField val delegate: Any?,
    @JvmField val kind: Int
) : DeviceXmlListener, SyncListener, FileListCallback, retrofit2.CallAdapter<Any?, Any?>, retrofit2.Converter<ResponseBody, Any?>,
    ConsumerDelegate, SelectionListener, ImageClickHandler, y1.a_2, com.apollographql.apollo.api.internal.ResponseFieldMarshaller, com.apollographql.apollo.api.internal.ResponseReader.ObjectReader<Any>, com.apollographql.apollo.api.internal.ResponseReader.ListReader<Any>, com.apollographql.apollo.api.internal.ResponseFieldMapper<Any>, app.device3.ResponseHandler {

    constructor(imageLoader: v.k, callbacks: I.i) : this(callbacks, 10)

    /**
     * Kind 26 wraps a GraphNodeFragmentsMapper; every other kind wraps a TunnelLogger.
     */
    constructor(kind: Int) : this(
        when (kind) {
            26 -> GraphNodeFragmentsMapper()
            else -> TunnelLogger("DefaultConsumerTunnel")
        },
        kind
    )

    constructor(context: Context) : this(
        kotlin.run {
            // SharedComponent.instance is created on first use and reused afterwards; the handler
            // kind is 6.
            if (SharedComponent.instance == null) {
                SharedComponent.instance = SharedComponent(context, 4)
            }
            SharedComponent.instance
        },
        6
    )

    constructor(imageLoader: v.k, other: DelegatingHandler?) : this(imageLoader, 3)

    companion object {
        @JvmStatic
        fun k(request: F.i, throwable: Throwable): F.e {
            val drawable: Drawable?
            if (throwable is NullRequestDataException) {
                val defaults = request.z
                var fallback = defaults.l
                if (fallback == null) {
                    fallback = defaults.k
                }
                drawable = fallback
            } else {
                drawable = request.z.k
            }
            return F.e(drawable, request, throwable)
        }

        @JvmStatic
        fun y(result: A.j_2?, request: F.i, key: MemoryCache.Key, value: D.b): F.o_2 {
            val drawable = BitmapDrawable(request.a.resources, value.a)
            val dataSource = x.e.MEMORY_CACHE
            val extras = value.b
            // Missing or mistyped extras fall back to a null disk cache key and to "not sampled".
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            // Set only when a result exists and its b_2 flag is true.
            val isPlaceholderCached = result != null && result.b_2
            return F.o_2(drawable, request, dataSource, key, diskCacheKey, isSampled, isPlaceholderCached)
        }
    }

    override fun onDownloadListFailed(cause: Exception?, message: String?) {
        val failure = SyncFailureCode.DOWNLOAD_QUEUE_BROWSE_FAILED
        val sync = delegate as DeviceSyncManager
        run {
            // An exception from the pairing checks is ignored and treated as "not in the pairing
            // flow".
            try {
                if (PairingInitializer.isInitialized() && PairingInitializer.getDataCallback().isUserInPairingFlow) {
                    return@run
                }
            } catch (ignored: Exception) {
            }
            val visibility = sync.progressVisibility
            // A null visibility counts as ALWAYS_SHOW_PROGRESS.
            if ((visibility ?: ProgressVisibility.ALWAYS_SHOW_PROGRESS) != ProgressVisibility.INVISIBLE) {
                sync.logger.warn("******************** SYNC NON-FATAL FAILURE: Download List: $message")
                DeviceSyncManager.notifyDownloadListFailed(sync, message)
                // Continuing with empty arrays reports the current pending state and still calls
                // processNext, so the sync carries on without the list.
                onDeviceMessagesFound(LongArray(0), LongArray(0), arrayOf<MessageType>(), arrayOf<String>(), arrayOf<String>())
                return
            }
        }
        // Reached when the user is in the pairing flow or progress is INVISIBLE; the message and
        // the cause are kept together in one exception.
        sync.fail(failure, Exception(message, cause))
    }

    override fun onDeviceMessagesFound(
        messageIds: LongArray,
        sizes: LongArray,
        types: Array<MessageType>,
        names: Array<String>,
        paths: Array<String>
    ) {
        val sync = delegate as DeviceSyncManager
        // sizes, types, names and paths are indexed alongside messageIds, so each must be at least
        // as long as messageIds.
        if (messageIds.size > 0) {
            sync.logger.debug("onDeviceMessagesFound: device message=" + messageIds.contentToString())
            for (index in messageIds.indices) {
                val key = sync.messageKey(messageIds[index])
                val pending = sync.pendingKeys
                // A key that is already pending is skipped, so repeated reports add its item and
                // bytes only once.
                if (!pending.contains(key)) {
                    val item = DownloadItem(messageIds[index], types[index], names[index], paths[index])
                    sync.items.put(key, item)
                    pending.add(key)
                    var expectedBytes = sizes[index]
                    if (expectedBytes > 0L) {
                        item.sizeEstimated = false
                    } else {
                        // Unknown size: count a small placeholder amount instead.
                        item.sizeEstimated = true
                        // Each unknown size adds 100 to the expected total. For example, three
                        // unknown items add 300.
                        expectedBytes = 100L
                    }
                    sync.addExpectedBytes(expectedBytes)
                }
            }
        }
        val builder = StringBuilder()
        val empty = sync.pendingKeys.isEmpty()
        val pending = sync.pendingKeys
        val logger = sync.logger
        if (empty) {
            val reason = "No downloadable items found for the supplied bit mask (" + sync.bitMask + ")"
            builder.append("No item to process; ")
            builder.append(reason)
            logger.warn("onDeviceMessagesFound: " + builder.toString())
        } else {
            logger.debug("onDeviceMessagesFound: ready for download. Count=" + pending.size)
        }
        // Status 11 is reported every time; the text is empty whenever items are pending.
        sync.statusReporter.report(11, builder.toString())
        // The count includes keys left pending from earlier calls, not just the ones added here.
        sync.onItemCountKnown(pending.size)
        sync.processNext(null)
    }

    fun C(request: F.i, size: G.g): F.l {
        var config = request.d_2
        // A HARDWARE config is downgraded to ARGB_8888 when request.k is false.
        if (config == Bitmap.Config.HARDWARE && !request.k) {
            config = Bitmap.Config.ARGB_8888
        }
        val undefined = G.b.a
        // request.w is used only when both dimensions are defined; otherwise FIT is used.
        val scale = if (size.a != undefined && size.b_2 != undefined) request.w else G.f_2.FIT
        // RGB_565 is never allowed for an ALPHA_8 config.
        val allowRgb565 = request.l && config != Bitmap.Config.ALPHA_8
        val allowInexactSize = I.d.a(request)
        return F.l(
            request.a, config, null, size, scale, allowInexactSize, allowRgb565, request.m, null,
            request.h, request.i, request.x, request.n, request.o, request.p
        )
    }

    /**
     * Network access is disabled when the policy allows it but callbacks.j is false after
     * callbacks.a() has run under the callbacks lock.
     */
    fun D(options: F.l): F.l {
        var networkCachePolicy = options.o
        var changed = false
        if (networkCachePolicy.f) {
            val callbacks = delegate as I.i
            val online = synchronized(callbacks) {
                callbacks.a()
                callbacks.j
            }
            if (!online) {
                networkCachePolicy = F.b.DISABLED
                changed = true
            }
        }
        if (changed) {
            return F.l(
                options.a, options.b, options.c, options.d_2, options.e, options.f, options.g, options.h,
                options.i, options.j, options.k, options.l, options.m, options.n, networkCachePolicy
            )
        }
        // The same instance is returned when nothing changed.
        return options
    }

    override fun onImageClick(position: Int, type: ImagePickerRowAdapter.ViewType, view: View, isSelected: Boolean) {
        val row = delegate as ImagePickerRow
        // onInteraction fires before either branch, including for the add button.
        row.onInteraction.invoke()
        if (type == ImagePickerRowAdapter.ViewType.AddButton) {
            row.openPicker()
        } else {
            // The first position is taken by the add button.
            row.onImageClicked.invoke(position - 1, isSelected)
        }
    }

    override fun onFileListFailed(error: String?) {
        val exception = Exception("Failed to list files for offline sync: $error")
        (delegate as OfflineSyncUpload).onError(exception)
    }

    /**
     * The returned future is completed through the CallbackAdapter registered on the call.
     */
    override fun adapt(call: retrofit2.Call<Any?>): Any? {
        val okHttpCall = call as Dh.z_2<Any?>
        val future = Dh.i(okHttpCall)
        okHttpCall.d(CallbackAdapter(future, 8))
        return future
    }

    @Throws(DatatypeException::class)
    override fun b(name: String?, value: String?, context: H1.r_2?) {
        // Every parameter is rejected; this always throws.
        throw DatatypeException(
            MessageFormat(
                ResourceBundle.getBundle("com.ctc.wstx.shaded.msv_core.grammar.relaxng.Messages")
                    .getString("DataTypeBuilderImpl.ParameterUnsupported")
            ).format(null)
        )
    }

    override fun shouldShowAvailableAccessoriesRow() {
        (delegate as TunnelLogger).log("shouldShowAvailableAccessoriesRow:")
    }

    override fun convert(value: ResponseBody): Any? {
        // A null result becomes an empty Optional instead of null.
        return Optional.ofNullable((delegate as retrofit2.Converter<ResponseBody, Any?>).convert(value))
    }

    /**
     * kind selects the reader: 22 reads a node through the FragmentsMapper's node mapper, 27 a
     * media fragment through the MediaQueryMapper's mapper, and any other kind a video fragment
     * through the AsImageOrVideoMapper's video mapper.
     */
    override fun read(reader: com.apollographql.apollo.api.internal.ResponseReader): Any {
        when (kind) {
            22 -> return (delegate as FragmentsMapper).fragmentsFactory.map(reader)
            27 -> return (delegate as MediaQueryMapper).mapper.map(reader)
            else -> return (delegate as AsImageOrVideoMapper).siteFactory.map(reader)
        }
    }

    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Any {
        val typename = reader.readString(GraphNode.RESPONSE_FIELDS[0])
        val fragmentsMapper = delegate as GraphNodeFragmentsMapper
        // The page media fragment is read through a CallbackAdapter of kind 26 that wraps the same
        // mapper.
        val fragment = reader.readFragment(
            GraphNodeFragmentsMapper.RESPONSE_FIELDS[0],
            CallbackAdapter(fragmentsMapper, 26)
        ) as PageMediaFragment
        return GraphNode(typename, GraphNodeFragments(fragment))
    }

    override fun onSelectionChanged(position: Int, selectedPositions: List<Int>) {
        AppLogger.debug("EditProfileActivity", "What I Dive chips updated: $selectedPositions")
        val activity = delegate as EditProfileActivity
        val profile = activity.mViewModel.profile.value ?: return
        // Positions index into mSortedWhatIDiveTags, so the chip order must match that list.
        // Nothing changes while the profile is null.
        profile.tags = selectedPositions.map { activity.mSortedWhatIDiveTags[it] }
        activity.mViewModel.profile.postValue(profile)
        AppLogger.debug("EditProfileViewModel", "Updated Profile")
    }

    override fun onProgress(bytesTransferred: Long, totalBytes: Long) {
        val reader = delegate as DeviceXmlReader
        // ensureActive runs first, so if it throws, nothing is logged or forwarded.
        reader.ensureActive()
        val currentTimeMillis = System.currentTimeMillis()
        // lastProgressLogTime is shared by all readers, so the two-second limit applies across
        // files, not per reader.
        val elapsed = currentTimeMillis - DeviceXmlReader.lastProgressLogTime
        val fileName = reader.fileName as String
        val logger = reader.logger as org.slf4j.Logger
        // Log at debug level at most every two seconds, otherwise at trace level.
        if (elapsed >= 2000L) {
            DeviceXmlReader.lastProgressLogTime = currentTimeMillis
            logger.debug("readVendorDeviceXml.progress($fileName, $bytesTransferred/$totalBytes)")
        } else {
            logger.trace("readVendorDeviceXml.progress($fileName, $bytesTransferred/$totalBytes)")
        }
        (reader.listener as CallbackAdapter).onProgress(bytesTransferred, totalBytes)
    }

    override fun startWifiFlow() {
        // Always throws; this flow cannot run without a delegate.
        throw IllegalStateException("Consumers using the library's Wifi flow must supply a delegate")
    }

    override fun onFileListReceived(names: Array<String>, sizes: LongArray, fileTypes: ByteArray?, fileSubTypes: ByteArray?) {
        val list = ArrayList<OfflineSyncUpload.PendingFile>()
        var index = 0
        // A file is kept only when a size, a type and a subtype all exist at its index. For
        // example, 3 names with 2 sizes drop the third name, and a null type array drops every
        // file.
        for (name in names) {
            val next = index + 1
            var file: OfflineSyncUpload.PendingFile? = null
            val size = sizes.getOrNull(index)
            if (size != null) {
                if (fileTypes != null) {
                    val fileType = fileTypes.getOrNull(index)
                    if (fileType != null) {
                        if (fileSubTypes != null) {
                            val fileSubType = fileSubTypes.getOrNull(index)
                            if (fileSubType != null) {
                                file = OfflineSyncUpload.PendingFile(name, size, fileType, fileSubType)
                            }
                        }
                    }
                }
            }
            if (file != null) {
                list.add(file)
            }
            index = next
        }
        AppLogger.info("OfflineSyncUpload", "${list.size} pending upload files found.")
        (delegate as OfflineSyncUpload).uploadPending(list)
    }

    override fun getCustomAppSettingsIntent(context: Context?, externalSettings: String): Intent? {
        (delegate as TunnelLogger).log("getCustomAppSettingsIntent:")
        // Always returns null after logging.
        return null
    }

    override fun onRTSLaunchState() {
        (delegate as TunnelLogger).log("onRTSLaunchState:")
    }

    /**
     * Each value is written at the index of its field in RESPONSE_FIELDS, so the order here must
     * follow that array.
     */
    override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
        when (kind) {
            17 -> {
                val fields = DiveReadinessData.RESPONSE_FIELDS
                val readiness = delegate as DiveReadinessData
                writer.writeString(fields[0], readiness.__typename)
                writer.writeInt(fields[1], readiness.score)
                writer.writeString(fields[2], readiness.scoreFactor?.rawValue)
                writer.writeString(fields[3], readiness.classification?.rawValue)
                writer.writeBoolean(fields[4], readiness.acuteLoad)
                writer.writeInt(fields[5], readiness.acuteLoadPercent)
                writer.writeBoolean(fields[6], readiness.hrv)
                writer.writeCustom(fields[7] as com.apollographql.apollo.api.ResponseField.CustomTypeField, readiness.calendarDate)
                writer.writeString(fields[8], readiness.feedbackPhrase?.rawValue)
                writer.writeCustom(fields[9] as com.apollographql.apollo.api.ResponseField.CustomTypeField, readiness.timestamp)
                writer.writeString(fields[10], readiness.jetlagFactor?.rawValue)
                writer.writeString(fields[11], readiness.jetlagSeverity?.rawValue)
                writer.writeBoolean(fields[12], readiness.sleepHours)
                writer.writeBoolean(fields[13], readiness.sleepScore)
                writer.writeInt(fields[14], readiness.sleepPercent)
                writer.writeBoolean(fields[15], readiness.recoveryHours)
                writer.writeString(fields[16], readiness.recoveryFactor?.rawValue)
                writer.writeBoolean(fields[17], readiness.stressAverage)
                writer.writeInt(fields[18], readiness.stressPercent)
                writer.writeString(fields[19], readiness.stressFactor?.rawValue)
                writer.writeBoolean(fields[20], readiness.hrvAverage)
                writer.writeInt(fields[21], readiness.hrvPercent)
                writer.writeString(fields[22], readiness.hrvFactor?.rawValue)
                writer.writeString(fields[23], readiness.sleepFactor?.rawValue)
                writer.writeString(fields[24], readiness.sleepQuality?.rawValue)
                writer.writeString(fields[25], readiness.previousSleepQuality?.rawValue)
                writer.writeInt(fields[26], readiness.trainingStatusPercent)
                writer.writeString(fields[27], readiness.trainingStatus?.rawValue)
                writer.writeString(fields[28], readiness.trainingStatusFactor?.rawValue)
            }
            18 -> {
                val fields = DatedEntry.RESPONSE_FIELDS
                val entry = delegate as DatedEntry
                writer.writeString(fields[0], entry.__typename)
                writer.writeCustom(fields[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField, entry.date)
            }
            19 -> {
                val fields = VersionedUrl.RESPONSE_FIELDS
                val versionedUrl = delegate as VersionedUrl
                writer.writeString(fields[0], versionedUrl.__typename)
                writer.writeString(fields[1], versionedUrl.url)
            }
            20 -> {
                val fields = PageMedia.RESPONSE_FIELDS
                val media = delegate as PageMedia
                writer.writeString(fields[0], media.__typename)
                writer.writeList(fields[1], media.items, MediaAdapters(17))
            }
            21 -> {
                val fields = MediaContent.RESPONSE_FIELDS
                val content = delegate as MediaContent
                writer.writeString(fields[0], content.__typename)
                writer.writeObject(fields[1], content.asImage?.let { FieldAdapter(it, 19) })
                writer.writeObject(fields[2], content.asVideo?.let { CallbackAdapter(it, 20) })
            }
            23 -> {
                val fields = GraphImage.RESPONSE_FIELDS
                val image = delegate as GraphImage
                writer.writeString(fields[0], image.__typename)
                writer.writeString(fields[1], image.id)
                writer.writeString(fields[2], image.url)
                writer.writeCustom(fields[3] as com.apollographql.apollo.api.ResponseField.CustomTypeField, image.createDate)
            }
            25 -> {
                val fields = GraphVideo.RESPONSE_FIELDS
                val video = delegate as GraphVideo
                writer.writeString(fields[0], video.__typename)
                writer.writeString(fields[1], video.id)
                writer.writeString(fields[2], video.url)
                writer.writeCustom(fields[3] as com.apollographql.apollo.api.ResponseField.CustomTypeField, video.createDate)
                writer.writeString(fields[4], video.thumbnailUrl)
            }
            else -> {
                // Any kind not listed above is written as a Heatmap, with its fragment fields
                // written inline after width and height.
                val fields = Heatmap.RESPONSE_FIELDS
                val heatmap = delegate as Heatmap
                writer.writeString(fields[0], heatmap.__typename)
                writer.writeInt(fields[1], heatmap.width)
                writer.writeInt(fields[2], heatmap.height)
                val fragment = heatmap.fragments.heatmapFragment
                val fragmentFields = HeatmapFragment.RESPONSE_FIELDS
                writer.writeString(fragmentFields[0], fragment.__typename)
                writer.writeCustom(fragmentFields[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField, fragment.date)
                writer.writeList(fragmentFields[2], fragment.points, ListWriters(24))
            }
        }
    }

    override fun onExit() {
        (delegate as TunnelLogger).log("onExit:")
    }

    override fun o(): C1.w0_2 {
        return delegate as C1.w0_2
    }

    /**
     * shadow.g and shadow.h bracket the nested read with the same value and field, so the two
     * calls must stay paired.
     */
    override fun read(itemReader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): Any {
        val parentReader = itemReader.c as com.apollographql.apollo.api.internal.ResponseReader
        val shadow = parentReader.k_2 as com.apollographql.apollo.api.internal.ResolveDelegate<Any?>
        val value = itemReader.b_2
        val field = itemReader.a as com.apollographql.apollo.api.ResponseField
        shadow.g(value, field)
        val objectReader = com.apollographql.apollo.internal.response.RealResponseReader(
            parentReader.g_2 as com.apollographql.apollo.api.Operation.Variables,
            value,
            parentReader.i_2 as com.apollographql.apollo.api.internal.FieldValueResolver<Any?>,
            parentReader.j as com.apollographql.apollo.api.ScalarTypeAdapters,
            parentReader.k_2 as com.apollographql.apollo.api.internal.ResolveDelegate<Any?>
        )
        (delegate as FieldAdapter).target
        val video = MediaAdapters.readGraphVideo(objectReader)
        (parentReader.k_2 as com.apollographql.apollo.api.internal.ResolveDelegate<Any?>).h(value, field)
        return video
    }

    override fun openSettings(
        context: Context,
        key: String?,
        value: String?,
        first: Pair<*, *>?,
        second: Pair<*, *>?,
        third: Pair<*, *>?,
        fourth: Pair<*, *>?,
        flag: Boolean
    ) {
    }

    override fun onDeviceSelected(deviceMacAddress: String, deviceName: String) {
    }

    override fun responseType(): Type {
        return delegate as Type
    }

    fun s(classId: kotlin.reflect.jvm.internal.impl.name.ClassId, jvmMetadataVersion: Vf.f_2): LookupResult? {
        // Nested class names use '$' for the binary name. For example, relative name "Outer.Inner"
        // in package "a.b" becomes "a.b.Outer$Inner".
        val relativeName = classId.b.a.a.replace('.', '$')
        val packageName = classId.a
        // When packageName.a.c() holds, the relative name is used without a package prefix.
        val className = if (!packageName.a.c()) "$packageName.$relativeName" else relativeName
        val klass = T.g.T(delegate as ClassLoader, className)
        // Returns null when the class cannot be loaded or has no Kotlin class.
        if (klass != null) {
            val kotlinClass = a.a_2.j(klass)
            if (kotlinClass != null) {
                return LookupResult(kotlinClass, 29)
            }
        }
        return null
    }

    override fun getTransforms(context: Context?, transformType: String): TransformSet? {
        (delegate as TunnelLogger).log("getTransforms:")
        return null
    }

    fun u(request: F.i, key: MemoryCache.Key, size: G.g, scale: G.f_2): D.b? {
        // Without request.n.f, no cached value is looked up at all.
        if (!request.n.f) {
            return null
        }
        val memoryCache = (delegate as v.k).c.value as D.c_2?
        var cached: D.b?
        if (memoryCache != null) {
            // The strong cache is tried first. The weak entries are read only on a miss, and only
            // while holding the weak cache's lock.
            cached = memoryCache.a.l(key)
            if (cached == null) {
                val weakCache = memoryCache.b
                synchronized(weakCache) {
                    val entries = weakCache.a[key] as ArrayList<*>?
                    cached = null
                    if (entries != null) {
                        val count = entries.size
                        for (index in 0 until count) {
                            val entry = entries[index] as D.f_2
                            val bitmap = entry.b.get() as Bitmap?
                            val candidate = if (bitmap != null) D.b(bitmap, entry.c) else null
                            if (candidate != null) {
                                cached = candidate
                                break
                            }
                        }
                        // Clean up cleared references every few reads.
                        if (weakCache.b++ >= 10) {
                            weakCache.a()
                        }
                    }
                }
            }
        } else {
            cached = null
        }
        val value = cached ?: return null
        val bitmap = value.a
        val config = bitmap.config
        val isValid: Boolean
        // The same rule as in C: a HARDWARE bitmap is rejected when request.k is false, and a null
        // config counts as ARGB_8888.
        if ((config ?: Bitmap.Config.ARGB_8888) == Bitmap.Config.HARDWARE && !request.k) {
            isValid = false
        } else {
            val isSampled = value.b["coil#is_sampled"] as? Boolean ?: false
            if (size != G.g.c) {
                val transformationSize = key.extras["coil#transformation_size"]
                if (transformationSize != null) {
                    // When the key records a transformation size, only its exact string form
                    // decides validity; the bitmap's pixel size is not checked.
                    isValid = transformationSize == size.toString()
                } else {
                    val width = bitmap.width
                    val height = bitmap.height
                    val requestedWidth = size.a
                    // A width that is not a G.a_2 is treated as Int.MAX_VALUE, so it never limits
                    // the match.
                    val dstWidth = if (requestedWidth is G.a_2) requestedWidth.a else Int.MAX_VALUE
                    val requestedHeight = size.b_2
                    val dstHeight = if (requestedHeight is G.a_2) requestedHeight.a else Int.MAX_VALUE
                    val multiplier = t3.a_2.b(width, height, dstWidth, dstHeight, scale)
                    val allowInexactSize = I.d.a(request)
                    // With inexact sizing the multiplier is capped at 1.0, and one axis within 1
                    // pixel is enough. For example, a 200x100 bitmap with multiplier 0.5 against a
                    // width of 100 gives 200 * 0.5 = 100, which matches.
                    val sizeMatches = if (allowInexactSize) {
                        val downsampleMultiplier = multiplier.coerceAtMost(1.0)
                        abs(dstWidth - width * downsampleMultiplier) <= 1.0 ||
                            abs(dstHeight - downsampleMultiplier * height) <= 1.0
                    } else {
                        (dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || abs(dstWidth - width) <= 1) &&
                            (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || abs(dstHeight - height) <= 1)
                    }
                    // A size mismatch is still accepted unless exact sizing is required and the
                    // multiplier is not exactly 1.0, or a sampled bitmap would have to be enlarged
                    // (multiplier above 1.0).
                    isValid = sizeMatches ||
                        !(multiplier != 1.0 && !allowInexactSize || multiplier > 1.0 && isSampled)
                }
            } else {
                // For size G.g.c, only an unsampled bitmap is accepted.
                isValid = !isSampled
            }
        }
        return if (isValid) value else null
    }

    fun v(padding: Ih.c_2): Ih.a0_2 {
        val layoutInfo = delegate as LazyListLayoutInfo
        val viewportMainAxisSize = when (layoutInfo.orientation) {
            Orientation.Vertical -> layoutInfo.viewportSize.height
            Orientation.Horizontal -> layoutInfo.viewportSize.width
        }
        // For example, a viewport height of 800 with padding.b of 50 gives an end of 750.
        val end = viewportMainAxisSize - padding.b
        return Ih.a0_2(padding.a, end)
    }

    fun w(): ArrayList<Ih.X_2> {
        val layoutInfo = delegate as LazyListLayoutInfo
        val visibleItemsInfo = layoutInfo.visibleItemsInfo
        val items = ArrayList<Ih.X_2>(visibleItemsInfo.size)
        for (info in visibleItemsInfo) {
            items.add(Ih.X_2(info, layoutInfo.orientation))
        }
        return items
    }

    /**
     * Keyers are tried in list order. The first keyer whose class accepts the data and returns a
     * non-null string decides the key.
     */
    fun x(request: F.i, data: Any, options: F.l, eventListener: v.c_2?): MemoryCache.Key? {
        val keyers = (delegate as v.k).f.c
        var base: String? = null
        for (index in 0 until keyers.size) {
            val pair = keyers[index] as Pair<*, *>
            val keyer = pair.first
            if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                base = (keyer as B.b<Any>).a(data, options)
                if (base != null) {
                    break
                }
            }
        }
        // Without a base string there is no memory cache key.
        if (base == null) {
            return null
        }
        val parameters = request.x.f
        val extras: Map<String, String>
        if (parameters.isEmpty()) {
            extras = emptyMap()
        } else {
            extras = LinkedHashMap()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                throw ClassCastException()
            }
        }
        // A key without extras is built when there are no parameters.
        if (extras.isEmpty()) {
            return MemoryCache.Key(base)
        }
        return MemoryCache.Key(base, extras.toMutableMap())
    }

    override fun onComplete(result: Pair<*, *>?, error: String?) {
        val reader = delegate as DeviceXmlReader
        reader.ensureActive()
        // A null or empty byte payload counts as a failure, and the error text is passed on.
        val bytes = result?.first as ByteArray?
        if (bytes != null && bytes.size != 0) {
            (reader.listener as CallbackAdapter).onComplete(result, null)
        } else {
            DeviceXmlReader.fail(reader, error)
        }
    }
}
