// Library code copied into the app (coil, kotlin-reflect, Compose, retrofit, MSV internals); kept out of the build.
package pairing

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import coil.memory.MemoryCache
import coil.request.NullRequestDataException
import com.ctc.wstx.shaded.msv.relaxng_datatype.DatatypeException
import graphql.LookupResult
import handlers.CallbackAdapter
import java.lang.reflect.Type
import java.text.MessageFormat
import java.util.ResourceBundle
import kotlin.math.abs

/**
 * Members cut unchanged from DelegatingHandler: they copy library internals and no app file calls them.
 */
class DelegatingHandlerLibraryCopies(
    @JvmField val delegate: Any?,
    @JvmField val kind: Int
) {
    constructor(imageLoader: v.k, callbacks: I.i) : this(callbacks, 10)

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

    /**
     * The returned future is completed through the CallbackAdapter registered on the call.
     */
    fun adapt(call: retrofit2.Call<Any?>): Any? {
        val okHttpCall = call as Dh.z_2<Any?>
        val future = Dh.i(okHttpCall)
        okHttpCall.d(CallbackAdapter(future, 8))
        return future
    }

    @Throws(DatatypeException::class)
    fun b(name: String?, value: String?, context: H1.r_2?) {
        // Every parameter is rejected; this always throws.
        throw DatatypeException(
            MessageFormat(
                ResourceBundle.getBundle("com.ctc.wstx.shaded.msv_core.grammar.relaxng.Messages")
                    .getString("DataTypeBuilderImpl.ParameterUnsupported")
            ).format(null)
        )
    }

    fun o(): C1.w0_2 {
        return delegate as C1.w0_2
    }

    fun responseType(): Type {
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
}
