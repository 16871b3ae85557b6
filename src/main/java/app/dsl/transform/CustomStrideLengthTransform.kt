package app.dsl.transform

import app.util2.DynamicSettingsLogger
import java.util.ConcurrentModificationException
import org.json.JSONException
import org.json.JSONObject

/**
 * Custom stride length data transform.
 */
class CustomStrideLengthTransform : DataTransform {

    /**
     * Encode a walking custom stride setting.
     * Marks the custom stride as enabled, or as disabled when any of its values is null,
     * and nests it within a walking parameter.
     *
     * @param jsonObject - JSON object representing a walking custom stride.
     * @return new JSON object representing the walking custom stride.
     */
    override fun encode(jsonObject: String): String {
        try {
            val walkingObject = JSONObject()
            val customStrideObject = JSONObject(jsonObject)
            // check for any null value.
            val keyIter = customStrideObject.keys()
            // Becomes true at the first key whose value is JSON null, and the loop stops there.
            var isEmpty = false
            while (keyIter.hasNext()) {
                val value = customStrideObject.isNull(keyIter.next())
                if (value) {
                    isEmpty = true
                    break
                }
            }
            // Any null value disables the whole stride. A null unitKey is set to "meter", so even
            // a disabled stride carries a unit. Example: {"unitKey":null,"distance":null} becomes
            // {"unitKey":"meter","distance":null,"isEnabled":false}.
            if (isEmpty) {
                customStrideObject.put("isEnabled", false)
                if (customStrideObject.isNull("unitKey")) {
                    customStrideObject.put("unitKey", "meter")
                }
            } else {
                customStrideObject.put("isEnabled", true)
            }
            walkingObject.put("walking", customStrideObject)
            if (!isEmpty) {
                log.logDebug("encoded walking custom stride.")
            }
            return walkingObject.toString()
        }  catch (e: JSONException) {
            log.logError("encode failed with " + e + ".", null)
            // On failure the input is returned as it came, without the "walking" wrapper.
            return jsonObject
        } catch (e: ConcurrentModificationException) {
            log.logError("encode failed with " + e + ".", null)
            return jsonObject
        }
    }

    /**
     * Decode a walking custom stride.
     * Returns an empty custom stride when the custom stride is disabled or incomplete,
     * otherwise calculates the stride length.
     *
     * @param jsonObjectWithWalking - JSON object with a walking custom stride.
     * @return new JSON object representing a walking custom stride.
     */
    override fun decode(jsonObjectWithWalking: String): String {
        var dslJsonObject = jsonObjectWithWalking
        try {
            val jsonObject = JSONObject(jsonObjectWithWalking)
            // A missing "walking" key makes get throw, so the input is returned unchanged.
            val walkingObject = jsonObject["walking"] as? JSONObject
            if (walkingObject != null) {
                // A missing isEnabled counts as disabled.
                val isEnabled = walkingObject.optBoolean("isEnabled", false)
                if (!isEnabled) {
                    // An empty custom stride clears the setting.
                    return emptyStride().toString()
                }
                // The -1 defaults make a missing value fail the positive check below, which also
                // keeps steps from being zero in the division. Example: distance 1500 over steps
                // 2000 gives stepLength 0.75.
                val distance = walkingObject.optDouble("distance", -1.0)
                val steps = walkingObject.optDouble("steps", -1.0)
                if (distance > 0.0 && steps > 0.0) {
                    walkingObject.put("stepLength", distance / steps)
                } else {
                    // An empty custom stride clears the setting.
                    return emptyStride().toString()
                }
            }
            // isEnabled is only used between encode and decode, so it is stripped from the result.
            walkingObject?.remove("isEnabled")
            log.logDebug("decoded walking custom stride.")
            dslJsonObject = walkingObject.toString()
        } catch (e: JSONException) {
            log.logError("decode failed with " + e + ".", null)
        } catch (e: ConcurrentModificationException) {
            log.logError("decode failed with " + e + ".", null)
        }
        return dslJsonObject
    }

    companion object {
        @JvmField
        val log = DynamicSettingsLogger("DSL-CustomStrideLengthDataTransform", "")
        /**
         * Frame the empty custom stride object used to clear the custom stride.
         * @return empty custom stride object.
         * @throws JSONException when failed to encode an empty custom stride.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun emptyStride(): JSONObject {
            // Every field is present with an explicit JSON null instead of being omitted. There is
            // no "walking" wrapper and no isEnabled.
            log.logDebug("frameEmptyCustomStrideObject: Empty custom stride." )
            val emptyStrideJson = JSONObject()
            emptyStrideJson.put("unitKey", JSONObject.NULL)
            emptyStrideJson.put("userID", JSONObject.NULL)
            emptyStrideJson.put("distance", JSONObject.NULL)
            emptyStrideJson.put("steps", JSONObject.NULL)
            emptyStrideJson.put("stepLength", JSONObject.NULL)
            return emptyStrideJson
        }
    }
}
