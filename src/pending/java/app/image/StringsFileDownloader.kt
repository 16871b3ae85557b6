/*
 * Reads the device's part number, then, if the network check passes, builds a Retrofit client for
 * the device-software endpoint and runs GsupMetadataFetcher on the IO dispatcher. The fetcher
 * reports only by writing into the Ref holders created here, which are copied back into locals
 * after fetch returns. Returns null when the part number cannot be read; otherwise returns a
 * ConsentFeatureAction holding whatever url and version were obtained, or the defaults.
 */
package app.image

import com.garmin.gfdi.protobuf.ProtobufException
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import android.content.Context
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Gets the part number from the device and asks GSUP for the download url and the version of the
 * latest strings.
 */
class StringsFileDownloader(
    private val deviceId: String,
    private val partKey: String,
    private val unitId: Long,
    private val baseUrl: String,
    private val context: Context,
) {
    /**
     * This method returns both the download url and the latest version of strings available.
     */
    suspend fun download(): ConsentFeatureAction? {
        var downloadUrl: String? = null
        // -1f is the version reported when none is parsed, so being offline or getting an empty
        // updates array yields a null url with version -1.0.
        var stringVersion = -1f
        // IllegalStateException and ProtobufException from the device read both become null here,
        // so they reach the same early return as a missing part number.
        val partNumber: String? = try {
            LocalizedStringBundle.fetchDevicePartNumber(deviceId, partKey)
        } catch (e: IllegalStateException) {
            LocalizedStringBundle.logger.logLoggerError(
                "Caught exception fetching part number",
                e,
            )
            null
        } catch (e: ProtobufException) {
            LocalizedStringBundle.logger.logLoggerError(
                "Caught exception fetching part number",
                e,
            )
            null
        }

        if (partNumber == null) {
            LocalizedStringBundle.logger.logLoggerError(
                "downloadStringsFile: Could not get part number from device",
            )
            return null
        }

        LocalizedStringBundle.logger.logDebug(
            "downloadStringsFile: received string data from device for Unit Id: $unitId. Call " +
                    "GSUP to get the string meta data.",
        )

        // Query GSUP to get the metadata.

        LocalizedStringBundle.logger.logDebug(
            "callGSUP: making server call for meta data...",
        )

        // server url
        val url = "$baseUrl/api/device-software/"

        // When this check fails, the GSUP call is skipped entirely and the defaults are returned.
        if (com.bumptech.glide.isNetworkConnected(context).not()) {
            LocalizedStringBundle.logger.logLoggerError(
                "fetchGSUPStringsMetaData: No internet. So cannot get GSUP data. Either use local storage or device " + "fall back text.",
            )
        } else {
            // The lenient Gson instance accepts loosely formed JSON when the response body is
            // converted.
            val api = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create()))
                .build()
                .create(UpdateService::class.java)

            withContext(Dispatchers.IO) {
                // The ObjectRef element starts out null, so downloadUrl stays null unless the
                // fetcher assigns a url.
                val downloadUrlRef = Ref.ObjectRef<String>()
                val versionRef = Ref.FloatRef()
                // Seeding the holder keeps -1 when the fetcher leaves it untouched; a fresh
                // FloatRef would otherwise report 0.
                versionRef.element = stringVersion
                GsupMetadataFetcher(
                    api = api,
                    unitId = unitId,
                    partNumber = partNumber,
                    baseUrl = url,
                    downloadUrlRef = downloadUrlRef,
                    versionRef = versionRef,
                    context = context,
                ).fetch()
                downloadUrl = downloadUrlRef.element
                stringVersion = versionRef.element
            }
        }
        LocalizedStringBundle.logger.logDebug(
            "fetchGSUPStringsMetaData: Call GSUP - response \n" +
                    " download url: ${downloadUrl} \n version: $stringVersion",
        )
        return ConsentFeatureAction(downloadUrl, stringVersion)
    }
}
