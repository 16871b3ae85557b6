package app.dsl.transform

import app.util2.DynamicSettingsLogger
import java.util.ConcurrentModificationException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The two capability flags are fixed at construction and are written into every encoded result.
 */
class DeviceSettingsTransform(@JvmField val isDeviceMusicCapable: Boolean,
                              @JvmField val solarIntensityCapable: Boolean
) : DataTransform {
    /**
     * encode takes in the device settings as a JSON string, marks the feature setup as
     * incomplete, adds the music and solar intensity capabilities and keys the supported
     * languages and audio prompt dialects.
     *
     * @param base64EncodedSettings - JSON string, before modification.
     * @return JSON string, representing a DeviceSettings object.
     */
    override fun encode(base64EncodedSettings: String): String {
        try {
            // The input is parsed as plain JSON text. On any failure the changed object is
            // discarded and the input is returned unchanged.
            val deviceSettingsObject = JSONObject(base64EncodedSettings)
            // Setup is always marked incomplete on encode, whatever the input held.
            deviceSettingsObject.put("isFeatureSetupComplete", false)
            deviceSettingsObject.put("isDeviceMusicCapable", isDeviceMusicCapable)
            deviceSettingsObject.put("solarIntensityCapable", solarIntensityCapable)
            // Either helper throwing on malformed entries abandons the whole encode, including the
            // flags already added above.
            keyLanguagesByName(deviceSettingsObject)
            keyAudioPromptDialects(deviceSettingsObject)
            log.logDebug("encoded device settings with feature complete.")
            return deviceSettingsObject.toString()
        } catch (e: JSONException) {
            log.logError("encode failed with $e", null)
        } catch (e: ConcurrentModificationException) {
            log.logError("encode failed with $e", null)
        }
        return base64EncodedSettings
    }

    /**
     * decode takes in a deviceSettings JSON string, removes the values added by encode
     * and converts the supported languages back into an array.
     *
     * @param deviceSettings - JSON string, before modification.
     * @return JSON string, representing a DeviceSettings object.
     */
    override fun decode(deviceSettings: String): String {
        try {
            val deviceSettingsObject = JSONObject(deviceSettings)
            // Removes the three flags added by encode and turns supportedLanguages back into an
            // array. keyedSupportedAudioPromptDialects is left in place.
            deviceSettingsObject.remove("isFeatureSetupComplete")
            deviceSettingsObject.remove("isDeviceMusicCapable")
            deviceSettingsObject.remove("solarIntensityCapable")
            languagesObjectToArray(deviceSettingsObject)
            log.logDebug("decoded device settings with feature complete.")
            return deviceSettingsObject.toString()
        } catch (e: JSONException) {
            log.logError("decode failed with $e", null)
        } catch (e: ConcurrentModificationException) {
            log.logError("decode failed with $e", null)
        }
        return deviceSettings
    }

    companion object {
        @JvmField
        val log = DynamicSettingsLogger("DSL-DeviceSettingsDataTransform", "")

        /**
         * Convert a JSONObject that represents supported languages into a JSONArray, leaving the
         * rest of the JSONObject unchanged. E.g., from this JSONObject:
         *
         *
         * {
         * "supportedLanguages": {
         * "English": "ENGLISH",
         * "Español": "SPANISH"
         * }
         * }
         *
         *
         * to this JSONObject:
         *
         *
         * {
         * "supportedLanguages": [
         * {
         * "name": "English",
         * "id": "ENGLISH"
         * },
         * {
         * "name": "Español",
         * "id": "SPANISH"
         * }
         * ]
         * }
         *
         * @param json containing a JSON object which represents "supportedLanguages".
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun languagesObjectToArray(json: JSONObject) {
            // optJSONObject yields null when the key is missing or already holds an array, so an
            // array is left as it is.
            val supportedLanguages = json.optJSONObject("supportedLanguages")
            supportedLanguages?.let {
                val languages = JSONArray()
                val iterator = supportedLanguages.keys()
                while (iterator.hasNext()) {
                    val name = iterator.next()
                    val id = supportedLanguages.getString(name)
                    val language = JSONObject()
                    language.put("id", id)
                    language.put("name", name)
                    languages.put(language)
                }
                json.put("supportedLanguages", languages)
            }
        }

        /**
         * Convert a JSONArray that represents supported languages into a JSONObject, leaving the
         * rest of the JSONObject unchanged. E.g., from this JSONObject:
         *
         *
         * {
         * "supportedLanguages": [
         * {
         * "name": "English",
         * "id": "ENGLISH"
         * },
         * {
         * "name": "Español",
         * "id": "SPANISH"
         * }
         * ]
         * }
         *
         *
         * to this JSONObject:
         *
         *
         * {
         * "supportedLanguages": {
         * "English": "ENGLISH",
         * "Español": "SPANISH"
         * }
         * }
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun keyLanguagesByName(deviceSettings: JSONObject) {
            // optJSONArray yields null when the key is missing or already holds an object, so this
            // is a no-op then. If two entries share a name, the last id wins. A missing id or name
            // throws JSONException.
            val supportedLanguages = deviceSettings.optJSONArray("supportedLanguages")
            supportedLanguages?.let {
                val idByName = JSONObject()
                for (i in 0 until supportedLanguages.length()) {
                    val language = supportedLanguages.getJSONObject(i)
                    val id = language.getString("id")
                    val name = language.getString("name")
                    idByName.put(name, id)
                }
                deviceSettings.put("supportedLanguages", idByName)
            }
        }

        /**
         * Convert a JSONArray that represents supported audio prompt dialects into a JSONObject
         * with its values as keys, leaving the rest of the JSONObject unchanged. E.g., from
         * this JSONObject:
         *
         *
         * {
         * "supportedAudioPromptDialects": [
         * "Castilian",
         * "Neutral",
         * "Mexico",
         * "Argentina"
         * ]
         * }
         *
         *
         * to this JSONObject:
         *
         *
         * {
         * "keyedSupportedAudioPromptDialects": {
         * "Castilian": "Castilian",
         * "Neutral": "Neutral",
         * "Mexico": "Mexico",
         * "Argentina": "Argentina"
         * }
         * }
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun keyAudioPromptDialects(deviceSettingsObject: JSONObject) {
            // The original array is kept, and the keyed copy is stored under a separate key.
            val supportedAudioPromptDialectsJsonArray: JSONArray? =
                deviceSettingsObject.optJSONArray("supportedAudioPromptDialects")
            supportedAudioPromptDialectsJsonArray?.let {
                val keyedSupportedAudioPromptDialectsJsonObject = JSONObject()
                val length = supportedAudioPromptDialectsJsonArray.length()
                // For an empty array the range 0..-1 is empty, and an empty object is still
                // stored.
                for (i in 0..length - 1) {
                    val currentAudioPromptDialect =
                        supportedAudioPromptDialectsJsonArray.getString(i)
                    currentAudioPromptDialect?.let {
                        // Each dialect is its own key and value, so duplicates collapse into one
                        // entry.
                        keyedSupportedAudioPromptDialectsJsonObject.put(
                            currentAudioPromptDialect,
                            currentAudioPromptDialect
                        )
                    }
                }
                deviceSettingsObject.put(
                    "keyedSupportedAudioPromptDialects",
                    keyedSupportedAudioPromptDialectsJsonObject
                )
            }
        }
    }
}
