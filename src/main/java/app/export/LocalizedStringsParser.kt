/*
 * Parses a localized strings file into a map from handle to string. The text comes from
 * DeviceStorage.readStorageFile and must be a JSON object whose translations array holds objects
 * with handle and string fields.
 */
package app.export

import java.io.File
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

internal class LocalizedStringsParser(
    private val file: File
) {
    private var translationDefinitions = HashMap<String, String?>()

    suspend operator fun invoke(): HashMap<String, String?> {
        logDebug("readLocalizedStringsFileData: Started")
        // The map is replaced on every call, so a map returned by an earlier call is never changed
        // afterwards.
        translationDefinitions = HashMap()
        val fileValue = DeviceStorage.readStorageFile(file)

        if (fileValue.length > 0) {
            try {
                val localizedStringJSON = JSONObject(fileValue)
                val translations = localizedStringJSON.optJSONArray("translations")
                // If translations is missing or is not an array, the result is an empty map and no
                // error is logged.
                if (translations != null) {
                    for (i in 0 until translations.length()) {
                        val entry = translations[i] as JSONObject
                        val handle = entry.getString("handle")
                        val string = entry.getString("string")
                        // Entries with an empty handle are dropped, and a repeated handle keeps
                        // the last string.
                        if (handle.length > 0) {
                            translationDefinitions[handle] = string
                        }
                    }
                }
                logDebug("readLocalizedStringsFileData: Completed")
            } catch (e: JSONException) {
                logError("readLocalizedStringsFileData: Exception - $e")
                // Invalid JSON or a missing handle or string field throws away the entries already
                // gathered, so the result is empty rather than partial.
                translationDefinitions = HashMap()
            }
        } else {
            logError("readLocalizedStringsFileData: Unable to get localized string.")
        }
        return translationDefinitions
    }
}
