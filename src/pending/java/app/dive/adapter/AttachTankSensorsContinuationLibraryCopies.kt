// Members of DelegatingAdapter (AttachTankSensorsContinuation.kt) that are copies of library
// internals, moved here unchanged: a tree visitor of the H1 library (a..q), kotlin-reflect's
// annotation argument visitor (a, w, z, B, E, F), kotlinx.serialization's serializers-module
// collector (t, v, A, D, I), Tink's key manager (the Uc.e constructor, createKeyData) and coil's
// memory cache service (the J.w_2 constructor, getCachedValue, createCacheKey). No app file creates
// DelegatingAdapter for these roles; the libraries keep them internal. This file stays out of the
// build.
package app.dive.adapter

import H1.C_2
import H1.F_2
import H1.z_2
import kotlinx.coroutines.GlobalScope
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import app.config.EnvironmentResolver
import device.bluetooth.DeviceTransform
import app.valmerel.DiagnosticsReportBuilder
import app.diagnostics.DiagnosticsLogger
import app.dive.support.DiveRenderHelper
import config2.ServerEnvironment
import app.filetransfer.sync.GcUploadAgent
import app.reflect.ClassResolver
import app.handler.MultiRoleHandler
import app.handler.StringsVisitor
import app.logging.UiSettingsLogger
import app.filetransfer6.MlrTransport
import app.dispatch3.MultiLinkListener
import nfc.CommandHandler
import nfc.ContentType
import nfc.NfcServiceDispatcher
import nfc.NfcTransportMessage
import nfc.TransactionCallback
import app.passcode2.CreateOwnerDataCallback
import app.protocol.isSuccessfulResponse
import app.session.SessionProvider
import app.settings.StepLengthSaveCallback
import app.timing.IntervalLimiter
import app.util5.AppHelpers
import bd.Y_2
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayString
import com.garmin.android.apps.dive.network.gcs.dto.activity.getChartValue
import com.garmin.android.apps.dive.type.ExperienceLevelListWriter
import com.garmin.android.apps.dive.type.FourFieldKey
import com.garmin.android.apps.dive.type.LanguageKey
import com.garmin.android.apps.dive.type.LevelSiteTagWriter
import com.garmin.android.apps.dive.type.NineFieldKey
import com.garmin.android.apps.dive.type.ObjectPairKey
import com.garmin.android.apps.dive.type.POIType
import com.garmin.android.apps.dive.type.PoiFilterInput
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.type.SevenFieldKey
import com.garmin.android.apps.dive.type.SingleFieldKey
import com.garmin.android.apps.dive.type.SiteTagListWriter
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.CommonActionHandler
import com.garmin.device.filetransfer.mlr.MLRTransportException
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.security.GeneralSecurityException
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.launch

internal class DelegatingAdapterLibraryCopies(val kind: Int, var payload: Any?) : Pf.l, H1.o_2, hh.f_2 {

    constructor(payload: J.w_2, requestManager: MultiRoleHandler) : this(2, payload) {
        this.payload = payload
    }

    /**
     * The class must be a key of the manager's d map or be Void. Otherwise
     * IllegalArgumentException is thrown before payload is set.
     */
    constructor(internalKeyMananger: Uc.e, primitiveClass: Class<*>) : this(3, null) {
        val supportsKClass = (internalKeyMananger.d as Map<*, *>).keys.contains(primitiveClass)
        val isVoidClass = Void::class.java == primitiveClass
        if (!supportsKClass && !isVoidClass) {
            throw IllegalArgumentException(
                "Given internalKeyMananger $internalKeyMananger does not support primitive class ${primitiveClass.name}"
            )
        }
        this.payload = internalKeyMananger
    }

    override fun a() {
    }

    override fun b(node: H1.h): H1.j_2 {
        return H1.j_2.j
    }

    override fun c(node: H1.b): H1.j_2 {
        return node
    }

    override fun d(node: F_2): H1.j_2 {
        return H1.j_2.j
    }

    /**
     * The node's m child is visited with this same visitor and its result is returned as is.
     */
    override fun e(node: z_2): H1.j_2 {
        return node.m.h(this@DelegatingAdapterLibraryCopies)
    }

    override fun f(node: H1.B_2): H1.j_2 {
        return node.m.h(this@DelegatingAdapterLibraryCopies)
    }

    override fun g(node: H1.t_2): H1.j_2 {
        return node.m.h(this@DelegatingAdapterLibraryCopies)
    }

    override fun h(): H1.j_2 {
        return H1.j_2.j
    }

    override fun i(node: H1.f_2): H1.j_2 {
        return H1.j_2.j
    }

