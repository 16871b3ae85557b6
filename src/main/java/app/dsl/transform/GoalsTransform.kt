package app.dsl.transform

import app.util2.DynamicSettingsLogger
import java.util.ConcurrentModificationException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GoalsTransform : DataTransform {
    /**
     * encode takes in a JSONArray of goals with goalType and goalValue
     * and returns a JSONObject keyed by goal type.
     *
     * @param inGoals - JSON string representing goal array before encoding.
     * @return JSON object representing key-value pairs where
     * key = goal type and value = goal value.
     */
    override fun encode(inGoals: String): String {
        // Only HYDRATION, INTENSITY_MINUTES and FLOORS_CLIMBED are kept, and other goal types are
        // silently dropped. A repeated type keeps its last value.
        try {
            val goals = JSONArray(inGoals)
            val encodedGoalsJsonObject = JSONObject()
            for (i in 0 until goals.length()) {
                val goal = goals.getJSONObject(i)
                val goalType = goal.getString("goalType")
                // A missing or non-numeric goalValue throws, so the whole array is returned
                // unencoded.
                val goalValue = goal.getDouble("goalValue")
                when (goalType) {
                    "HYDRATION" -> encodedGoalsJsonObject.put("hydration", goalValue)
                    "INTENSITY_MINUTES" -> encodedGoalsJsonObject.put("intensityMinutes", goalValue)
                    "FLOORS_CLIMBED" -> encodedGoalsJsonObject.put("floorsClimbed", goalValue)
                }
            }
            log.logDebug("encoded goal settings.")
            return encodedGoalsJsonObject.toString()
        } catch (e: JSONException) {
            log.logError("encode failed with $e.", null)
        } catch (e: ConcurrentModificationException) {
            log.logError("encode failed with $e.", null)
        }
        return inGoals
    }

    /**
     * decode takes in a inGoals object of key-value pairs and converts it into a
     * JSONArray of goals with goalType and goalValue.
     *
     * @param inGoals - JSON object representing goals, before decoding
     * @return JSON array representing the goals.
     */
    override fun decode(inGoals: String): String {
        try {
            val encodedGoalsJsonObject = JSONObject(inGoals)
            // The output order is always intensity minutes, floors climbed, then hydration,
            // regardless of input order. Absent keys produce no entry. Example: {"hydration":2000}
            // gives one HYDRATION goal with value 2000.
            val decodedGoal = JSONArray()
            if (encodedGoalsJsonObject.has("intensityMinutes")) {
                val intensityMinutesJsonObject = JSONObject()
                intensityMinutesJsonObject.put("goalType", "INTENSITY_MINUTES")
                intensityMinutesJsonObject.put(
                    "goalValue",
                    encodedGoalsJsonObject.getDouble("intensityMinutes")
                )
                decodedGoal.put(intensityMinutesJsonObject)
            }
            if (encodedGoalsJsonObject.has("floorsClimbed")) {
                val floorsClimbedJsonObject = JSONObject()
                floorsClimbedJsonObject.put("goalType", "FLOORS_CLIMBED")
                floorsClimbedJsonObject.put(
                    "goalValue",
                    encodedGoalsJsonObject.getDouble("floorsClimbed")
                )
                decodedGoal.put(floorsClimbedJsonObject)
            }
            if (encodedGoalsJsonObject.has("hydration")) {
                val hydrationJsonObject = JSONObject()
                hydrationJsonObject.put("goalType", "HYDRATION")
                hydrationJsonObject.put("goalValue", encodedGoalsJsonObject.getDouble("hydration"))
                decodedGoal.put(hydrationJsonObject)
            }
            log.logDebug("decoded goal settings.")
            return decodedGoal.toString()
        } catch (e: JSONException) {
            log.logError("decode failed with $e.", null)
        } catch (e: ConcurrentModificationException) {
            log.logError("decode failed with $e.", null)
        }
        return inGoals
    }

    companion object {
        @JvmField
        val log = DynamicSettingsLogger("DSL-GoalsDataTransform", "")
    }
}
