package app.weather2

import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import com.garmin.net.weather.exception.FailedHttpRequestException
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import weather.request.DecodeContext
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import weather.WeatherService

/**
 * Base class for all Weather HTTP Request.
 * This class will create the HttpURLConnection
 * and convert its Input/Error stream to String.
 *
 * Subclass are responsible for implementing parseResponse() and buildUrl(). Parse response is
 * the
 * inverse of buildUrl(); it parses the result of buildUrl into the expected data type.
 *
 * @constructor Main Constructor that receives the [config] and the Request [location] (latitude, longitude).
 *
 */
abstract class WeatherHttpRequest(logTag: String, location: Location, protected val config: DecodeContext) {

    protected val logger: Logger = LoggerFactory.getLogger(logTag)

    /**
     * Coordinates are encoded once at construction; later changes to location do not affect the
     * URL.
     */
    protected val latitude: Long = WeatherService.encodeCoordinate(location.latitude)

    protected val longitude: Long = WeatherService.encodeCoordinate(location.longitude)

    private var connection: HttpURLConnection? = null

    /**
     * The API provided in the subclass's constructor should create a request and
     * pass it to this execute method.
     *
     * This method adds necessary headers, handles logging network errors, executing
     * the actual network request is delegated to [parseResponse].
     */
    fun execute(): Any? {

        val url = buildUrl()

        try {
            // This local shadows the property until the assignment below; the finally block sees
            // only the property.
            val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection

            logger.debug(url.toString())

            connection.connectTimeout = HTTP_TIMEOUT_MS
            connection.readTimeout = HTTP_TIMEOUT_MS
            connection.doInput = true

            setHeaders(connection)

            // Stored only after setHeaders returns, so if setHeaders throws, the finally block has
            // no connection from this call to disconnect.
            this.connection = connection

            return parseResponse(connection)

        } catch (e: Throwable) {
            // Every failure is logged and rethrown unchanged; buildUrl runs before the try, so its
            // MalformedURLException is not logged here.
            logger.error(null, e)
            throw e
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * Add header to the request.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun setHeaders(connection: HttpURLConnection) {
        connection.setRequestProperty("Authorization", "Bearer ${config.authorization}")
        connection.setRequestProperty("Connection", "Keep-Alive")
        connection.setRequestProperty("Cache-Control", "no-cache")
        connection.setRequestProperty("Accept-Language", config.locale)
        val ctx = config.context
        // API 33 and later take PackageInfoFlags; older levels take the int flags overload.
        val versionName: String = if (Build.VERSION.SDK_INT >= 33) {
            ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.PackageInfoFlags.of(0)).versionName
        } else {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
        }
        connection.setRequestProperty("X-Garmin-Paired-App-Version", "${ctx.packageName}:$versionName,weather-lib:8.0.0")

        // Optional device headers are sent only when the value is non-null.
        if (config.firmwareVersion != null)
            connection.setRequestProperty("X-Garmin-Firmware-Version", config.firmwareVersion)
        if (config.deviceSoftwarePartNumber != null)
            connection.setRequestProperty("X-Garmin-SW-Part-Number", config.deviceSoftwarePartNumber)
        if (config.unitId != null)
            connection.setRequestProperty("X-Garmin-Unit-ID", config.unitId)
    }

    companion object {

        private const val HTTP_TIMEOUT_MS = 10000

        /**
         * Reads an InputStream and convert it to a String.
         *
         * @param stream to read
         * @return value of the stream
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readStream(stream: InputStream): String {
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(InputStreamReader(stream))
                val tmp = StringBuilder()
                // readLine strips line breaks and nothing is added back, so "a\nb" becomes "ab".
                do {
                    val line = reader.readLine()
                    line?.let {
                        tmp.append(it)
                    }
                } while (line != null)

                return tmp.toString()
            } finally {
                reader?.close()
            }
        }

        /**
         * Utility method to read the [HttpURLConnection] InputStream and Error Stream.
         *
         * @param connection to read
         * @return if both InputStream and Error Stream are null then returns an empty String.
         */
        @JvmStatic
        fun readBody(connection: HttpURLConnection): String {

            // Errors reading either stream yield an empty part instead of propagating, so this
            // never throws from stream access.
            val success: String = try {
                val inputStream = connection.inputStream
                if (inputStream != null) readStream(inputStream) + "\n" else ""
            } catch (_: Throwable) {
                ""
            }

            val failure: String = try {
                val errorStream = connection.errorStream
                if (errorStream != null) readStream(errorStream) else ""
            } catch (_: Throwable) {
                ""
            }

            // A newline follows the input body only when that stream existed: input "ok" and error
            // "bad" give "ok\nbad".
            return success + failure
        }
    }

    @Throws(FailedHttpRequestException::class, IOException::class)
    abstract fun parseResponse(connection: HttpURLConnection): Any?

    @Throws(MalformedURLException::class)
    abstract fun buildUrl(): URL
}
