/*
 * Turns a JSON document into a map from parameter name to a resolved string. The map takes each
 * parameter's value for the best-ranked condition in conditionNames, or its default value.
 * conditionNames must be set before parsing, or resolveValue throws NullPointerException.
 */
package app.remoteconfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import org.slf4j.Logger;

public final class RemoteConfigParser {
    public static final Logger logger = RemoteConfigUtil.getLogger("RemoteConfigParser");
    public ArrayList conditionNames;

    public final HashMap parseParameters(String json) {
        HashMap map = new HashMap();
        try {
            // If the top-level "parameters" object is missing, or a parameter is not an object, a
            // JSONException is thrown and the whole parse returns null, not a partial map.
            JSONObject parameters = new JSONObject(json).getJSONObject("parameters");
            Iterator names = parameters.keys();
            while (names.hasNext()) {
                String name = (String) names.next();
                map.put(name, resolveValue(parameters.getJSONObject(name)));
            }
            return map;
        } catch (JSONException e) {
            logger.error("parse", e);
            return null;
        }
    }

    /**
     * Falls back to defaultValue, and to "" if the parameter has no defaultValue. If
     * conditionNames is empty, conditional values are ignored. Example: with conditionNames [A, B]
     * and conditionalValues {A: {value: "y"}, B: {value: "x"}}, B has index 1, which beats A's 0,
     * so the result is "x".
     */
    public final String resolveValue(JSONObject parameter) {
        JSONObject chosenValue = parameter.optJSONObject("defaultValue");
        ArrayList conditionNames = this.conditionNames;
        JSONObject conditionalValue = null;
        if (conditionNames.size() > 0) {
            JSONObject conditionalValues = parameter.optJSONObject("conditionalValues");
            if (conditionalValues != null) {
                Iterator names = conditionalValues.keys();
                int bestIndex = -1;
                // The matching condition that comes last in conditionNames wins.
                while (names.hasNext()) {
                    String conditionName = (String) names.next();
                    // A condition not in the list gives -1, which never beats the starting
                    // bestIndex of -1, so it is ignored.
                    int conditionIndex = conditionNames.lastIndexOf(conditionName);
                    if (conditionIndex > bestIndex) {
                        conditionalValue = conditionalValues.optJSONObject(conditionName);
                        bestIndex = conditionIndex;
                    }
                }
            }
        }
        if (conditionalValue != null) {
            chosenValue = conditionalValue;
        }
        // optString returns "" when "value" is absent.
        return chosenValue != null ? chosenValue.optString("value") : "";
    }
}
