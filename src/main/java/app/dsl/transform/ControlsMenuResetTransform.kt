/*
 * Wraps a JSON array of integers under the "controlsMenuReset" key on encode, and passes decoded
 * values through unchanged.
 */
package app.dsl.transform

import app.util2.DynamicSettingsLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ControlsMenuResetTransform : DataTransform {
    /**
     * For example, "[3,7]" becomes {"controlsMenuReset":[3,7]}; input that does not parse as a
     * JSON array is logged and yields an empty string.
     */
    override fun encode(jsonArrayWithIntegers: String): String {
        return try {
            val idsArray = JSONArray(jsonArrayWithIntegers)
            val frameArray = JSONObject()
            frameArray.put("controlsMenuReset", idsArray)
            log.logDebug("encoded controls menu reset.")
            frameArray.toString()
        } catch (e: JSONException) {
            log.logbackError("encode failed with $e.")
            ""
        }
    }

    /**
     * Returns its input as is, so decoding does not remove the wrapping that encode adds.
     */
    override fun decode(controlsMenuResetObject: String): String {
        return controlsMenuResetObject
    }

    companion object {
        @JvmField
        val log = DynamicSettingsLogger("DSL-ControlsMenuResetDataTransform", "")
    }
}
