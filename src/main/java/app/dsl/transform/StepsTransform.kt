package app.dsl.transform

import app.util2.DynamicSettingsLogger
import java.util.ConcurrentModificationException
import org.json.JSONException
import org.json.JSONObject

/**
 * Steps data transform.
 */
class StepsTransform : DataTransform {
    /**
     * encode takes in a Steps JSON object and adds isAutoGoalEnabled,
     * which is true when the user goal is 0.
     *
     * @param steps - JSON string upon entry
     * @return JSON string, representing the steps settings.
     */
    override fun encode(steps: String): String {
        try {
            val encodedSteps = JSONObject(steps)
            // optInt returns 0 for a missing or non-numeric userGoal, so those cases also count as
            // auto goal. Example: userGoal 8000 gives false.
            val isAutoGoalEnabled = encodedSteps.optInt("userGoal") == 0
            encodedSteps.put("isAutoGoalEnabled", isAutoGoalEnabled)
            log.logDebug("Encoded Steps Data.")
            return encodedSteps.toString()
        } catch (e: JSONException) {
            log.logError("encode failed with " + e + ".", null)
        } catch (e: ConcurrentModificationException) {
            log.logError("encode failed with " + e + ".", null)
        }
        // On failure the input text is returned unchanged.
        return steps
    }

    /**
     * decode takes in a encodedSteps JSON object and
     * replaces isAutoGoalEnabled by the user goal.
     *
     * @param encodedSteps - JSON string, before modification.
     * @return JSON string, representing the steps settings.
     */
    override fun decode(encodedSteps: String): String {
        try {
            val encodedStepsObject = JSONObject(encodedSteps)
            // A missing isAutoGoalEnabled reads as false, which leaves userGoal exactly as it
            // came.
            val isAutoGoalEnabled = encodedStepsObject.optBoolean("isAutoGoalEnabled")
            // User goal = 0 means auto goal is enabled for this steps setting.
            if (isAutoGoalEnabled) {
                encodedStepsObject.put("userGoal", 0)
            }
            // isAutoGoalEnabled is expressed by the user goal only.
            encodedStepsObject.remove("isAutoGoalEnabled")
            log.logDebug("Decoded Steps Data.")
            return encodedStepsObject.toString()
        } catch (e: JSONException) {
            log.logError("decode failed with " + e + ".", null)
        } catch (e: ConcurrentModificationException) {
            log.logError("decode failed with " + e + ".", null)
        }
        return encodedSteps
    }

    companion object {
        @JvmField
        val log = DynamicSettingsLogger("DSL-StepsDataTransform", "")
    }
}
