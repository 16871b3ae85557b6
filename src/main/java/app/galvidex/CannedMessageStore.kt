/*
 * Persists canned reply lists as JSON arrays in shared preferences, one entry per page type and
 * unit id. Load and save build the same key, so a later load for that unit and page type returns
 * the list that was saved.
 */
package app.galvidex

import com.garmin.android.apps.dive.devices.textResponses.TextReplyItem
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponseActiveOptionsActivity
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object CannedMessageStore {
    fun loadCannedMessages(unitId: Long, state: TextResponseActiveOptionsActivity.PageType): MutableList<TextReplyItem> {
        val key = "DeviceCannedMessages-$state-$unitId"
        // A missing key, or a null result, falls back to an empty JSON array, so the load returns
        // an empty list rather than failing.
        val json = CannedMessagePrefs.prefs.getString(key, "[]") ?: "[]"
        return Json.decodeFromString<Array<TextReplyItem>>(json).toMutableList()
    }

    fun saveCannedMessages(unitId: Long, state: TextResponseActiveOptionsActivity.PageType, messageList: Array<TextReplyItem>) {
        val key = "DeviceCannedMessages-$state-$unitId"
        val json = Json.encodeToString(messageList)
        val editor = CannedMessagePrefs.prefs.edit()
        editor.putString(key, json)
        editor.apply()
    }
}
