/*
 * Keeps a registry of notification action flags keyed by package name, seeded with a "default"
 * entry. loadDynamically parses a JSON array and adds or replaces Customized entries in the shared
 * companion map. getBy later returns the entry for a package, or the captured default. A load
 * therefore changes what every later lookup returns.
 */
package com.garmin.android.gncs.actionhandler

import org.json.JSONArray
import org.json.JSONException

interface ActionSettings {

    /**
     * Fallback flag set: dismiss, block and prefer-wearable are on, and the other three are off.
     */
    data class Default(
        override var addDismissAppAction: Boolean = true,
        override var addBlockAppAction: Boolean = true,
        override var preferWearableActions: Boolean = true,
        override var onlyUseWearableActions: Boolean = false,
        override var useSimpleActions: Boolean = false,
        override var forceSilentWhenDoNotDisturb: Boolean = false
    ) : ActionSettings

    /**
     * Has no defaults, so every flag must be supplied, here from one JSON row.
     */
    data class Customized(
        override var addDismissAppAction: Boolean,
        override var addBlockAppAction: Boolean,
        override var preferWearableActions: Boolean,
        override var onlyUseWearableActions: Boolean,
        override var useSimpleActions: Boolean,
        override var forceSilentWhenDoNotDisturb: Boolean
    ) : ActionSettings

    var addDismissAppAction: Boolean
    var addBlockAppAction: Boolean
    var preferWearableActions: Boolean
    var onlyUseWearableActions: Boolean
    var useSimpleActions: Boolean
    var forceSilentWhenDoNotDisturb: Boolean

    companion object {
        private const val DEFAULT = "default"

        private const val ADD_DISMISS_APP_ACTION = "addDismissAppAction"
        private const val ADD_BLOCK_APP_ACTION = "addBlockAppAction"
        private const val PREFER_WEARABLE_ACTIONS = "preferWearableActions"
        private const val ONLY_USE_WEARABLE_ACTIONS = "onlyUseWearableActions"
        private const val USE_SIMPLE_ACTIONS = "useSimpleActions"
        private const val FORCE_SILENT_WHEN_DO_NOT_DISTURB = "forceSilentWhenDoNotDisturb"

        /**
         * Keys are non-null package names, so looking up a null name never matches an entry.
         */
        private val actionHandlersSettings = mutableMapOf<String, ActionSettings>(
            DEFAULT to Default()
        )

        // Captured once, so a dynamically loaded "default" entry does not replace it
        @JvmStatic
        val default: ActionSettings = actionHandlersSettings[DEFAULT]!!

        @JvmStatic
        fun getBy(packageName: String?): ActionSettings {
            // Null or unknown names fall through to the captured default.
            actionHandlersSettings[packageName]?.let { return it }
            return default
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun loadDynamically(json: String) {
            // The whole string is parsed before the map is touched, so a JSONException leaves the
            // registry unchanged.
            val jsonArray = JSONArray(json)
            val count = jsonArray.length()
            for (index in 0 until count) {
                val row = jsonArray.optJSONObject(index)

                val packageName = row.optString("packageName")
                // optBoolean yields false for a missing or non-boolean key. A row giving only a
                // packageName therefore gets all six flags false, unlike Default.
                val addDismissAppAction = row.optBoolean(ADD_DISMISS_APP_ACTION)
                val addBlockAppAction = row.optBoolean(ADD_BLOCK_APP_ACTION)
                val preferWearableActions = row.optBoolean(PREFER_WEARABLE_ACTIONS)
                val onlyUseWearableActions = row.optBoolean(ONLY_USE_WEARABLE_ACTIONS)
                val useSimpleActions = row.optBoolean(USE_SIMPLE_ACTIONS)
                val forceSilentWhenDoNotDisturb = row.optBoolean(FORCE_SILENT_WHEN_DO_NOT_DISTURB)
                // optString returns "" when packageName is absent, so such rows are skipped. For a
                // repeated name, the later row overwrites the earlier one.
                if (packageName.isNotEmpty()) {
                    actionHandlersSettings[packageName] = Customized(
                        addDismissAppAction,
                        addBlockAppAction,
                        preferWearableActions,
                        onlyUseWearableActions,
                        useSimpleActions,
                        forceSilentWhenDoNotDisturb
                    )
                }
            }
        }
    }
}
