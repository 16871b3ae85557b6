// Library code that R8 had merged into DeviceSyncWorker, moved here unchanged: the Apollo 2 normalized-cache
// reader, transaction and fetcher callbacks, the kotlin-reflect annotation argument visitor, Lottie's font
// asset manager set-up and android-maps-utils' IconGenerator. No app file reaches these kinds; the app uses the
// libraries' public classes instead. This file stays out of the build.
package animation.period

import ack.AckTask
import kotlinx.coroutines.launch
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import apilog.ApiLogger
import app.datatransfer.DataTransferService
import app.transfer.TransferDirection
import app.filetransfer2.TransferFile
import app.filetransfer3.TransferListener
import app.filetransfer3.TransferResult
import app.filetransfer3.TransferState
import app.tasks.ApiResponse
import app.tasks.Call2
import app.tasks.Callback2
import binary.BinaryUtil
import binding.ServiceBinding
import bubble.BubbleBackground
import chain.InterceptorChain
import codec.DefaultPayloadCodec
import codec.PayloadCodec
import collect.AnnotationCollector
import com.airbnb.lottie.IntEnumHelpers
import com.apollographql.apollo.cache.normalized.internal.CacheMissException
import com.apollographql.apollo.exception.ApolloException
import com.garmin.android.lib.connectdevicesync.exception.ServerException
import com.garmin.android.lib.connectdevicesync.exception.ServerProcessingTimeoutException
import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.fit.u0_2
import com.garmin.proto.generated.GDIConnectIQHTTPProto
import com.garmin.proto.generated.GDIDataTypes
import com.google.maps.android.ui.RotationLayout
import config.ConfigLoader
import config.ConfigVersions
import configui.ConfigListener
import constants.ArrayValue
import constants.ClassLiteral
import descriptors.AnnotationModel
import device.ConnectedDevice
import device.MessageRouter
import com.garmin.gfdi.ResponseStatus
import devicexml.DeviceXmlConstants
import devicexml.XmlReadErrorTask
import devicexml.XmlReadFailureTask
import devicexml.XmlReadProgressTask
import devicexml.XmlReadStartTask
import devicexml.XmlReadSuccessTask
import dialogs.DialogHost
import download.AckResult
import download.DownloadHelper
import drawlog.DrawLogger
import fetch.CacheFirstInterceptor
import fetch.NetworkFirstInterceptor
import filters.ExclusionHandler
import fontcache.FontPair
import frames.FrameOutputStream
import headers.CacheHeaderSet
import holders.TaskHolder
import interceptor.InterceptorCallback
import interceptor.InterceptorRequest
import interceptor.InterceptorResponse
import items.QueuedItem
import keys.FieldKeyBuilder
import app.device3.GarminDeviceXmlListener
import logging.LogFactory
import logging.LogWriter
import logs.Logs
import markup.EntityDecoder
import messageids.MessageIds
import messages.DeviceMessage
import messages.DownloadType
import multipart.FilePart
import garmin.jaldaren.http.MultipartLoggerProvider
import names.SymbolId
import names.SymbolName
import org.json.JSONException
import org.json.JSONObject
import org.xml.sax.Attributes
import org.xml.sax.helpers.AttributesImpl
import outcome.Outcome
import outcome.OutcomeKind
import outcome.SyncFeature
import parser.FieldResolver
import parser.ResponseParser
import protocol.RequestHeader
import protocol.ResponseBodyWriter
import protocol.ResponseSendTask
import query.OperationData
import query.QueryField
import query.QueryOperation
import query.QueryResult
import query.QueryVariables
import reader.CacheResponseReader
import records.CacheRecord
import records.KeyResolver
import records.RecordKey
import records.RecordReference
import scopes.TaskScope
import sending.FrameSender
import services.SyncServices
import store.RecordStore
import store.ResultNormalizer
import store.StoreTransaction
import streams.StreamUtil
import sync.DeviceFileInfo
import sync.GdiProxy
import sync.RemoteSyncService
import sync.SyncManager
import tags.LogTag
import transfer.ResultBuilder
import transfer.TransferFailure
import uilog.ComponentLogger
import upload.BatchUploadStrategy
import upload.EndpointLookupTask
import upload.EndpointResolver
import upload.FileTypesLookupTask
import upload.ImmediateUploadStrategy
import app.upload.UploadResult
import upload.UploadStrategy
import validation.UrlValidator
import visitors.ArgumentVisitor
import visitors.ArrayVisitor
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.slf4j.Logger
import com.garmin.android.lib.connectdevicesync.cloudsource.MessageType
import com.garmin.android.lib.connectdevicesync.cloudsource.gc.DeviceMessageDto.MessageStatus
import kotlinx.coroutines.CoroutineScope
import app.sync.SyncCallback
import syncerrors.SyncError
import app.upload.GuaranteedUploadStrategy
import app.upload.UploadEndpointLookup
import app.upload.UploadEndpointConfig
import app.upload.FileIdsLookup
import app.upload.RegularUploadStrategy
import app.upload.FileUploader
import app.util2.DynamicSettingsLogger