    override fun j(node: M1.o_2): H1.j_2 {
        return node.m.h(this@DelegatingAdapterLibraryCopies)
    }

    override fun k(node: H1.d): H1.j_2 {
        val x = node.m.h(this@DelegatingAdapterLibraryCopies)
        val y = node.n.h(this@DelegatingAdapterLibraryCopies)

        // Both operands are evaluated first. The result is j if either operand's g() is true, and
        // otherwise comes from combining them through payload.
        return if (x.g() || y.g()) {
            H1.j_2.j
        } else {
            (payload as H1.m).b(x, y)
        }
    }

    override fun l(): H1.j_2 {
        return H1.j_2.j
    }

    override fun m(node: H1.t_2): H1.j_2 {
        return H1.j_2.j
    }

    override fun o(node: C_2): H1.j_2 {
        val x = node.m.h(this@DelegatingAdapterLibraryCopies)
        val y = node.n.h(this@DelegatingAdapterLibraryCopies)

        // The first operand is preferred unless its g() is true, then the second. j is returned
        // only when both have g() true.
        return if (x.g()) {
            if (y.g()) {
                H1.j_2.j
            } else {
                y
            }
        } else {
            x
        }
    }

    override fun p(node: H1.s_2): H1.j_2 {
        val x = node.m.h(this@DelegatingAdapterLibraryCopies)
        val y = node.n.h(this@DelegatingAdapterLibraryCopies)

        return if (x.g()) {
            if (y.g()) {
                H1.j_2.j
            } else {
                y
            }
        } else {
            x
        }
    }

    override fun q(): H1.i {
        return H1.j_2.k
    }

    override fun t(kClass: kotlin.reflect.KClass, serializer: kotlinx.serialization.KSerializer) {
        (payload as DiagnosticsReportBuilder).registerContextual(kClass, hh.a_2(serializer), true)
    }

    override fun v(baseClass: kotlin.reflect.KClass, provider: kotlin.jvm.functions.Function1) {
        (payload as DiagnosticsReportBuilder).registerDefaultSerializer(baseClass, provider, true)
    }

    override fun w(classId: kotlin.reflect.jvm.internal.impl.name.ClassId, name: kotlin.reflect.jvm.internal.impl.name.Name): Pf.l? {
        return null
    }

    override fun z(name: kotlin.reflect.jvm.internal.impl.name.Name, value: Any?) {
        val str: String = name.b()
        val resolver = payload as ClassResolver
        if ("version" == str) {
            // version is taken only from an IntArray, and any other value leaves the old one in
            // place. A multifileClassName that is not a String becomes null.
            if (value is IntArray) {
                resolver.version = value
            }
        } else if ("multifileClassName" == str) {
            resolver.multifileClassName = value as? String
        }
    }

    override fun A(baseClass: kotlin.reflect.KClass, provider: kotlin.jvm.functions.Function1) {
        (payload as DiagnosticsReportBuilder).registerDefaultDeserializer(baseClass, provider, true)
    }

    override fun B(name: kotlin.reflect.jvm.internal.impl.name.Name, value: bg.f_2) {
    }

    override fun D(kClass: kotlin.reflect.KClass, provider: kotlin.jvm.functions.Function1) {
        (payload as DiagnosticsReportBuilder).registerContextual(kClass, hh.b(provider), true)
    }

    override fun E(name: kotlin.reflect.jvm.internal.impl.name.Name): Pf.m? {
        val s = name.b()
        // "data" and "filePartClassNames" share visitor variant 0, and "strings" gets variant 1.
        // Any other name returns null.
        if ("data" == s || "filePartClassNames" == s) {
            return StringsVisitor(this, 0)
        } else if ("strings" == s) {
            return StringsVisitor(this, 1)
        }
        return null
    }

    override fun F(name: kotlin.reflect.jvm.internal.impl.name.Name, classId: kotlin.reflect.jvm.internal.impl.name.ClassId, entryName: kotlin.reflect.jvm.internal.impl.name.Name) {
    }

    override fun I(baseClass: kotlin.reflect.KClass, actualClass: kotlin.reflect.KClass, serializer: kotlinx.serialization.KSerializer) {
        (payload as DiagnosticsReportBuilder).registerPolymorphic(baseClass, actualClass, serializer, true)
    }

