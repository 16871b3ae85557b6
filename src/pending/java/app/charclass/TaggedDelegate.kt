package app.charclass

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import ble.DeviceConnection
import ble.GattDevice

import cache.SharedObjectStore

import app.carousel.CarouselCallbacks

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.type.ReviewInput
import com.garmin.android.apps.dive.ui.common.carousel.CarouselAdapter
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailActivity
import com.garmin.android.apps.dive.ui.logs.details.FenveTixCarouselSection
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import com.garmin.android.apps.dive.ui.logs.details.FenveTixFragment
import com.garmin.android.apps.dive.ui.logs.details.FenveTixMapActivity
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniDiveMapActivity
import com.garmin.android.library.mapsdkadapter.MapView
import com.garmin.androiddynamicsettings.networklayer.util.DynamicSettingsException
import com.garmin.device.multilink.reliable.MLRConnectionHelper
import com.garmin.device.multilink.reliable.MLRInitializer
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.setup.BtcDeviceNonSetupStrategy
import com.garmin.sync.gc.exception.ServerException
import com.google.common.util.concurrent.UncheckedExecutionException
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog

import device.TransferListener

import download.DownloadError
import download.DownloadMessage
import download.DownloadedFile
import download.FileDownloader
import download.RequestHeaders

import dsl.DateFormats
import dsl.DslLogger
import dsl.SettingConverter
import dsl.SettingsCallback
import dsl.SettingsRequest

import graphql.MutationCallback
import graphql.UpdateReviewMutation

import mapsdk.AdapterMap
import app.geo.MapProvider
import app.geo.MapViewListener

import app.carousel2.MediaCallbacks

import multilink.CharacteristicPair
import multilink.MultiLinkReader
import multilink.MultiLinkSession
import multilink.MultiLinkUuids
import multilink.MultiLinkWriter
import multilink.RegistrationResult
import multilink.WriterTask

import app.config.NetworkConfiguration
import network.UserSettingsClient

import observer.ActiveFlagObserver

import app.settings8.FetchCallback
import app.settings8.SaveCallback
import app.settings8.StrideDataLoader
import settings.UserSettingsCache

import table.ArrayNode
import table.DictionaryNode
import table.Node
import table.StringNode
import table.StringTable

import transfer.QueuedTransfer
import transfer.TransferPriority
import transfer.TransferQueue
import transfer.TransferStatus

import nfc.TransactionCallback
import wallet.WalletMessage
import wallet.WalletMessageType
import wallet.WalletService
import wallet.WalletSession

import java.io.File
import java.io.IOException
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

import kotlin.coroutines.suspendCoroutine

import org.joda.time.DateTime
import org.json.JSONObject

