package app.dive.helpers

// Library code copied into the app (Glide, Lottie, XML, Mac, video source, clock, Apollo list writer); kept out of the build.

import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import animation.Keyframe
import bitmappool.BitmapPool
import cachekey.CacheKey
import cachewriter.CacheWriter
import com.garmin.android.apps.dive.type.ExperienceLevel
import crypto.MacFactory
import diskcache.DiskCache
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.Mac
import keyframes.KeyframeTrack
import mapping.ItemListWriter
import response.ItemWriter
import schema.OperationVariables
import schema.ScalarAdapters
import time.Clock
import time.DurationFactory
import time.Instants
import videodecoder.ByteBufferDataSource
import videodecoder.MediaSourceInitializer
import xml.NamespaceResolver

class ActionDispatcherLibraryCopies(val type: Int) : ItemListWriter, MacFactory, BitmapPool, DiskCache,
    MediaSourceInitializer, KeyframeTrack, NamespaceResolver, Clock {

    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, keRegion: Any) {
        // keRegion must be a ByteBuffer, or the cast throws ClassCastException.
        retriever.setDataSource(ByteBufferDataSource(keRegion as ByteBuffer))
    }

    override fun onTrimLevel(level: Int) {
        // Nothing to do
    }

    override fun getSnapshot(): Keyframe {
        throw IllegalStateException("not implemented")
    }

    override fun clear() {
        // Nothing to do
    }

    override fun getDefaultAlpha(): Float {
        return 0.0f
    }

    override fun getNamespaceUri(prefix: String): String? {
        // Only the reserved "xml" prefix is bound, to its fixed namespace from the XML
        // specification. Every other prefix is unbound.
        return if (prefix == "xml") {
            "http://www.w3.org/XML/1998/namespace"
        } else {
            null
        }
    }

    override fun currentInstant(): DurationFactory {
        val millis = System.currentTimeMillis()
        // floorDiv and mod keep the millisecond part non-negative for times before the epoch. For
        // example, -1500 ms gives -2 seconds and 500 ms.
        val seconds = millis.floorDiv(1000L)
        val millisOfSecond = millis.mod(1000L)
        // Seconds outside the representable range clamp to the bounds
        return if (seconds < -31557014167219200L) {
            DurationFactory.MIN
        } else if (seconds > 31556889864403199L) {
            DurationFactory.MAX
        } else {
            // The nanosecond part is at most 999 * 1000000 = 999000000, so the Int conversion
            // cannot overflow.
            Instants.fromEpoch((millisOfSecond * 1000000).toInt(), seconds)
        }
    }

    override fun configure(key: CacheKey, writer: CacheWriter) {
        // Nothing to do
    }

    override fun getCacheFile(key: CacheKey): File? {
        return null
    }

    /**
     * This cache never stores anything. It always reports empty, and getCacheFile always returns
     * null.
     */
    override fun isEmpty(): Boolean {
        return true
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getMacInstance(algorithm: String, provider: Provider?): Any {
        // A null provider means the highest-priority installed provider is used. An unknown
        // algorithm throws NoSuchAlgorithmException.
        return if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)
    }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun checkLimit(f: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun isFullBuffer(f: Float): Boolean {
        return false
    }

    override fun reset() {
        // Nothing to do
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, keRegion: Any) {
        // keRegion must be a ByteBuffer, or the cast throws ClassCastException.
        extractor.setDataSource(ByteBufferDataSource(keRegion as ByteBuffer))
    }

    override fun createEmptyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun getDefaultScale(): Float {
        return 1.0f
    }

    override fun writeItems(values: List<*>, writer: ItemWriter) {
        // Type 1 writes experience levels as raw values, and type 3 writes quantity entries. Every
        // other type writes detail entries.
        when (type) {
            1 -> {
                for (level in values as List<ExperienceLevel>) writer.writeItem(level.rawValue())
            }
            3 -> {
                for (item in values as List<QuantityEntry>) {
                    // Each entry gets its own writer sharing the parent's variables and adapters.
                    // Its buffer is appended to the parent list, so item order is kept.
                    val itemWriter = ItemWriter(
                        writer.variables as OperationVariables,
                        writer.adapters as ScalarAdapters
                    )
                    itemWriter.writeString(QuantityEntry.FIELDS[0], item.typename)
                    itemWriter.writeFragment(item.fragments.fragment.marshaller())
                    (writer.buffer as ArrayList<Any?>).add(itemWriter.buffer as LinkedHashMap<*, *>)
                }
            }
            else -> {
                for (item in values as List<DetailEntry>) {
                    // Each entry gets its own writer sharing the parent's variables and adapters.
                    // Its buffer is appended to the parent list, so item order is kept.
                    val itemWriter = ItemWriter(
                        writer.variables as OperationVariables,
                        writer.adapters as ScalarAdapters
                    )
                    itemWriter.writeString(DetailEntry.FIELDS[0], item.typename)
                    FragmentMarshaller(item.fragments.fragment, 0).marshal(itemWriter)
                    (writer.buffer as ArrayList<Any?>).add(itemWriter.buffer as LinkedHashMap<*, *>)
                }
            }
        }
    }
}
