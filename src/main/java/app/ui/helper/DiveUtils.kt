package app.ui.helper

import analytics3.GenericAnalyticEvent
import android.content.Context
import android.util.Base64
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import org.slf4j.LoggerFactory
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/** Shared helpers of the app's libraries. */
object DiveUtils {

    /** Used only while logback is not the logging backend (its loggers then have no appender). */
    private val detachedContext: LoggerContext by lazy { LoggerContext() }

    /**
     * The named logger. Its events reach the app's rolling log file through the root logger's file
     * appender, which LogConfigurator sets up.
     */
    @JvmStatic
    fun getRollingFileLogger(name: String): Logger {
        val context = LoggerFactory.getILoggerFactory() as? LoggerContext ?: detachedContext
        return context.getLogger(name)
    }

    /**
     * The address of a badge's image, in the form of the fixed preview image
     * (`.../badges/ios/badge_1155_lrg@3x.png`): the small image for a thumbnail, else the large
     * one, at the screen's density (1x to 3x).
     */
    @JvmStatic
    fun buildBadgeUrl(badgeId: Int, badgeUuid: String?, isThumbnail: Boolean, context: Context): String {
        val size = if (isThumbnail) "sml" else "lrg"
        val scale = Math.round(context.resources.displayMetrics.density).coerceIn(1, 3)
        return "https://images.example/web-images/badges/ios/badge_${badgeId}_$size@${scale}x.png"
    }

    /**
     * The cached form of an analytics event: its JSON [payload] gzip-compressed and Base64-encoded
     * (no line breaks), as the upload's ZippedPayload field carries it.
     */
    @JvmStatic
    fun gzipBase64Payload(eventType: String, payload: String, timestamp: Long): GenericAnalyticEvent {
        val bytes = ByteArrayOutputStream()
        GZIPOutputStream(bytes).use { it.write(payload.toByteArray(Charsets.UTF_8)) }
        return GenericAnalyticEvent(eventType, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP), timestamp)
    }
}
