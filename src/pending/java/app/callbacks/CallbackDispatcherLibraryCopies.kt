package app.callbacks

import android.database.Cursor
import android.graphics.Bitmap
import android.util.Base64
import android.view.SurfaceView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.media3.common.DebugViewProvider
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder
import androidx.media3.exoplayer.image.ImageDecoderException
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import app.transport.ConsentFeatureAction
import com.google.android.datatransport.runtime.j_2
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * The library roles of CallbackDispatcher, moved here unchanged with their interfaces: Compose
 * graphics' colour-space transfer functions (ColorSpaces and Rgb's minified members), media3's
 * player and analytics listener events (DefaultAnalyticsCollector.p0), cache key factory, bitmap
 * decoder, extractor constructor supplier and debug view provider, datatransport's cursor reader of
 * transport contexts (j_2), Compose text's visual transformation and text inclusion strategies and
 * constraintlayout core's transition interpolators (Transition's minified members). No file builds
 * a CallbackDispatcher of this package in any of these roles (the only one built, mode 5, is a
 * fragment result listener). This file stays out of the build.
 */
// mode selects which variant of each merged callback runs
class CallbackDispatcherLibraryCopies(val mode: Int) : Callbacks, DoubleFunction, TextInclusionStrategy, VisualTransformation, Interpolator, DebugViewProvider, ListenerSet.Event<Player.Listener>, CacheKeyFactory, ListenerSet.IterationFinishedEvent<AnalyticsListener>, BitmapFactoryImageDecoder.BitmapDecoder, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier {

    override fun invoke(d: Double): Double {
        // Modes 6 to 11 choose the function; any other mode falls back to Rgb.e.
        return when (mode) {
            6 -> ColorSpaces.b(d)
            7 -> ColorSpaces.e(d)
            8 -> ColorSpaces.c(d)
            9 -> ColorSpaces.f(d)
            10 -> ColorSpaces.d(d)
            11 -> ColorSpaces.a(d)
            else -> Rgb.e(d)
        }
    }

    override fun invoke(listener: Player.Listener) {
        listener.onRenderedFirstFrame()
    }

    override fun invoke(listener: AnalyticsListener, eventFlags: FlagSet) {
        DefaultAnalyticsCollector.p0(listener, eventFlags)
    }

    // Reads (backendName, priority, base64 extras) rows into transport contexts
    override fun apply(obj: Any?): Any? {
        // The cast throws ClassCastException for anything but a Cursor; rows are read from the
        // cursor's current position to the end, and the cursor is not closed here.
        val cursor = obj as Cursor
        val list = ArrayList<Any>()
        while (cursor.moveToNext()) {
            // A null backendName aborts the whole read, and rows already collected are discarded
            // along with it.
            val string = cursor.getString(1) ?: throw NullPointerException("Null backendName")
            val priority = ConsentFeatureAction.fromValue(cursor.getInt(2))
            val string2 = cursor.getString(3)
            // A null extras column stays null rather than becoming an empty array; flag 0 is
            // Base64.DEFAULT.
            val bytes = if (string2 == null) null else Base64.decode(string2, 0)
            list.add(j_2(string, bytes, priority))
        }
        return list
    }

    override fun buildCacheKey(dataSpec: DataSpec): String {
        return CacheKeyFactory.a(dataSpec)
    }

    @Throws(ImageDecoderException::class)
    override fun decode(data: ByteArray, length: Int): Bitmap {
        return BitmapFactoryImageDecoder.Factory.a(length, data)
    }

    override fun filter(text: AnnotatedString): TransformedText {
        return VisualTransformation.Companion.a(text)
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun getConstructor(): Constructor<out Extractor>? {
        return DefaultExtractorsFactory.b()
    }

    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView? {
        return DebugViewProvider.b(width, height)
    }

    override fun getInterpolation(f: Float): Float {
        // Modes 17 to 22 choose the curve; any other mode uses Transition.b.
        return when (mode) {
            17 -> Transition.a(f)
            18 -> Transition.h(f)
            19 -> Transition.f(f)
            20 -> Transition.e(f)
            21 -> Transition.c(f)
            22 -> Transition.g(f)
            else -> Transition.b(f)
        }
    }

    override fun isIncluded(parentBounds: Rect, childBounds: Rect): Boolean {
        // Only modes 13 and 14 differ; every other mode uses Companion.b.
        return when (mode) {
            13 -> TextInclusionStrategy.Companion.c(parentBounds, childBounds)
            14 -> TextInclusionStrategy.Companion.a(parentBounds, childBounds)
            else -> TextInclusionStrategy.Companion.b(parentBounds, childBounds)
        }
    }
}