class TaggedDelegate : MediaCallbacks, S0.k, b1.q_2, CarouselCallbacks, TransferListener, eh.m0_2, StrideDataLoader, Sc.D_2, jg.a_2, jg.c_2, MapViewListener, TransactionCallback, ViewBinding {

    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(kind: Int, secondary: Any?, flag: Boolean, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 23 wraps a kind-24 instance that holds the module and class lookup; loadAnnotation and
     * o delegate to it.
     */
    constructor(module: yf.y_2, notFoundClasses: ya.a_2, protocol: kg.a_2): super() {
        this.kind = 23
        this.primary = protocol
        this.secondary = TaggedDelegate(module, notFoundClasses)
    }

    /**
     * Kind 22 sets up the bucket list and map used by entriesFor and resourceClassesFor; every
     * other kind gets an AtomicReference and an ArrayMap.
     */
    constructor(kind: Int): super() {
        this.kind = kind
        when(kind) {
            22 -> {
                primary = arrayListOf<Any?>()
                secondary = hashMapOf<Any?, Any?>()
            }

            else -> {
                this.primary = AtomicReference<Any?>()
                this.secondary = ArrayMap<Any?, Any?>()
            }
        }
    }

    constructor(lifecycleOwner: LifecycleOwner, lifecycleEvent: () -> Unit): super() {
        this.kind = 3
        this.primary = lifecycleEvent

        // The flag starts true, and the observer registered below receives this delegate.
        this.secondary = AtomicBoolean(true)

        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(ActiveFlagObserver(this))
    }

    constructor(secondary: f4.i): super() {
        this.kind = 17
        primary = HashMap<Any?, Any?>()
        this.secondary = secondary
    }

    constructor(logPrefix: String): super() {
        this.kind = 15
        primary = org.slf4j.LoggerFactory.getLogger("${logPrefix}SwDownloadStrategy")
        secondary = FileDownloader(logPrefix)
    }

    constructor(networkConfiguration: NetworkConfiguration): super() {
        this.kind = 18
        primary = UserSettingsClient.create(networkConfiguration)
        secondary = DslLogger("DSL-UserSettingsLoader", "")
    }

    constructor(module: yf.y_2, notFoundClasses: ya.a_2): super() {
        this.kind = 24
        primary = module
        secondary = notFoundClasses
    }

    constructor(factory: (kotlin.reflect.KClass) -> kotlinx.serialization.KSerializer?): super() {
        this.kind = 11
        primary = factory
        secondary = eh.q_2()
    }

    constructor(factory: (kotlin.reflect.KClass, List<kotlin.reflect.KType>) -> kotlinx.serialization.KSerializer?, kind: Int): super() {
        this.kind = kind
        when(kind) {
            13 -> {
                primary = factory
                secondary = ConcurrentHashMap<Any?, Any?>()
            }

            else -> {
                primary = factory
                secondary = eh.q_2()
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(source: ImageDecoder.Source, width: Int, height: Int, cfg: S0.h): app.dispatch2.E_2 {
            val drawable = ImageDecoder.decodeDrawable(source, a1.b(width, height, cfg));
            // Any drawable that is not animated is rejected, so callers always get an animated
            // drawable back.
            if (drawable !is AnimatedImageDrawable) {
                throw IOException(
                    "Received unexpected drawable type for animated image, failing: $drawable");
            }
            return app.dispatch2.E_2(drawable, 2);
        }
    }

    private fun noOpInit() {
    }

    private fun noOpBind() {
    }

    private fun noOpRelease() {
    }

    private fun noOpReset() {
    }

    override fun A(cfg: S0.h): Int {
        return 2;
    }

    // Adds every string node to the shared table; a string's offset is the sum of the encoded sizes before it.
    fun registerStrings(data: Node) {
        when (data) {
            is StringNode -> {
                val value = data
                // Primary holds the shared table. Offsets depend on table order, so entries must
                // not be reordered once they have been handed out.
                val table = primary as StringTable
                var offset = 0
                // The scan stops at the first equal entry, so a string already in the table reuses
                // its earlier offset. Each entry costs its UTF-8 byte length plus 3; "ab" then
                // "cde" before it gives 5 + 6 = 11.
                for (i in table.indices) {
                    val rowFrame = table[i] as StringNode
                    if (rowFrame == value) break
                    offset += rowFrame.text.toByteArray().size + 3
                }
                value.offset = offset
                // Duplicates are neither appended nor counted, so byteSize grows only for new
                // strings.
                if (!table.contains(value)) {
                    table.add(value)
                    table.byteSize += (value.text.toByteArray().size + 3)
                }

                value.offset = offset
            }

            is ArrayNode -> for (sub in data.items) registerStrings(sub as Node)
            is DictionaryNode -> {
                // Each key is registered before its value, so a new key string gets the lower
                // offset. Node kinds other than these three are ignored.
                for (entry in data.map.entries) {
                    registerStrings(entry.key as Node)
                    registerStrings(entry.value as Node)
                }
            }
        }
    }

    override fun onCarouselAttached() {
    }

    fun deserializeAnnotation(proto: Rf.g, nameResolver: Tf.f_2): zf.c_2 {
        val classId = kf.b.r(nameResolver, proto.h)
        val annotationClass = yf.v_2.f(primary as yf.y_2, classId, secondary as ya.a_2)
        var arguments: Map<kotlin.reflect.jvm.internal.impl.name.Name, bg.g> = emptyMap()
        // Arguments stay empty when the proto has none, when pg.l.f holds for the class, when it
        // is not an annotation class, or when no constructor is found.
        if (proto.i.size != 0 && !pg.l.f(annotationClass)) {
            if (Zf.d.n(annotationClass, yf.f_2.ANNOTATION_CLASS)) {
                val constructor = annotationClass.u().singleOrNull() as Bf.z_2?
                if (constructor != null) {
                    val parameterByName = constructor.e0().associateBy { (it as Bf.q_2).getName() }
                    // Arguments whose name matches no constructor parameter are dropped. A value
                    // of the wrong type is stored as an error value rather than failing the whole
                    // annotation, and toMap keeps the last of duplicate names.
                    arguments = (proto.i as List<Rf.e>).mapNotNull { argument ->
                        val parameter = parameterByName[kf.b.w(nameResolver, argument.h)] ?: return@mapNotNull null
                        val name = kf.b.w(nameResolver, argument.h)
                        val type = (parameter as Bf.Z_2).getType()
                        val value = argument.i
                        val annotationArgumentKey = resolveValue(type, value, nameResolver)
                        val value1 = if (matchesExpectedType(annotationArgumentKey, type, value)) annotationArgumentKey else null
                        Pair(name, value1 ?: bg.j_2("Unexpected argument value: actual type ${value.h} != expected type $type"))
                    }.toMap()
                }
            }
        }

        return zf.c_2(annotationClass.y(), arguments, yf.N_2.e_2)
    }

    fun matchesExpectedType(result: bg.g, expectedType: ng.v_2, value: Rf.d): Boolean {
        when (value.h) {
            Rf.c_2.CLASS -> {
                // A class literal whose expected type has no class descriptor is accepted without
                // checking.
                val descriptor = expectedType.g().x() as? yf.e ?: return true
                return vf.i.b(descriptor, vf.n_2.Q)
            }

            Rf.c_2.ARRAY -> {
                val module = primary as yf.y_2
                // Both the element count and the per-element types must match. A result that is
                // not an array value, or has a different size, throws below.
                if (result is bg.b && (result.a_4 as List<*>).size == value.p.size) {
                    val elementType = module.w().g(expectedType) ?: return false
                    val elements = result.a_4 as List<bg.g>
                    return elements.indices.all { index ->
                        matchesExpectedType(elements[index], elementType, value.p[index] as Rf.d)
                    }
                }
                throw IllegalStateException("Deserialized ArrayValue should have the same number of elements as the original array value: $result")
            }

            else -> {
                return result.a(primary as yf.y_2) == expectedType
            }
        }
    }

    @Throws(ServerException::class)
    fun downloadFile(deviceId: Long, serverPath: String?, fileSizeInServer: Long,
        destination: File, context: Context, shouldCompress: Boolean,
        additionalHeaders: HashMap<String, String>?): DownloadedFile {
        val logger = primary as org.slf4j.Logger;
        var serverPath = serverPath;

        try {
            // Only the leading "http:" is rewritten, so the download always goes over https.
            if (serverPath != null && serverPath.startsWith("http:")) {
                serverPath = Pattern.compile("http:").matcher(serverPath).replaceFirst("https:");
            }

            // This throws inside the try, so a null path also reaches the caller as a
            // ServerException.
            if (serverPath == null) {
                throw IllegalArgumentException(
                    "Invalid server path [$ serverPath ] or filename in server [$ fileNameInServer ]");
            } else if (!destination.exists() || !(destination.length() > 0L) || fileSizeInServer != destination.length()) {
                // The download runs only when the destination is missing, empty, or differs in
                // size from fileSizeInServer; otherwise the existing file is reused.
                logger.debug("Downloading Software Update for deviceId=" + deviceId + " from " + pf.H_2.L(
                    serverPath) + " to " + destination.absolutePath);
                val downloader = secondary as FileDownloader;
                downloader.download(serverPath, destination, context, shouldCompress, additionalHeaders);
            } else {
                logger.debug(
                    "Loading Software Update for deviceId=" + deviceId + " from " + destination.absolutePath);
            }

            // The reported size is the file's length on disk after the download or reuse.
            return DownloadedFile(destination.parent!!, destination.name, destination.length(), null);
        } catch (e: Exception) {
            val message = StringBuilder("Unable to download Software Update for deviceId=").append(deviceId).append(". ");
            message.append(e.message);
            logger.error(message.toString(), e);
            // Every failure leaves as a ServerException. Server errors keep their type and
            // response code, and all other errors map to SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED.
            if (e !is ServerException) {
                throw ServerException(DownloadError.SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED, message.toString());
            } else {
                throw ServerException(e.errorType, message.toString(), e.responseMessage, e.responseCode);
            }
        }
    }

    @Throws(ServerException::class)
    fun download(item: DownloadMessage, destination: File, context: Context, shouldCompress: Boolean): DownloadedFile {
        val deviceId = item.deviceId;
        val serverPath = item.serverPath?.trim()
        val fileName = item.fileNameInServer?.trim()
        // The path and file name are trimmed before the downloader combines them; either may still
        // be null.
        val serverFolder = (secondary as FileDownloader).resolveServerPath(serverPath, fileName);
        val additionalHeaders = RequestHeaders.build(item.ownerId, item.credentials?.token, deviceId);
        return downloadFile(deviceId, serverFolder, item.fileSize, destination, context, shouldCompress,
            additionalHeaders);
    }

    override suspend fun deleteImage(media: ImageMedia) {
        val reviewData = secondary as ReviewData

        // The update resends every remaining image except the deleted one; a review with no image
        // list sends an empty list.
        val reviewMedia = reviewData.images?.filterNot { it.imageMedia.imageUUID == media.imageUUID }
        val input = UpdateReviewMutation(
            ReviewInput(
                com.apollographql.apollo.api.Input.optional(reviewMedia?.map { it.imageMedia.imageUUID } ?: emptyList<Any?>()),
                com.apollographql.apollo.api.Input.absent(),
                com.apollographql.apollo.api.Input.absent(),
                com.apollographql.apollo.api.Input.optional(reviewData.starRating)
            ), reviewData.reviewId
        )

        // Suspends until MutationCallback resumes the continuation.
        suspendCoroutine<Unit> { continuation ->
            ApolloService.mutate(input, MutationCallback(continuation, 2))
        }
    }

    // Walks a char-encoded trie; node values from 57344 upward index into the names array.
    fun lookup(str: String): String? {
        val names = secondary as Array<String>
        val table = primary as CharArray?

        if (table == null) {
            val only = names[0]
            return if (only == str) only else null
        }

        val length = str.length
        var node = 0
        var pos = 0
        // Each node starts with its edge count, followed by (char, target) pairs from node + 1;
        // every input char consumes one edge.
        while (pos != length) {
            val next = node + 1
            var count = table[node].code
            val ch = str[pos]
            pos++

            if (count >= 7) {
                // binary search over sorted (char, target) pairs
                count--
                var low = 0
                var found = false
                while (low <= count) {
                    // Count was lowered to an inclusive upper bound over pair slots; for 9 edges
                    // the search covers pairs 0..8, and the first probe reads the char at next +
                    // 8.
                    val mid = (low + count) shr 1
                    val index = (mid shl 1) + next
                    val diff = table[index] - ch
                    if (diff > 0) {
                        count = mid - 1
                        continue
                    }
                    if (diff >= 0) {
                        node = table[index + 1].code
                        found = true
                        break
                    }
                    low = mid + 1
                }
                if (!found) return null
            } else if (table[next] == ch) {
                // The first two pairs are checked directly at node + 1/node + 2 and node + 3/node
                // + 4 before any loop.
                node = table[node + 2].code
            } else if (table[node + 3] == ch) {
                node = table[node + 4].code
            } else {
                // The remaining pairs are scanned linearly up to next + 2 * count; for count 4 at
                // node 10, end is 19 and slots 15 and 17 are checked.
                val end = next + (count shl 1)
                var i = node + 5
                var found = false
                while (i < end) {
                    if (table[i] == ch) {
                        node = table[i + 1].code
                        found = true
                        break
                    }
                    i += 2
                }
                if (!found) return null
            }

            // A target of 57344 or more is a leaf. The name index is target - 57344 (57346 gives
            // names[2]), and the unread suffix is compared directly against that name.
            if (node >= 57344) {
                val candidate = names[node - 57344]
                // A length mismatch fails early, because the prefix up to pos was already matched
                // along the trie path.
                if (candidate.length != str.length) return null
                while (pos < length) {
                    if (candidate[pos] != str[pos]) return null
                    pos++
                }
                return candidate
            }
        }

        if (table[node + 1] == '\u0000') {
            return names[table[node + 2].code - 57344]
        }
        return null
    }

    fun getParametrized(type: kotlin.reflect.KClass, types: ArrayList<kotlin.reflect.KType>): Result<kotlinx.serialization.KSerializer?> {
        when (this.kind) {
            12 -> {
                val manager = secondary as eh.q_2;

                // Kind 12 keeps a per-class cache behind a soft reference. If memory pressure
                // clears it, all results cached for that class are lost and rebuilt.
                val definition = manager.get(hf.a_2.O(type)) as eh.U_2

                var cached: Any? = definition.reference.get();

                if (cached == null) {
                    synchronized(definition) {
                        // The reference is re-read under the lock so two racing threads cannot
                        // each install a different cache.
                        cached = definition.reference.get();
                        if (cached == null) {
                            cached = eh.a0_2();
                            definition.reference = SoftReference(cached);
                        }
                    }
                }

                val cache = cached as eh.a0_2
                val keyParts = types.map { eh.L_2(it) }

                val invoker = primary as (kotlin.reflect.KClass, List<kotlin.reflect.KType>) -> kotlinx.serialization.KSerializer?

                return (cache.a as ConcurrentHashMap<List<eh.L_2>, Result<kotlinx.serialization.KSerializer?>>).getOrPut(keyParts) {
                    runCatching { invoker(type, types) }
                }
            }

            else -> {
                // Other kinds keep one strongly held cache per class in a concurrent map, so
                // nothing here is ever evicted.
                val manager = secondary as ConcurrentHashMap<Class<*>, eh.a0_2>;

                val cache = manager.getOrPut(hf.a_2.O(type)) { eh.a0_2() };
                val cacheKey = types.map { eh.L_2(it) }

                val invoker = primary as (kotlin.reflect.KClass, List<kotlin.reflect.KType>) -> kotlinx.serialization.KSerializer?

                return (cache.a as ConcurrentHashMap<List<eh.L_2>, Result<kotlinx.serialization.KSerializer?>>).getOrPut(cacheKey) {
                    runCatching { invoker(type, types) }
                }
            }
        }
    }

    fun entriesFor(bucket: String): MutableList<Any?> {
        // Bucket names are kept once, in first-registration order. The returned list is live and
        // is mutated outside this lock.
        synchronized(this) {
            if(!(primary as ArrayList<String>).contains(bucket)) (primary as ArrayList<String>).add(bucket);
            var queue = (secondary as HashMap<String, MutableList<Any?>>)[bucket]
            if (queue == null) {
                queue = ArrayList()
                (secondary as HashMap<String, MutableList<Any?>>)[bucket] = queue
            }
            return queue
        }
    }

    fun requestManagerFor(mContext: Context, glide: com.bumptech.glide.b, lifecycle: Lifecycle,
        fragmentManager: FragmentManager, isParentVisible: Boolean): com.bumptech.glide.m {
        o1.m.a()
        o1.m.a()
        val env = primary as HashMap<Lifecycle, com.bumptech.glide.m>
        // One request manager is kept per Lifecycle and reused on later calls.
        var lifecycleRequestManager = env[lifecycle]

        if (lifecycleRequestManager == null) {
            val rootRequestManager = h1.h(lifecycle)
            val treeNode = f1.d(this, fragmentManager)
            lifecycleRequestManager = com.bumptech.glide.m(glide, rootRequestManager, treeNode, mContext)

            env[lifecycle] = lifecycleRequestManager
            rootRequestManager.c(h1.j_2(this, lifecycle))
            // A newly created manager is started at once when its parent is already visible.
            if (isParentVisible) lifecycleRequestManager.onStart()
        }

        return lifecycleRequestManager
    }

    fun resourceClassesFor(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Any?> {
        synchronized(this) {
            val queue = ArrayList<Any?>()
            // Buckets are visited in registration order, and each matching resource class is added
            // once. The result is empty when nothing matches.
            for (bucket in (primary as ArrayList<String>)) {
                val value = (secondary as HashMap<String, List<j1.c_2>>)[bucket]
                if (value != null) {
                    for (entry in value) {
                        // An entry matches when its first class is a supertype of dataClass and
                        // its second class is a subtype of resourceClass.
                        if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b) && !queue.contains(entry.b)) {
                            queue.add(entry.b)
                        }
                    }
                }
            }

            return queue
        }
    }

    fun loadAnnotation(proto: Rf.g, nameResolver: Tf.f_2): zf.c_2 {
        val serializer = secondary as TaggedDelegate;
        return serializer.deserializeAnnotation(proto, nameResolver);
    }

    fun resolveValue(
        expectedType: ng.v_2,
        value3: Rf.d,
        nameResolver: Tf.f_2
    ): bg.g {
        // The unsigned flag decides between the unsigned and signed wrapper for every integral
        // kind.
        val isUnsigned = Tf.e.N.c(value3.r)
        val body: bg.g = when (value3.h) {
            Rf.c_2.BYTE -> {
                // Integral values arrive as a long and are narrowed here, so out-of-range values
                // wrap; 300 becomes the byte 44.
                value3.i.toInt().toByte().let {
                    if (isUnsigned) bg.y_2(it) else bg.d(it)
                }
            }
            Rf.c_2.CHAR -> {
                val value4 = value3.i.toInt().toChar()
                bg.e(value4)
            }
            Rf.c_2.SHORT -> {
                val value5 = value3.i.toInt().toShort()
                if (isUnsigned) bg.y_2(value5) else bg.v_2(value5)
            }
            Rf.c_2.INT -> {
                val value6 = value3.i.toInt()
                if (isUnsigned) bg.y_2(value6) else bg.k(value6)
            }
            Rf.c_2.LONG -> {
                val value7 = value3.i
                if (isUnsigned) bg.y_2(value7) else bg.t_2(value7)
            }
            Rf.c_2.FLOAT -> {
                val value8 = value3.j
                bg.c_2(value8)
            }
            Rf.c_2.DOUBLE -> {
                val value9 = value3.k
                bg.c_2(value9)
            }
            Rf.c_2.BOOLEAN -> {
                val value10 = value3.i != 0L
                bg.c_2(value10)
            }
            Rf.c_2.STRING -> {
                val computed = nameResolver.getString(value3.l)
                bg.w_2(computed)
            }
            Rf.c_2.CLASS -> {
                val classClassId = kf.b.r(nameResolver, value3.m)

                val arrayDimensions = value3.q
                bg.s_2(classClassId, arrayDimensions)
            }
            Rf.c_2.ENUM -> {
                val enumClassId = kf.b.r(nameResolver, value3.m)
                val enumEntryName = kf.b.w(nameResolver, value3.n)
                bg.i(enumClassId, enumEntryName)
            }
            Rf.c_2.ANNOTATION -> {
                val annotationProto = value3.o
                val annotation = deserializeAnnotation(annotationProto, nameResolver)
                bg.a_2(annotation)
            }
            Rf.c_2.ARRAY -> {
                val arrayElementProtos = value3.p as List<Rf.d>
                // Array elements are resolved against one fixed type from the module, not the
                // expected type; the expected type is attached to the array value itself.
                val arrayElementValues = arrayElementProtos.map { arrayElementProto ->
                    resolveValue((primary as yf.y_2).w().e(), arrayElementProto, nameResolver)
                }
                bg.x_2(arrayElementValues, expectedType)
            }
            else -> throw IllegalStateException(
                "Unsupported annotation argument type: ${value3.h} (expected $expectedType)")
        }
        return body
    }

    @Throws(RemoteException::class)
    fun sendMessage(message: Int, data: Bundle, messengerDetails: Messenger) {
        val sendMessage = Message.obtain();
        sendMessage.what = message;
        // arg1 is always 1, and replyTo lets the receiver answer through the caller's messenger.
        sendMessage.arg1 = 1;
        sendMessage.data = data;
        sendMessage.replyTo = messengerDetails;
        val messenger = primary as Messenger;
        messenger.send(sendMessage);
    }

    override fun onCarouselDetached() {
    }

    override fun a(proto: Rf.Q_2, nameResolver: Tf.f_2): ArrayList<zf.c_2> {
        val code = (primary as kg.a_2).k
        // An absent extension yields an empty list, not null.
        val annotations = proto.j(code) as List<Rf.g>? ?: emptyList()
        return ArrayList(annotations.map { argument ->
            loadAnnotation(argument, nameResolver)
        })
    }

    override fun b(container: Uc.e, callableProto: Xf.m, kind: Int): List<zf.c_2> {
        val deserializerContext = primary as kg.a_2
        val annotations: List<Rf.g>? = when(callableProto) {
            is Rf.l -> {
                callableProto.j(deserializerContext.b_2) as List<Rf.g>?
            }
            is Rf.y_2 -> {
                callableProto.j(deserializerContext.d) as List<Rf.g>?
            }
            is Rf.G_2 -> {
                // Property protos accept only the three mapped kinds; any other kind throws.
                when(com.airbnb.lottie.x_2.a(kind)) {
                    1 -> {
                        callableProto.j(deserializerContext.e) as List<Rf.g>?
                    }
                    2 -> {
                        callableProto.j(deserializerContext.f) as List<Rf.g>?
                    }
                    3 -> {
                        callableProto.j(deserializerContext.g) as List<Rf.g>?
                    }
                    else -> throw IllegalStateException("Unsupported callable kind with property proto")
                }
            }
            else -> throw IllegalStateException("Unknown message: $callableProto")
        }

        return (annotations ?: emptyList()).map {
            loadAnnotation(it, container.b_2 as Tf.f_2)
        }
    }

    override fun c(container: Uc.e, property: Rf.G_2): List<zf.c_2> {
        return emptyList<Rf.g>().map {
            loadAnnotation(it, container.b_2 as Tf.f_2)
        }
    }

    override fun d(container: Uc.e, property: Rf.G_2): List<zf.c_2> {
        return emptyList<Rf.g>().map {
            loadAnnotation(it, container.b_2 as Tf.f_2)
        }
    }

    override fun e(data: Any, file: File, options: S0.h): Boolean {
        val resource = data as U0.D_2
        val image = resource.get() as BitmapDrawable
        val bitmap = image.bitmap
        val pool = primary as V0.a_2
        val transcoder = b1.d(pool, bitmap)
        val encoder = secondary as b1.b
        return encoder.e(transcoder, file, options)
    }

    override fun f() {
        val stream = primary as app.dispatch2.B_2
        synchronized(stream) {
            stream.h = stream.f.size;
        }
    }

    override fun onProgress(read: Long, written: Long) {

    }

    override fun getRoot(): View {
        val layoutRoot = primary as LinearLayout;

        return layoutRoot;
    }

    override fun h(proto: Rf.W_2, nameResolver: Tf.f_2): ArrayList<zf.c_2> {
        val code = (primary as kg.a_2).l
        val annotations = proto.j(code) as List<Rf.g>? ?: emptyList()
        return ArrayList(annotations.map { argument ->
            loadAnnotation(argument, nameResolver)
        })
    }

    override suspend fun deleteVideo(media: VideoMedia) {
    }

    override fun onMapReady(map: AdapterMap) {
        val listener = primary as MapViewListener?
        listener?.onMapReady(map)

        val environment = this.secondary as MapView;
        environment.mapListener?.onMapReady(map)

        // Queued actions run after both listeners have seen the map and are then cleared, so each
        // action runs once.
        for (action in environment.pendingMapActions) {
            action.invoke(map)
        }

        environment.pendingMapActions.clear()
    }

    override fun saveUserSettings(source: SettingsRequest, target: SettingsRequest) {
        val jsonDiff = source.payload as String
        val LOG = secondary as DslLogger
        // An empty diff completes at once, with no network call.
        if(jsonDiff.length > 0) {
            LOG.info("saveUserSettings - differenceDTO: $jsonDiff");
            val differenceJSONObject = JSONObject(jsonDiff);

            var criticalSwimSpeed = ""

            try {
                // The critical swim speed is taken out of the diff and sent through its own
                // endpoint. If conversion fails, it stays empty and that request is skipped.
                val removed = differenceJSONObject.remove("criticalSwimSpeed")
                val rawValue = removed?.toString() ?: ""
                criticalSwimSpeed = SettingConverter.of(null, "criticalSwimSpeed").toServer(rawValue)
            } catch (e: Exception) {
                LOG.error("getUpdatedCriticalSwimSpeed: failed $e.")
            }

            val loader = primary as UserSettingsClient;
            // The general update is sent only when keys other than the swim speed remain.
            if (differenceJSONObject.length() > 0) {
                val diffStr = differenceJSONObject.toString()
                loader.service.updateUserSettings(diffStr).d(SaveCallback(this, target, 1));
            }

            if (criticalSwimSpeed.length > 0) {
                loader.service.updateCriticalSwimSpeed(criticalSwimSpeed).d(SaveCallback(this, target, 0));
            }
        } else {
            LOG.info("saveUserSettings: nothing to save");
            target.onComplete();
        }
    }

    override fun onImageSelected(image: ImageMedia) {
        val media = primary as () -> Unit;

        media();
    }

    override fun m(container: jg.t_2): ArrayList<zf.c_2> {
        val code = (primary as kg.a_2).c
        val annotations = container.e_2.j(code) as List<Rf.g>? ?: emptyList()
        return ArrayList(annotations.map { argument ->
            loadAnnotation(argument, container.b_2 as Tf.f_2)
        })
    }

    override fun n(callback: V0.a_2, value: Bitmap?) {
        val exception = (secondary as o1.d).g
        if (exception != null) {
            // When o1.d holds an exception, the bitmap is handed to the callback before the
            // exception is rethrown.
            if (value != null) {
                callback.a(value)
            }
            throw exception
        }
    }

    override fun o(container: Uc.e, property: Rf.G_2, kotlinType: ng.v_2): Any? {
        // Returns null when the property has no initializer; otherwise the value is resolved by
        // the kind-24 delegate.
        val initializerProto =
            Sc.y_2.r(property, (primary as kg.a_2).i) as Rf.d?
                ?: return null
        return (secondary as TaggedDelegate).resolveValue(kotlinType, initializerProto, container.b_2 as Tf.f_2)
    }

    override fun onFailure(throwableWithSendError: Throwable) {
        when(kind) {
            19 -> {
                Log.e("ContentValues", "Multi-Link character registration failed.", throwableWithSendError)
            }

            else -> {
                // On kinds other than 19, a failure turns notifications off again for the
                // characteristic held in primary.
                val gattClient = (secondary as DeviceConnection).gattDevice as GattDevice
                val characteristic = primary as java.util.UUID
                gattClient.setNotificationEnabled(MultiLinkUuids.SERVICE, characteristic, false)
            }
        }
    }

    override fun onSuccess(element: Any?) {
        when(kind) {
            19 -> {
                val delivery = element as RegistrationResult
                val data = secondary as MultiLinkSession
                data.registrationResult = delivery

                val registrationFuture = primary as Sc.s_2
                val characteristics: CharacteristicPair = try {
                    // An Error cause is rethrown wrapped in Hg.D_2; any other cause becomes an
                    // UncheckedExecutionException.
                    kc.c_2.v(registrationFuture) as CharacteristicPair
                } catch (e: ExecutionException) {
                    val cause = e.cause
                    if (cause is Error) {
                        throw Hg.D_2(cause)
                    }
                    throw UncheckedExecutionException(cause)
                }

                val readCharacteristic = characteristics.readCharacteristic
                data.readCharacteristic = readCharacteristic
                val gattClient = data.gattDevice
                // Notifications are registered on the read characteristic before the reader and
                // writer exist.
                gattClient.registerNotification(MultiLinkUuids.SERVICE, readCharacteristic, data.notificationListener)
                val logger = data.logger
                logger.debug("Multi-Link registered on characteristic {}", characteristics)

                val reader = MultiLinkReader(data.gattDevice, characteristics.readCharacteristic, characteristics.writeCharacteristic, data.timeout)
                data.reader = reader
                reader.session.set(data)

                val writer = MultiLinkWriter(gattClient, characteristics.writeCharacteristic)
                data.writer = writer
                val lock = writer.lock
                lock.lock()
                try {
                    // The state moves 0 to 1 under the writer's lock, so the writer thread starts
                    // at most once per writer.
                    if (writer.state.compareAndSet(0, 1)) {
                        val thread = Thread(WriterTask(writer, 1), "Multi-Link Writer: " + writer.device.getMacAddress())
                        writer.writerThread = thread
                        thread.start()
                    }
                } finally {
                    lock.unlock()
                }
                MLRInitializer.initialize(MLRInitializer.isDebug())
                // The reliable connection helper exists only when the library loaded; otherwise it
                // is set to null and only plain Multi-Link is used.
                if (MLRInitializer.isLoaded()) {
                    data.connectionHelper = MLRConnectionHelper(data.writer, gattClient.getMacAddress(), hashCode(), data.dataListener)
                } else {
                    logger.warn("MLRInitializer not setup. Reliable multilink unsupported")
                    data.connectionHelper = null
                }
            }

            else -> {
            }
        }
    }

    override fun p(type: kotlin.reflect.KClass): kotlinx.serialization.KSerializer? {
        val manager = secondary as eh.q_2;

        val definition = manager.get(hf.a_2.O(type)) as eh.U_2

        var cached: Any? = definition.reference.get();

        // This uses the same double-checked pattern as getParametrized. The factory result is
        // stored inside the cached object, so even a null result is not recomputed until the soft
        // reference is cleared.
        if (cached == null) {
            synchronized(definition) {
                cached = definition.reference.get();
                if (cached == null) {
                    // An exception from the factory propagates and leaves nothing cached, so the
                    // next call retries.
                    val invoker = primary as (kotlin.reflect.KClass) -> kotlinx.serialization.KSerializer?;
                    cached = eh.k(invoker(type))
                    definition.reference = SoftReference(cached);
                }
            }
        }
        return (cached as eh.k).a
    }

    override fun q(container: Uc.e, proto: Rf.G_2, kotlinType: ng.v_2): Any? {
        return null
    }

    override fun onTimeout(message: Int) {
        WalletSession.logger.debug("No response for RESET_WALLET_REQUEST");

        (secondary as l6.p_2).accept(false);
    }

    override fun onResponse(client: WalletMessage) {
        val isReset = kc.c_2.y(client, WalletMessageType.RESET_WALLET_REQUEST);
        if (isReset) {
            val transferQueue = (primary as WalletService).transferQueue
            TransferQueue.logger.debug("Clearing queued non-high priority transfers")
            // All non-high-priority transfers are removed under the queue's lock, then completed
            // as DROPPED outside it.
            val dropped = synchronized(transferQueue.pending) {
                val set = HashSet(transferQueue.pending.filter { it.priority != TransferPriority.HIGH_PRIORITY_MESSAGE })
                transferQueue.pending.removeAll(set)
                set
            }
            for (transfer: QueuedTransfer in dropped) {
                transfer.complete(TransferStatus.DROPPED)
            }
        }

        WalletSession.logger.debug("Received RESET_WALLET_REQUEST");
        (secondary as l6.p_2).accept(isReset);
    }

    override fun fetchUserSettingsData(cacheKey: String, data: SettingsCallback) {
        val LOG = this.secondary as DslLogger
        val networkLoader = primary as UserSettingsClient;

        // The latch counts one step per request. A call that throws counts down itself, so await
        // does not wait on a request that never started.
        val count = CountDownLatch(2);

        val entry = ConcurrentHashMap<String, String?>();

        try {
            networkLoader.service.getUserSettings().d(FetchCallback(this, count, entry, 0));
        } catch (e: Exception) {
            LOG.error("fetchUserData: Exception $e");
            count.countDown();
        }
        try {
            val date = DateFormats.dtoDateFormat.format(DateTime.now().toDate())
            networkLoader.service.getCriticalSwimSpeed(date).d(FetchCallback(this, count, entry, 1));
        } catch (e: Exception) {
            LOG.error("fetchCriticalSwimSpeed: Exception $e");
            count.countDown();
        }
        try {
            // Blocks the calling thread until both requests finish. On interrupt, the interrupt
            // flag is restored and processing continues with whatever arrived.
            count.await();
        } catch (e: InterruptedException) {
            LOG.error("fetchUserSettingsData: Interrupted exception");
            Thread.currentThread().interrupt()
        }
        val payload = entry.toMutableMap()
        try {
            // User data is required. The critical swim speed is optional, and a null value for it
            // is skipped.
            if (payload["userData"] == null) {
                LOG.error("fetchUserSettingsData: Failed to fetch user settings.")
                data.onError(null, DynamicSettingsException("Failed to fetch user settings"))
                return
            }
            // "userData" is removed first so the loop below merges only the other entries.
            val userSettings = JSONObject(SettingConverter.of(null, "userData").fromServer(payload.remove("userData").toString()));

            for (setting in payload.entries) {
                val value = setting.value
                if (value != null) {
                    userSettings.put(setting.key, SettingConverter.of(null, setting.key).fromServer(value))
                }
            }

            if (userSettings.toString().isNotEmpty()) {
                LOG.info("Received user settings data and saved to cache.")
                UserSettingsCache.entries[cacheKey] = userSettings.toString()
            }

            data.onSuccess(userSettings.toString())
        } catch (e: Exception) {
            LOG.error("fetchUserSettingsData: Failed to fetch data with exception $e.")
            data.onError(null, e)
        }
    }

    override fun toString(): String {
        when(kind) {
            1 -> {
                val la = secondary as Array<String>
                // Capacity assumes about 8 chars per entry plus 16; three entries reserve 40.
                val b = StringBuilder((la.size shl 3) + 16)
                for (i in la.indices) {
                    if (i > 0) b.append(", ")
                    b.append(la[i])
                }
                return b.toString()
            }
        }
        return super.toString()
    }

    override fun u(
        container: Uc.e,
        callableProto: Xf.m,
        kind: Int,
        index: Int,
        proto: Rf.Z_2
    ): List<zf.c_2> {
        val deserializerContext = primary as kg.a_2
        return (proto.j(deserializerContext.j) as List<Rf.g>? ?: emptyList()).map {
            loadAnnotation(it, container.b_2 as Tf.f_2)
        }
    }

    override fun onItemClicked(type: Int, viewType: CarouselAdapter.ViewType, view: View) {
        when(kind) {
            7 -> {
                val context = (primary as FenveTixCarouselSection).rootView.context;
                val data = secondary as DiveDetail;

                when(viewType.ordinal) {
                    0, 1 -> {
                        val intent: Intent
                        if (data.diveType.isOpenWaterApnea) {
                            // Open-water apnea dives pass their detail through the shared store,
                            // so this key must match the one the map activity reads.
                            SharedObjectStore.put("MiniDiveMapActivity_diveDetail", data)
                            intent = Intent(context!!, MiniDiveMapActivity::class.java)
                            intent.putExtra("ActivityIdKey", data.id)
                        } else {
                            intent = Intent(context!!, FenveTixMapActivity::class.java)
                            intent.putExtra("EntryLocKey", data.location.entryLoc)
                            intent.putExtra("ExitLocKey", data.location.exitLoc)
                            intent.putExtra("HeatmapKey", data.tsbData?.heatmap)
                            intent.putExtra("DiveActivityIdKey", data.id)
                            intent.putParcelableArrayListExtra("TransmittersKey", ArrayList(data.sortedTankSensors))
                        }
                        ContextCompat.startActivity(context, intent, null);
                    }

                    2, 3 -> {
                        if (data.media.images.isNotEmpty() ||
                            data.media.videos.isNotEmpty()) {
                            // When a map occupies the first carousel slot, media indices shift
                            // down by one; position 3 with a map opens media item 2.
                            val offset = type - (if (data.hasMap) 1 else 0)

                            (context as? FenveTixContainerActivity)?.run {
                                val imageView = view.findViewById<ImageView>(R.id.imageviewer_root)
                                val fenveTixFragment = this@run.fenveTixFragment.value as FenveTixFragment
                                val fenveTixViewModel = fenveTixFragment.viewModel
                                val it = fenveTixViewModel.isMediaViewerOpen;

                                it.l(null, true);

                                val viewer = fenveTixFragment.mediaViewer?.show(offset, imageView, fenveTixFragment.requireActivity())
                                if (viewer != null) {
                                    (viewer.g_2 as ImageViewerDialog<*>).setTargetFragment(fenveTixFragment, 0)
                                }
                            }
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                (primary as Gear?)?.let { gear ->
                    when(viewType) {
                        // Gear has no map slot, so the carousel position is used as the media
                        // index unchanged.
                        CarouselAdapter.ViewType.Image, CarouselAdapter.ViewType.Video -> {
                            if (gear.media.images.isNotEmpty() ||
                                gear.media.videos.isNotEmpty()) {
                                (secondary as GearDetailActivity).mediaViewer?.let {
                                    it.show(type, view.findViewById<ImageView>(R.id.imageviewer_root), secondary as GearDetailActivity)
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun onMapProviderReady(provider: MapProvider) {
        (primary as MapViewListener?)?.onMapProviderReady(provider)

        val environment = this.secondary as MapView;

        // Pending map actions are cleared here without being run.
        environment.pendingMapActions.clear();
    }

    override fun x(container: Uc.e, proto: Rf.t_2): List<zf.c_2> {
        val deserializerContext = primary as kg.a_2
        return (proto.j(deserializerContext.h) as List<Rf.g>? ?: emptyList()).map {
            loadAnnotation(it, container.b_2 as Tf.f_2)
        }
    }

    override fun y(container: Uc.e, callableProto: Xf.m, kind: Int): List<zf.c_2> {
        // Only function and property protos pass this check, and property protos must map to kinds
        // 1 to 3; a valid call still returns an empty list.
        if (callableProto !is Rf.y_2) {
            if (callableProto !is Rf.G_2) {
                throw IllegalStateException("Unknown message: $callableProto")
            }
            val callableKind = com.airbnb.lottie.x_2.a(kind)
            if (callableKind != 1 && callableKind != 2 && callableKind != 3) {
                val enumConstant = when(kind) {
                    1 -> "FUNCTION"
                    2 -> "PROPERTY"
                    3 -> "PROPERTY_GETTER"
                    4 -> "PROPERTY_SETTER"
                    else -> "null"
                }
                throw IllegalStateException("Unsupported callable kind with property proto for receiver annotations: $enumConstant")
            }
        }
        return emptyList<Rf.g>().map {
            loadAnnotation(it, container.b_2 as Tf.f_2)
        }
    }

    override fun onXmlRead(device: Pair<*, *>?, endsWith: String?) {
        val safeDeviceBuilder = primary as BtcDeviceNonSetupStrategy
        // The first element of the pair is passed on as raw bytes, or null when the pair is null.
        return safeDeviceBuilder.onGarminDeviceXmlRead(secondary as DeviceInfoDTO, device?.first as ByteArray?, endsWith)
    }
}
