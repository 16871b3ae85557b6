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

/**
 * Members of TaggedDelegate that are copies of library internals: kotlin-reflect's annotation and
 * constant loader (kinds 23 and 24), kotlinx.serialization's serializer caches (kinds 11 to 13) and
 * Glide's request-manager retriever, decoder registry, bitmap-drawable encoder, animated-image decoder
 * and decode callbacks (kinds 17 and 22). No file of the app creates TaggedDelegate with these kinds,
 * and the libraries keep these internals private, so this file stays out of the build
 * (tools/stay-out.txt). They were moved out of TaggedDelegate.kt unchanged.
 */
internal class TaggedDelegateLibraryCopies : S0.k, b1.q_2, eh.m0_2, jg.a_2, jg.c_2 {

    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null

    /**
     * Kind 23 wraps a kind-24 instance that holds the module and class lookup; loadAnnotation and
     * o delegate to it.
     */
    constructor(module: yf.y_2, notFoundClasses: ya.a_2, protocol: kg.a_2): super() {
        this.kind = 23
        this.primary = protocol
        this.secondary = TaggedDelegateLibraryCopies(module, notFoundClasses)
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

    constructor(secondary: f4.i): super() {
        this.kind = 17
        primary = HashMap<Any?, Any?>()
        this.secondary = secondary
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

    override fun A(cfg: S0.h): Int {
        return 2;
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
        val serializer = secondary as TaggedDelegateLibraryCopies;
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
                when(com.airbnb.lottie.IntEnumHelpers.a(kind)) {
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

    override fun h(proto: Rf.W_2, nameResolver: Tf.f_2): ArrayList<zf.c_2> {
        val code = (primary as kg.a_2).l
        val annotations = proto.j(code) as List<Rf.g>? ?: emptyList()
        return ArrayList(annotations.map { argument ->
            loadAnnotation(argument, nameResolver)
        })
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
        return (secondary as TaggedDelegateLibraryCopies).resolveValue(kotlinType, initializerProto, container.b_2 as Tf.f_2)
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
            val callableKind = com.airbnb.lottie.IntEnumHelpers.a(kind)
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

}
