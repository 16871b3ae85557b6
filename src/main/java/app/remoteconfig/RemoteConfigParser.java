package app.remoteconfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import org.slf4j.Logger;

/**
 * conditionNames must be set before parsing, because resolveValue reads it without a null check.
 */
public final class RemoteConfigParser {
    public static final Logger logger = RemoteConfigUtil.getLogger("RemoteConfigParser");
    public ArrayList conditionNames;

    /**
     * Maps each parameter name to its resolved string. Returns null when the JSON is malformed,
     * lacks "parameters", or any parameter entry is not an object.
     */
    public final HashMap parseParameters(String str) {
        HashMap map = new HashMap();
        try {
            JSONObject jSONObject = new JSONObject(str).getJSONObject("parameters");
            Iterator itKeys = jSONObject.keys();
            while (itKeys.hasNext()) {
                String str2 = (String) itKeys.next();
                map.put(str2, resolveValue(jSONObject.getJSONObject(str2)));
            }
            return map;
        } catch (JSONException e) {
            logger.error("parse", e);
            return null;
        }
    }

    /**
     * The winning value is taken from the matching condition latest in conditionNames, else from
     * defaultValue, else "". For example, with conditionNames [a, b] and conditionalValues for
     * both, b's value is used.
     */
    public final String resolveValue(JSONObject jSONObject) {
        JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("defaultValue");
        ArrayList arrayList = this.conditionNames;
        JSONObject conditionalValue = null;
        if (arrayList.size() > 0) {
            JSONObject conditionalValues = jSONObject.optJSONObject("conditionalValues");
            if (conditionalValues != null) {
                Iterator itKeys = conditionalValues.keys();
                int i = -1;
                // The matching condition that comes last in conditionNames wins.
                while (itKeys.hasNext()) {
                    String str = (String) itKeys.next();
                    // Names not in conditionNames give -1, so they never replace the initial -1.
                    int iLastIndexOf = arrayList.lastIndexOf(str);
                    if (iLastIndexOf > i) {
                        conditionalValue = conditionalValues.optJSONObject(str);
                        i = iLastIndexOf;
                    }
                }
            }
        }
        if (conditionalValue != null) {
            jSONObjectOptJSONObject = conditionalValue;
        }
        // A chosen object without "value" yields "" from optString.
        return jSONObjectOptJSONObject != null ? jSONObjectOptJSONObject.optString("value") : "";
    }
}
