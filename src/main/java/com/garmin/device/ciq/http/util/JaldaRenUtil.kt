/*
 * Downloads a gzip-compressed devices XML from a host picked by environment and writes it
 * decompressed to app-private storage. It also builds an HTTP user-agent string from the package
 * name, version and system agent, and checks for a connected active network. The public helpers
 * are static through JvmStatic and share only the logger. closeQuietly is used only on the
 * download's failure path.
 */
package com.garmin.device.ciq.http.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import com.garmin.connectenvironment.ConnectEnvironment
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.BufferedInputStream
import java.io.Closeable
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.net.URLConnection
import java.util.Locale
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream

object JaldaRenUtil {

    enum class DownloadDevicesXmlStatus {
        SUCCESS,
        FAILURE
    }

    @JvmField
    val logger: Logger = LoggerFactory.getLogger("CIQReq#JaldaRenUtil")

    @JvmStatic
    fun downloadDevicesXml(context: Context, environment: ConnectEnvironment): DownloadDevicesXmlStatus {
        var inputStream: InputStream? = null
        var inputStreamBuff: BufferedInputStream
        var outputStream: FileOutputStream? = null
        var gzInputStream: GZIPInputStream? = null
        val buff1 = ByteArray(1024)
        try {
            // The China environment selects its own host, and every other environment uses the
            // default host.
            val url = "${if (environment == ConnectEnvironment.CHINA) "https://static.vendor-cn.example" else "https://static.vendorcdn.example"}/com.vendor.apps/devices.xml.gz"
            // Firebase Performance instruments the connection before it is read, and the cast
            // restores the URLConnection type.
            inputStream = (FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection).getInputStream()
            inputStreamBuff = BufferedInputStream(inputStream)
            // MODE_PRIVATE replaces any existing file of this name rather than appending to it.
            outputStream = context.openFileOutput("jaldaren_devices.xml", Context.MODE_PRIVATE)
            gzInputStream = GZIPInputStream(inputStreamBuff)
            var len: Int
            len = gzInputStream.read(buff1)
            // Copies up to 1024 bytes per pass until read returns -1 at the end of the stream.
            while (len > 0) {
                outputStream.write(buff1, 0, len)
                len = gzInputStream.read(buff1)
            }
            // Closing the gzip stream also closes the buffered and network streams beneath it.
            gzInputStream.close()
            outputStream.close()
        } catch (e: Exception) {
            logger.error("downloadDevicesXml", e)
            closeQuietly(gzInputStream)
            closeQuietly(outputStream)
            closeQuietly(inputStream)
            return DownloadDevicesXmlStatus.FAILURE
        }
        return DownloadDevicesXmlStatus.SUCCESS
    }

    /**
     * Logs rather than rethrows, so a failing close does not stop the later streams from being
     * closed.
     */
    private fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            logger.error("closeQuietly", e)
        }
    }

    @JvmStatic
    fun getUserAgent(ctx: Context): String {
        var version = ""
        val pkg = ctx.packageName

        try {
            val pInfo = ctx.packageManager.getPackageInfo(pkg, 0)
            // If the package lookup throws, the version stays empty.
            version = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            logger.error("getUserAgent", e)
        }

        var userAgent = System.getProperty("http.agent")
        if (userAgent != null) {
            // Strip non-ASCII characters from the system agent
            userAgent = Pattern.compile("[^\\p{ASCII}]").matcher(userAgent).replaceAll("")
        }
        // Example: package a.b at version 1.2 gives "app-a.b:1.2
        // lib-com.garmin.device.ciq.http:3.1.0" followed by the agent, or by "null" when the
        // http.agent property is unset.
        return String.format(Locale.ENGLISH, "app-%s:%s lib-%s:%s %s", pkg, version, "com.garmin.device.ciq.http", "3.1.0", userAgent)
    }

    /**
     * Returns true if the context is non-null and there is a connected active network.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return !(activeNetworkInfo == null || !activeNetworkInfo.isConnected)
    }
}
