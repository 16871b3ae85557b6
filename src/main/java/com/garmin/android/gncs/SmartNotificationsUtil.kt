package com.garmin.android.gncs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationManagerCompat
import app.notification.AppLog
import com.garmin.android.gncs.mms.GNCSMediaException
import com.garmin.android.gncs.mms.GNCSMediaRequest
import com.garmin.android.gncs.persistence.GNCSNotificationAction
import com.garmin.android.gncs.settings.GNCSNotificationAccessActivity
import com.garmin.android.gncs.settings.SmartNotificationsConfig
import java.io.ByteArrayOutputStream

/**
 * Helpers of the smart notification library: notification access, log obfuscation, and the
 * scaling and encoding of notification images for the device.
 */
object SmartNotificationsUtil {
    private var appContext: Context? = null

    @JvmStatic
    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun isNotificationAccessEnabled(context: Context): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    /**
     * True when notification access is granted and the listener service is bound; otherwise the
     * tag is logged with the reason.
     */
    @JvmStatic
    fun isNotifPermissionGrantedAndServiceConnected(tag: String): Boolean {
        val context = GNCSListenerService.getConfig()?.appContext ?: appContext
        val granted = context != null && isNotificationAccessEnabled(context)
        val connected = GNCSListenerService.isServiceConnected()
        if (!granted || !connected) {
            AppLog.logWarning("$tag\n* notification access granted:$granted, listener service connected:$connected")
        }
        return granted && connected
    }

    /**
     * Asks for notification access when it is missing and the host app allows it, or rebinds the listener service when
     * access is granted but the service is not connected.
     */
    @JvmStatic
    fun notifyNotificationAccessRequired(activity: Activity?, requestAccess: Boolean, rebindIfGranted: Boolean) {
        val context = activity ?: return
        if (!isNotificationAccessEnabled(context)) {
            if (requestAccess && GNCSListenerService.getConfig()?.appCallback?.allowLibraryAskForNotificationAccess() != false) {
                context.startActivity(Intent(context, GNCSNotificationAccessActivity::class.java))
            }
        } else if (rebindIfGranted && !GNCSListenerService.isServiceConnected()) {
            GNCSListenerService.attemptRebind()
        }
    }

    private fun isObfuscated(): Boolean =
        SmartNotificationsConfig.getInstance()?.isObfuscateLoggingEnabled ?: true

    /**
     * User content is replaced by its length while obfuscated logging is on.
     */
    @JvmStatic
    fun obfuscateIfNeeded(text: String?): String? {
        if (text == null || !isObfuscated()) {
            return text
        }
        return "<${text.length} chars>"
    }

    @JvmStatic
    fun obfuscatePayloadIfNeeded(payload: ByteArray?): String {
        if (payload == null) {
            return "null"
        }
        if (isObfuscated()) {
            return "<${payload.size} bytes>"
        }
        return payload.joinToString(" ") { String.format("%02X", it) }
    }

    @JvmStatic
    fun getPackageDisplayName(context: Context, packageName: String): String = try {
        val packageManager = context.packageManager
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        packageName
    }

    @JvmStatic
    fun isNotEmptyNotification(info: GNCSNotificationInfo?): Boolean =
        info != null && (info.title.isNotBlank() || info.subTitle.isNotBlank() || info.message.isNotBlank())

    @JvmStatic
    fun dumpNotificationInfo(sbn: StatusBarNotification, info: GNCSNotificationInfo) {
        if (SmartNotificationsConfig.getInstance()?.isVerboseLoggingEnabled != true) {
            return
        }
        AppLog.logDebug(
            "Notification [${sbn.key}] package [${info.packageName}] type [${info.type}] status [${info.status}]" +
                " title [${obfuscateIfNeeded(info.title)}] message [${obfuscateIfNeeded(info.message)}]" +
                " actions ${info.actions.map { obfuscateIfNeeded(it.title) }} images ${info.images.size}"
        )
    }

    /**
     * Drops the actions whose title has no letter or digit, such as the emoji quick replies.
     */
    @JvmStatic
    fun filterEmojiActions(actions: List<GNCSNotificationAction>): List<GNCSNotificationAction> =
        actions.filter { action -> action.title.any { it.isLetterOrDigit() } }

    @JvmStatic
    fun isImageAccessible(context: Context, uri: Uri): Boolean = try {
        context.contentResolver.openInputStream(uri)?.use { true } ?: false
    } catch (e: Exception) {
        AppLog.logException(e, "SmartNotificationsUtil.isImageAccessible")
        false
    }

    @JvmStatic
    @Throws(GNCSMediaException::class)
    fun getImageFromUri(context: Context, uri: Uri, request: GNCSMediaRequest): ByteArray? {
        val bitmap = try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            throw GNCSMediaException("failed to read image $uri", e)
        } ?: return null
        return getImageFromIcon(bitmap, request)
    }

    /**
     * Scales the bitmap to fit the requested size and encodes it in the requested type, lowering
     * the quality until it fits the byte limit; null when it never fits.
     */
    @JvmStatic
    fun getImageFromIcon(image: Bitmap, request: GNCSMediaRequest): ByteArray? {
        var bitmap = image
        if (request.width > 0 && request.height > 0 && (bitmap.width > request.width || bitmap.height > request.height)) {
            val scale = minOf(request.width.toFloat() / bitmap.width, request.height.toFloat() / bitmap.height)
            bitmap = Bitmap.createScaledBitmap(
                bitmap,
                maxOf(1, (bitmap.width * scale).toInt()),
                maxOf(1, (bitmap.height * scale).toInt()),
                true
            )
        }
        var quality = request.quality.coerceIn(0, 100)
        while (true) {
            val out = ByteArrayOutputStream()
            bitmap.compress(request.type.format, quality, out)
            val bytes = out.toByteArray()
            if (request.maxSize <= 0 || bytes.size <= request.maxSize) {
                return bytes
            }
            if (request.type.format == Bitmap.CompressFormat.PNG || quality <= 10) {
                return null
            }
            quality -= 10
        }
    }
}
