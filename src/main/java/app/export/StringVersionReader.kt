/*
 * Reads the numeric version field from a JSON strings file and returns -1 when the file is empty,
 * the field is absent or not numeric, or the text is not valid JSON.
 */
package app.export

import java.io.File
import org.json.JSONException
import org.json.JSONObject

internal class StringVersionReader(
    private val file: File
) {
    suspend operator fun invoke(): Float {
        logDebug("readStringVersion: Started")

        var stringVersion = -1f
        try {
            val fileValue = DeviceStorage.readStorageFile(file)
            if (fileValue.length > 0) {
                val strings = JSONObject(fileValue)
                // A file containing version 2.5 gives 2.5f; the narrowing from double to float can
                // lose precision.
                stringVersion = strings.optDouble("version", -1.0).toFloat()
            }
            logDebug("readStringVersion: string version in internal storage is $stringVersion")
        } catch (e: JSONException) {
            logError("readStringVersion: Exception - $e")
        }
        return stringVersion
    }
}