class DeviceSyncWorkerLibraryCopies : StoreTransaction<RecordStore, QueryResult>, InterceptorCallback, ArgumentVisitor,
    FieldResolver<CacheRecord> {

    @JvmField
    val kind: Int

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var fifth: Any? = null

    @JvmField
    var first: Any? = null

    constructor() {
        kind = 6
    }

    constructor(fifth: Any?, first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.fifth = fifth
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * The flag is never read. It only gives this constructor a signature different from the one
     * above, which takes the same types in a different slot order.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int, inOrder: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> {
                first = context
                val background = BubbleBackground(context)
                val container = LayoutInflater.from(context).inflate(2131558534, null) as ViewGroup
                second = container
                val rotationLayout: View = container.getChildAt(0) as RotationLayout
                third = rotationLayout
                fourth = rotationLayout.findViewById<View>(2131361931) as TextView?
                background.color = -1
                // This has to come after second is assigned, because setBackground pads the
                // container held there.
                setBackground(background)
                val textView = fourth as TextView?
                if (textView != null) {
                    textView.setTextAppearance(context, 2132018513)
                }
            }
        }
    }

    constructor(
        store: RecordStore,
        variables: QueryVariables,
        cacheKeyResolver: KeyResolver,
        cacheHeaders: CacheHeaderSet,
        cacheKeyBuilder: FieldKeyBuilder
    ) {
        // This layout serves valueFor, fieldValue and resolveReferences: store, headers,
        // variables, key resolver, key builder.
        kind = 21
        first = store
        third = variables
        fourth = cacheKeyResolver
        second = cacheHeaders
        fifth = cacheKeyBuilder
    }

    constructor(callback: Drawable.Callback?) {
        kind = 14
        first = FontPair()
        second = HashMap<Any?, Any?>()
        third = HashMap<Any?, Any?>()
        fifth = ".ttf"
        // Without a View there are no assets, so fourth stays null. fifth holds the font file
        // extension.
        if (callback !is View) {
            DrawLogger.warning("LottieDrawable must be inside of a view for images to work.")
            fourth = null
        } else {
            fourth = callback.context.assets
        }
    }

    constructor(delegate: AnnotationCollector, parent: AnnotationCollector, name: SymbolName, elements: ArrayList<*>) {
        kind = 5
        second = delegate
        third = parent
        fourth = name
        fifth = elements
        first = delegate
    }

    override fun visitClassLiteral(name: SymbolName?, value: ClassLiteral) {
        (first as AnnotationCollector).visitClassLiteral(name, value)
    }

    fun setBackground(drawable: Drawable?) {
        val container: View = second as ViewGroup
        container.setBackgroundDrawable(drawable)
        if (drawable != null) {
            val rect = Rect()
            drawable.getPadding(rect)
            // The drawable's padding becomes the container's padding. A null drawable resets it to
            // 0.
            container.setPadding(rect.left, rect.top, rect.right, rect.bottom)
        } else {
            container.setPadding(0, 0, 0, 0)
        }
    }

    fun setContentView(contentView: View) {
        val rotationLayout = third as RotationLayout
        rotationLayout.removeAllViews()
        rotationLayout.addView(contentView)
        fifth = contentView
        val view = rotationLayout.findViewById<View>(2131361931)
        // The text view is looked up again in the new content, and stays null if it is not a
        // TextView.
        fourth = if (view is TextView) view else null
    }

    override fun visitArray(name: SymbolName?): ArrayVisitor? {
        return (first as AnnotationCollector).visitArray(name)
    }

    override fun visitEnum(name: SymbolName?, enumClassId: SymbolId, enumEntryName: SymbolName) {
        (first as AnnotationCollector).visitEnum(name, enumClassId, enumEntryName)
    }

    /**
     * Replaces record references in the list, also in nested lists, with the records they point to.
     */
    fun resolveReferences(list: List<*>?): ArrayList<Any?>? {
        val resolved: ArrayList<Any?>?
        if (list == null) {
            resolved = null
        } else {
            resolved = ArrayList(list.size)
            for (item in list) {
                var value = item
                if (value is RecordReference) {
                    // Order and size are kept. Every reference must resolve, or the whole list
                    // fails.
                    value = (first as RecordStore).readRecord(value.key, second as CacheHeaderSet)
                    if (value == null) {
                        throw IllegalStateException("Cache MISS: failed to find record in cache by reference")
                    }
                } else if (value is List<*>) {
                    // Nested lists are resolved recursively, at any depth.
                    value = resolveReferences(value)
                }
                resolved.add(value)
            }
        }
        return resolved
    }

    override fun visitEnd() {
        (second as AnnotationCollector).visitEnd()
        // single() requires exactly one collected element. An empty list or more than one element
        // throws.
        val value = ArrayValue((fifth as ArrayList<*>).single() as AnnotationModel)
        val name = fourth as SymbolName
        ((third as AnnotationCollector).arguments as HashMap<SymbolName, Any?>)[name] = value
    }

    override fun valueFor(recordSet: CacheRecord, field: QueryField): Any? {
        val type = IntEnumHelpers.a(field.type)
        val value: Any?
        if (type != 6) {
            if (type != 7) {
                value = fieldValue(recordSet, field)
            } else {
                value = resolveReferences(fieldValue(recordSet, field) as List<*>?)
            }
        } else {
            // A key built from the field arguments wins. Only RecordKey.NONE falls back to the
            // reference stored in the record.
            val key = (fourth as KeyResolver).fromFieldArguments(field, third as QueryVariables)
            val reference: RecordReference?
            if (key == RecordKey.NONE) {
                reference = fieldValue(recordSet, field) as RecordReference?
            } else {
                reference = RecordReference(key.key)
            }
            // A null reference yields null. A reference whose record is absent from the store
            // throws.
            if (reference == null) {
                value = null
            } else {
                value = (first as RecordStore).readRecord(reference.key, second as CacheHeaderSet)
                if (value == null) {
                    throw IllegalStateException("Cache MISS: failed to find record in cache by reference")
                }
            }
        }
        return value
    }

    override fun onFailure(e: ApolloException) {
        when (kind) {
            1 -> {
                // Once the interceptor is disposed, the failure is dropped: nothing is retried and
                // no callback runs.
                if (!(fifth as CacheFirstInterceptor).disposed) {
                    val builder = (second as InterceptorRequest).toBuilder()
                    // After a cache-first failure, the request is retried from the network with
                    // the same callback.
                    builder.fetchFromCache = false
                    val request = builder.build()
                    (third as InterceptorChain).proceedAsync(request, fourth as Executor, first as InterceptorCallback)
                }
            }
            else -> {
                val logger = (fifth as NetworkFirstInterceptor).logger
                val args = arrayOf<Any?>((second as InterceptorRequest).operation.name().name())
                Arrays.copyOf(args, 1)
                if (!(fifth as NetworkFirstInterceptor).disposed) {
                    val builder = (second as InterceptorRequest).toBuilder()
                    // After a network-first failure, the request is retried from the cache. The
                    // original exception travels in the TaskHolder callback.
                    builder.fetchFromCache = true
                    val request = builder.build()
                    (third as InterceptorChain).proceedAsync(request, fourth as Executor, TaskHolder(14, this, false, e))
                }
            }
        }
    }

    fun fieldValue(record: CacheRecord, field: QueryField): Any? {
        val key = (fifth as FieldKeyBuilder).build(field, third as QueryVariables)
        val fields = record.fields
        // A key that is absent throws, while a key present with a null value returns null. Callers
        // can tell a miss from a stored null.
        if (!fields.containsKey(key)) {
            throw CacheMissException(record, field.fieldName)
        }
        return fields[key]
    }

    override fun onCompleted() {
        when (kind) {
            1 -> (first as InterceptorCallback).onCompleted()
            else -> (first as InterceptorCallback).onCompleted()
        }
    }

    /**
     * Reads the operation's response from the cache; a missing root record or a read error gives an empty result.
     */
    override fun execute(store: RecordStore): QueryResult {
        val normalizer = third as ResultNormalizer
        val operation = first as QueryOperation
        val record = store.readRecord(KeyResolver.rootKeyForOperation(operation).key, second as CacheHeaderSet)
        val result: QueryResult
        // A missing root record gives an empty result still marked as from cache, and so does any
        // exception thrown while parsing.
        if (record == null) {
            val builder = ResultBuilder(operation)
            builder.fromCache = true
            result = QueryResult(builder)
        } else {
            val config = fifth as CacheStoreConfig
            // A kind-21 worker acts as the field resolver that the reader uses for this store and
            // these headers.
            val resolver = DeviceSyncWorkerLibraryCopies(
                store, operation.variables(), config.keyResolver,
                second as CacheHeaderSet, config.keyBuilder
            )
            val reader = CacheResponseReader(
                operation.variables(), record, resolver, config.scalarAdapters,
                third as ResultNormalizer
            )
            try {
                // The normalizer has to be told about the root before parsing, because its
                // dependent keys are read after the parse.
                normalizer.willResolveRoot(operation)
                val data = operation.wrapData((fourth as ResponseParser).parse(reader) as OperationData)
                val builder = ResultBuilder(operation)
                builder.data = data
                builder.fromCache = true
                builder.dependentKeys = normalizer.dependentKeys()
                result = QueryResult(builder)
            } catch (e: Exception) {
                ApiLogger.logError("Failed to read cache response")
                val builder = ResultBuilder(operation)
                builder.fromCache = true
                result = QueryResult(builder)
            }
        }
        return result
    }

    override fun onFetch(sourceType: Int) {
        when (kind) {
            1 -> (first as InterceptorCallback).onFetch(sourceType)
            else -> (first as InterceptorCallback).onFetch(sourceType)
        }
    }

    fun makeIcon(): Bitmap {
        // Mode 0 is MeasureSpec.UNSPECIFIED, so the container takes its natural size.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
        val container = second as ViewGroup
        container.measure(measureSpec, measureSpec)
        val measuredWidth = container.measuredWidth
        val measuredHeight = container.measuredHeight
        container.layout(0, 0, measuredWidth, measuredHeight)
        // A container that measures 0 wide or high makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        // The bitmap is cleared to fully transparent before the view is drawn into it.
        bitmap.eraseColor(0)
        container.draw(Canvas(bitmap))
        return bitmap
    }

    override fun visitAnnotation(classId: SymbolId, name: SymbolName?): ArgumentVisitor? {
        return (first as AnnotationCollector).visitAnnotation(classId, name)
    }

    override fun onResponse(response: InterceptorResponse) {
        when (kind) {
            1 -> (first as InterceptorCallback).onResponse(response)
            else -> (first as InterceptorCallback).onResponse(response)
        }
    }

    override fun visit(name: SymbolName?, value: Any?) {
        (first as AnnotationCollector).visit(name, value)
    }

    // Moved from DeviceSyncWorker in session 4: the dialog constructor (DialogHost exists nowhere; no file
    // creates these kinds) and the sync upload/download members that no file calls and whose types
    // (SyncServices, DeviceFileInfo, DeviceMessage, AckTask, ExclusionHandler, UrlValidator, EntityDecoder)
    // exist nowhere. The download kind's constructor also set third = DownloadHelper(1) and
    // fourth = DownloadHelper(0), read only by filterDownloadList below.
    constructor(context: Context, host: DialogHost, settingsViewModel: SettingsViewModel, options: Map<*, *>, kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                first = host
                second = settingsViewModel
                third = options
                fourth = DynamicSettingsLogger("IntensityZoneDialog", "")
            }
            10 -> {
                first = host
                second = settingsViewModel
                third = options
                fourth = DynamicSettingsLogger("SingleNumberPicker", "")
                fifth = LinkedHashMap<Any?, Any?>()
            }
            else -> {
                first = host
                second = settingsViewModel
                third = options
                fourth = DynamicSettingsLogger("HydrationContainerPopup", "HYDRATION")
            }
        }
    }

    /**
     * Acknowledges a device message to the server; [action] 1 is "received", 2 is "error_sync".
     */
    fun acknowledge(action: Int, messageId: Long) {
        val message = (second as ConcurrentHashMap<Long, DeviceMessage>).get(messageId)
        val logger: Logger = fifth as Logger
        // Only messages held in the internal map can be acknowledged. An unknown id is logged and
        // ignored.
        if (message == null) {
            logger.debug("download: Error acknowledging $messageId. Device message not found in the internal dictionary")
            return
        }
        val unitId = message.unitId()
        val result = AckResult()
        val context = SyncServices.ackContext()
        // Only actions 1 and 2 are accepted. Any other value throws NullPointerException before
        // the ack is sent.
        val actionName: String = when (action) {
            1 -> "received"
            2 -> "error_sync"
            else -> throw NullPointerException()
        }
        val task = AckTask(result, context, unitId, messageId, actionName, null)
        (context.scope as CoroutineScope).launch(block = task)
        // This blocks the calling thread until the launched ack task completes.
        result.await()
        if (result.error() != null) {
            logger.error("Error sending [received] ACK message for message ID [ $messageId].")
        } else {
            val builder = androidx.compose.foundation.gestures.OutlinedStringHelpers.u(
                messageId,
                "acknowledge: Successfully ACKed message ID [", "] with action ["
            )
            val label: String = when (action) {
                1 -> "RECEIVED"
                2 -> "ERROR"
                else -> throw NullPointerException()
            }
            logger.info(builder.append(label).append("].").toString())
        }
    }

    /**
     * Keeps the new messages that the device supports and that may be downloaded over the current connection.
     */
    fun filterDownloadList(
        list: ArrayList<*>?,
        downloadMask: Long,
        continueAfterSoftwareUpdate: Boolean,
        softwareUpdateMode: String,
        profile: DeviceProfile
    ): ArrayList<DeviceMessage> {
        val filtered = ArrayList<DeviceMessage>()
        val builder = StringBuilder("Device supported download types: ")
        // The summary lists only the types whose bit is set, and reads NONE for a mask of 0 or
        // below.
        if (downloadMask > 0L) {
            for (type in MessageType.values()) {
                if (isBitSet(downloadMask, type.number.toByte())) {
                    builder.append(type.value)
                    builder.append("(")
                    builder.append(type.number)
                    builder.append("), ")
                }
            }
        } else {
            builder.append("NONE")
        }
        val summary = builder.toString()
        val logger: Logger = fifth as Logger
        logger.info(summary)
        // A negative mask returns an empty list. A mask of 0 passes the guard, but no type bit is
        // set in it, so nothing is kept.
        if (list != null && !list.isEmpty() && downloadMask >= 0L) {
            for (item in list) {
                val message = item as DeviceMessage?
                if (message != null && message.url != null && message.name != null) {
                    val status = message.status
                    // Only NEW and UNKNOWN_STATUS messages are considered. Messages already in any
                    // other status are skipped.
                    if (status != MessageStatus.NEW && status != MessageStatus.UNKNOWN_STATUS) {
                        continue
                    }
                    var allowed: Boolean
                    if (downloadMask >= 0L) {
                        val effectiveMask: Long
                        // The mask 256 has only bit 8 set, so only a type with bit 8 can pass
                        // isBitSet.
                        if (softwareUpdateMode == "Force") {
                            logger.warn("shouldBeDownloaded(): SoftwareUpdateMode is FORCE, aDownloadBitMask is overridden to mimic software only sync.")
                            effectiveMask = 256
                        } else {
                            effectiveMask = downloadMask
                        }
                        val type = message.type
                        if (type != null) {
                            var auxUrl: String? = null
                            if (isBitSet(effectiveMask, type.number.toByte())) {
                                val connectionType = profile.connectionType
                                val restricted = message.info?.restrictedConnections
                                if (restricted != null && !restricted.isEmpty()) {
                                    // A BLE restriction applies only to connection type 1. A BTC
                                    // restriction applies to types 1 and 2.
                                    allowed = if (connectionType == 1 && restricted.contains("BLE")) {
                                        logger.debug("isFileAllowedForConnection: File is restricted over BLE")
                                        false
                                    } else if ((connectionType == 1 || connectionType == 2) && restricted.contains("BTC")) {
                                        logger.debug("isFileAllowedForConnection: File is restricted over BTC")
                                        false
                                    } else {
                                        true
                                    }
                                } else {
                                    allowed = true
                                }
                            } else {
                                allowed = false
                            }
                            if (allowed && type == MessageType.SOFTWARE_UPDATE) {
                                // A software update is also dropped in "Block" mode, or when its
                                // combined primary and aux URL is empty or fails validation.
                                if (softwareUpdateMode == "Block") {
                                    logger.warn("shouldBeDownloaded(): SoftwareUpdateMode is BLOCK, this update will NOT be downloaded.")
                                    allowed = false
                                } else {
                                    val helper = third as DownloadHelper
                                    val fileUrl = message.fileUrl()
                                    val primaryUrl = if (!(fileUrl == null || fileUrl.length == 0)) message.fileUrl().trim() else null
                                    if (message.hasAuxUrl()) {
                                        auxUrl = message.auxUrl().trim()
                                    }
                                    val validator = helper.urlValidator
                                    val sourceUrl = UrlValidator.combine(primaryUrl, auxUrl)
                                    val valid: Boolean
                                    if (TextUtils.isEmpty(sourceUrl)) {
                                        valid = false
                                    } else {
                                        valid = validator.isValid(0, sourceUrl)
                                    }
                                    if (!valid) {
                                        logger.warn(
                                            "shouldBeDownloaded(): invalid message [" + message.messageId() +
                                                "]. This update will NOT be downloaded!"
                                        )
                                        allowed = false
                                    }
                                }
                            }
                        } else {
                            allowed = false
                        }
                    } else {
                        allowed = false
                    }
                    if (allowed) {
                        filtered.add(message)
                        if (message.type == MessageType.SOFTWARE_UPDATE) {
                            logger.debug("filterDownloadList: Found SOFTWARE_UPDATE")
                            // Without continuation, the list ends at the first accepted software
                            // update. Messages after it are never examined.
                            if (continueAfterSoftwareUpdate) {
                                logger.debug("filterDownloadList: shouldContinueSyncAfterSoftwareUpdate()=true. vivosmart!")
                                continue
                            }
                            logger.debug("filterDownloadList: shouldContinueSyncAfterSoftwareUpdate()=false. vivofit!")
                            return filtered
                        }
                    }
                }
            }
            return filtered
        }
        return filtered
    }

    fun decodedAttributeValue(name: String): String? {
        // A missing attribute stays null and is not decoded.
        val value = attributeValue(name) ?: return null
        return EntityDecoder.DEFAULT.decode(value)
    }

    /**
     * Returns the file types the server accepts for the unit, less excluded types and limited to allowed ones.
     */
    @Throws(ServerException::class)
    fun supportedFileTypes(unitId: Long): MutableSet<Any?> {
        var exclusions: ExclusionHandler? = null
        var excluded: ArrayList<String>? = null
        val resolver = second as UploadEndpointConfig
        val task = FileIdsLookup(resolver, unitId)
        // This blocks until the lookup finishes. A null or empty set leads to the exception below.
        val types = kotlinx.coroutines.runBlocking(EmptyCoroutineContext) { task.fetch() } as MutableSet<Any?>?
        if (types != null && types.size != 0) {
            val binding = fifth as ServiceBinding?
            if (binding == null) {
                // Only the first ExclusionHandler among the features is used.
                val iterator = (SyncServices.environment().config.features as Iterable<*>).iterator()
                var feature: Any?
                do {
                    if (!iterator.hasNext()) {
                        feature = null
                        break
                    }
                    feature = iterator.next()
                } while ((feature as SyncFeature?) !is ExclusionHandler)
                if (feature is ExclusionHandler) {
                    exclusions = feature
                }
                val excludedTypes = exclusions?.excludedTypes?.toList() ?: emptyList()
                if (excludedTypes.size > 0) {
                    types.removeAll(excludedTypes)
                }
            } else {
                try {
                    val service = binding.service as RemoteSyncService
                    // Both parcels are recycled in the finally block, even when transact or
                    // readException throws.
                    val parcel = Parcel.obtain()
                    val reply = Parcel.obtain()
                    val names: ArrayList<String>?
                    try {
                        parcel.writeInterfaceToken("D6.j")
                        parcel.writeLong(unitId)
                        service.remote.transact(1, parcel, reply, 0)
                        reply.readException()
                        names = reply.createStringArrayList()
                    } finally {
                        reply.recycle()
                        parcel.recycle()
                    }
                    excluded = names
                } catch (e: RemoteException) {
                    // without the remote exclusion list all types are kept
                }
                if (excluded != null && excluded.size > 0) {
                    types.removeAll(excluded)
                }
            }
            // The allowed map is read under its own lock. An absent or empty entry keeps every
            // type.
            val environment = SyncServices.environment()
            val allowed: List<*>?
            synchronized(environment.allowedFileTypes) {
                allowed = environment.allowedFileTypes.get(unitId) as List<*>?
            }
            if (allowed != null && allowed.size > 0) {
                types.retainAll(allowed)
            }
            // The returned set is the lookup result, modified in place.
            return types
        }
        val builder = androidx.compose.foundation.gestures.OutlinedStringHelpers.u(
            unitId,
            "Failed uploading file (%s). Unable to get the server endpoints for this unit (%d) and sub type (%d) combination. (",
            ")"
        )
        val error = (second as UploadEndpointConfig).getErrorCodeForDevice(unitId)
        val detail = error?.detail
        if (detail != null && !TextUtils.isEmpty(detail)) {
            builder.append("; ")
            builder.append(detail)
        }
        val code = error?.code
        val noResponse = SyncError.NO_RESPONSE_ON_UPLOAD_CONFIG
        // Error code 104 maps to NO_RESPONSE_ON_UPLOAD_CONFIG. Every other code maps to
        // SERVER_ENDPOINTS_NOT_FOUND.
        if (code == 104) {
            throw ServerException(noResponse, builder.toString())
        }
        throw ServerException(SyncError.SERVER_ENDPOINTS_NOT_FOUND, builder.toString())
    }

    fun logDownloadList(title: String, list: ArrayList<*>?) {
        val builder = StringBuilder(title)
        builder.append(": ")
        if (list != null && !list.isEmpty()) {
            builder.append("\n")
            for (item in list) {
                // Every element must be a non-null DeviceMessage, otherwise the cast throws.
                val message = item as DeviceMessage
                builder.append("  ")
                builder.append(message.messageId())
                builder.append(" ")
                builder.append(message.type)
                val fileName = message.fileName()
                if (!(fileName == null || fileName.length == 0)) {
                    builder.append(" ")
                    builder.append(message.fileName())
                }
                if (message.hasAuxUrl()) {
                    builder.append(" ")
                    builder.append(message.auxUrl())
                }
                val info = message.info
                if (info != null && info.size != null) {
                    builder.append(" (")
                    builder.append(message.fileSize())
                    builder.append(" bytes)")
                }
                if (message.status != null) {
                    builder.append(" [")
                    builder.append(message.status)
                    builder.append("]")
                }
                builder.append("\n")
            }
        } else {
            builder.append("No item\n")
        }
        (fifth as Logger).info(builder.toString())
    }
}
