package app.image

import android.content.Context
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Asks GSUP for the strings update of a device and stores the download url and the version of the
 * first update in the given references.
 */
class GsupMetadataFetcher(
    private val api: UpdateService,
    private val unitId: Long,
    private val partNumber: String,
    private val baseUrl: String,
    private val downloadUrlRef: Ref.ObjectRef<String>,
    private val versionRef: Ref.FloatRef,
    private val context: Context,
) {
    /**
     * The refs keep the caller's values unless the first update carries deliverable.downloadUrl.
     * The url is assigned before the version is parsed, so a bad version leaves the new url with
     * the old version.
     */
    suspend fun fetch() {
        try {
            api.getProductUpdates(unitId, partNumber).execute()
        } catch (e: IOException) {
            LocalizedStringBundle.logger.logLoggerError(
                "fetchGSUPStringsMetaData: error getting string update version from: " +
                        baseUrl + ", exception: " + e,
            )
            // An IOException yields null, so the run block is skipped and neither ref changes.
            null
        }?.run {
            // Use the response body if present, else do not proceed
            val root = body() ?: return
            LocalizedStringBundle.logger.logDebug(
                "fetchGSUPStringsMetaData: response received from GSUP $root",
            )
            //  Get the first element (updates::Array[0]) in the response, if possible.
            val update = root.get("updates")?.takeIf { it.isJsonArray }?.asJsonArray?.takeIf { it.size() > 0 }?.firstOrNull()
                ?.asJsonObject
            // If received, update the download url and version which could be parsed from the
            // response, else keep the default values
            if (update != null) {
                try {
                    downloadUrlRef.element = update.get("deliverable").asJsonObject.get("downloadUrl").asString
                    versionRef.element = update.get("version").asFloat
                    // The check-in time is written only after both the url and the version were
                    // parsed.
                    LocalizedStringBundle.writeGSUPCheckInTime(context, unitId)
                } catch (e: IllegalStateException) {
                    LocalizedStringBundle.logger.logLoggerError("Unable to parse GSUP response $e")
                } catch (e: ClassCastException) {
                    LocalizedStringBundle.logger.logLoggerError("Unable to cast GSUP response $e")
                } catch (e: NullPointerException) {
                    LocalizedStringBundle.logger.logLoggerError("Unable to parse GSUP response $e")
                }
            }
        }
    }
}