    fun getCachedValue(
        request: X.g,
        cacheKey: S.a_2,
        size: Y.h,
        scale: Y.g,
    ): S.b? {
        // When request.j.f is false, the memory cache is never consulted and null is returned.
        if (!request.j.f) {
            return null
        }

        val memoryCache = (payload as J.w_2).a.c.value as S.c_2?
        val cachedValue: S.b? = if (memoryCache != null) {
            synchronized(memoryCache.c) {
                // Look in the strong cache first, then in the weak cache.
                var value: S.b? = memoryCache.a.J(cacheKey)
                if (value == null) {
                    val weakCache = memoryCache.b
                    val entries = weakCache.a.get(cacheKey) as ArrayList<*>?
                    if (entries != null) {
                        // The first weak entry whose image is still reachable wins. weakCache.b()
                        // runs after every weak lookup, whether or not a value was found.
                        for (index in 0 until entries.size) {
                            val entry = entries[index] as S.f_2
                            val image = entry.a.get() as J.k?
                            val candidate = if (image != null) S.b(image, entry.b) else null
                            if (candidate != null) {
                                value = candidate
                                break
                            }
                        }
                        weakCache.b()
                    }
                }
                // A value whose image can't be shared is evicted, but still returned.
                if (value != null && !value.a.a()) {
                    synchronized(memoryCache.c) {
                        memoryCache.a.Q0(cacheKey)
                        memoryCache.b.a.remove(cacheKey)
                    }
                }
                value
            }
        } else {
            null
        }

        val cacheValue = cachedValue ?: return null
        val image = cacheValue.a
        if (image is J.a_2) {
            val config = image.a.config
            // A null bitmap config counts as ARGB_8888, so only an explicit HARDWARE config,
            // combined with the request option being false, rejects the hit.
            if ((config ?: Bitmap.Config.ARGB_8888) == Bitmap.Config.HARDWARE &&
                !(J.p_2.d(request, X.i.f) as Boolean)
            ) {
                return null
            }
        }

        // A key that carries "coil#size" matches only when the requested size prints the same
        // string. createCacheKey adds that entry, so the two methods must stay in step.
        val sizeString = cacheKey.b["coil#size"] as String?
        if (sizeString != null) {
            if (sizeString != size.toString()) {
                return null
            }
        } else {
            val isSampled = cacheValue.b["coil#is_sampled"] as? Boolean ?: false
            val precision = request.r
            if (isSampled || size != Y.h.c && precision != Y.d.INEXACT) {
                val originalWidth = image.width
                val originalHeight = image.height
                val maxSize = if (image is J.a_2) {
                    J.p_2.d(request, X.h.b_2) as Y.h
                } else {
                    Y.h.c
                }
                // A dimension that is not a Y.a_2 counts as Int.MAX_VALUE. If either target side
                // is then unbounded, FIT is used in place of the requested scale, since a ratio
                // against Int.MAX_VALUE cannot be compared fairly.
                val requestedWidth = (size.a as? Y.a_2)?.a ?: Int.MAX_VALUE
                val dstWidth = min(requestedWidth, (maxSize.a as? Y.a_2)?.a ?: Int.MAX_VALUE)
                val requestedHeight = (size.b_2 as? Y.a_2)?.a ?: Int.MAX_VALUE
                val dstHeight = min(requestedHeight, (maxSize.b_2 as? Y.a_2)?.a ?: Int.MAX_VALUE)
                var multiplier = dstWidth.toDouble() / originalWidth
                val heightPercentage = dstHeight.toDouble() / originalHeight
                val difference: Int
                // Branch 0 keeps the larger of the two ratios and branch 1 the smaller. For
                // example, a 200x100 image with a 100x100 target has ratios 0.5 and 1.0. Branch 0
                // keeps 1.0 with a difference of 0, so the cached value is a hit. Branch 1 keeps
                // 0.5 with a difference of 100, so the precision check below decides.
                when ((if (dstWidth != Int.MAX_VALUE && dstHeight != Int.MAX_VALUE) scale else Y.g.FIT).ordinal) {
                    0 -> {
                        if (multiplier > heightPercentage) {
                            difference = abs(dstWidth - originalWidth)
                        } else {
                            difference = abs(dstHeight - originalHeight)
                            multiplier = heightPercentage
                        }
                    }

                    1 -> {
                        if (multiplier < heightPercentage) {
                            difference = abs(dstWidth - originalWidth)
                        } else {
                            difference = abs(dstHeight - originalHeight)
                            multiplier = heightPercentage
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                // A difference of 0 or 1 pixel skips the precision check. Otherwise precision 0
                // accepts only an exact 1.0 multiplier, and precision 1 accepts any multiplier up
                // to 1.0. In the example, 0.5 is a hit under precision 1 and a miss under
                // precision 0.
                if (difference > 1) {
                    when (precision.ordinal) {
                        0 -> {
                            if (multiplier != 1.0) {
                                return null
                            }
                        }

                        1 -> {
                            if (!(multiplier <= 1.0)) {
                                return null
                            }
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
        return cacheValue
    }

    /**
     * An explicit memory cache key wins and keeps the request extras unchanged. Otherwise the
     * keyers are tried in order, a keyer whose type does not match data is skipped, and the first
     * non-null key is used.
     */
    fun createCacheKey(
        request: X.g,
        data: Any,
        options: X.l,
        listener: J.g,
    ): S.a_2? {
        val memoryCacheKey = request.d
        val extras = request.e

        if (memoryCacheKey != null) {
            return S.a_2(memoryCacheKey, extras)
        }

        // Compute the key using the registered Keyers.
        val keyers = (payload as J.w_2).c.c as List<*>
        var key: String? = null
        for (index in 0 until keyers.size) {
            val pair = keyers[index] as kotlin.Pair
            val keyer = pair.first as Q.a_2
            if ((pair.second as kotlin.reflect.KClass).F(data)) {
                key = when (keyer.a) {
                    0 -> {
                        // Only use the configuration uiMode bits.
                        val uri = data as J.B_2
                        // Only android.resource URIs get a key, with the night bits of uiMode
                        // appended, so day and night resources are cached apart. For example, in
                        // night mode the key is "uri:32", since UI_MODE_NIGHT_YES is 0x20.
                        if (uri.c == "android.resource") {
                            "$uri:${options.a.resources.configuration.uiMode and
                                Configuration.UI_MODE_NIGHT_MASK}"
                        } else {
                            null
                        }
                    }
                    1 -> {
                        val uri = data as J.B_2
                        val scheme = uri.c
                        // No key is made for a non-file scheme, a null uri.e, an android_asset
                        // file URI, or when the option is false. Otherwise the key is
                        // "uri-lastModified", and it reads "uri-null" when the metadata has no
                        // time.
                        if (scheme != null && scheme != "file" || uri.e == null) {
                            null
                        } else if (uri.c == "file" && J.p_2.g(uri).firstOrNull() == "android_asset" ||
                            !(J.p_2.e(options, X.h.c) as Boolean)
                        ) {
                            null
                        } else {
                            val path = J.p_2.f(uri)
                            if (path != null) {
                                val filePath = f4.i.m(path, false)
                                val metadata = options.f.l(filePath)
                                val lastModified = metadata.g as Long?
                                "$uri-$lastModified"
                            } else {
                                null
                            }
                        }
                    }
                    else -> (data as J.B_2).a
                }
                if (key != null) {
                    break
                }
            }
        }
        if (key == null) {
            return null
        }

        // A non-empty list extra adds the requested size to the key's extras.
        if (!(J.p_2.d(request, X.h.a) as List<*>).isEmpty()) {
            val mutableExtras = extras.toMutableMap()
            mutableExtras.put("coil#size", options.b.toString())
            return S.a_2(key, mutableExtras)
        }

        return S.a_2(key, extras)
    }

    /**
     * Protobuf parse errors become GeneralSecurityException. An IOException while serializing
     * becomes RuntimeException.
     */
    @Throws(GeneralSecurityException::class)
    fun createKeyData(serializedKeyFormat: com.google.crypto.tink.shaded.protobuf.i): Y_2 {
        val internalKeyManager = payload as Uc.e
        try {
            val keyFactory = internalKeyManager.e()
            val keyFormat = keyFactory.Y0(serializedKeyFormat)
            keyFactory.d1(keyFormat)
            val newKey = keyFactory.J0(keyFormat) as com.google.crypto.tink.shaded.protobuf.a_2
            val builder = Y_2.t()
            val typeUrl = internalKeyManager.c()
            builder.c()
            Y_2.m(builder.g as Y_2, typeUrl)
            // Serialize the new key into a byte string.
            val byteString = try {
                val serializedSize = newKey.a()
                val bytes = ByteArray(serializedSize)
                val output = com.google.crypto.tink.shaded.protobuf.m(bytes, serializedSize)
                newKey.d(output)
                // The buffer must be filled exactly to the serialized size, or the key is
                // rejected.
                if (output.c - output.d != 0) {
                    throw IllegalStateException("Did not write as much data as expected.")
                }
                com.google.crypto.tink.shaded.protobuf.h(bytes)
            } catch (e: IOException) {
                throw RuntimeException(newKey.b("ByteString"), e)
            }
            builder.c()
            Y_2.n(builder.g as Y_2, byteString)
            val keyMaterialType = internalKeyManager.f()
            builder.c()
            Y_2.o(builder.g as Y_2, keyMaterialType)
            return builder.a() as Y_2
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Unexpected proto", e)
        }
    }
}
