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
import com.airbnb.lottie.x_2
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
import messages.MessageStatus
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
import sync.SyncError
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
        val type = x_2.a(field.type)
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
}
