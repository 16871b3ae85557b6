/*
 * Room type converters that map notification fields to column values and back: booleans become 0
 * or 1, enums become their names, and lists of image URIs or actions become JSON array strings.
 * Each reader logs the problem and returns a default (OTHER, DNS or an empty list) when the stored
 * value is null, unknown or malformed, instead of throwing.
 */
package com.garmin.android.gncs.persistence

import app.notification.AppLog.logException

import android.net.Uri

import androidx.room.TypeConverter

import com.garmin.android.gncs.GNCSNotificationInfo.NotificationStatus
import com.garmin.android.gncs.GNCSNotificationInfo.NotificationType

import org.json.JSONArray
import org.json.JSONObject

class GNCSConverters {
    @TypeConverter
    fun hasLargeIconToInt(hasLargeIcon: Boolean): Int {
        return if (hasLargeIcon) 1 else 0
    }

    @TypeConverter
    fun intToHasLargeIcon(value: Int): Boolean {
        // Only exactly 1 reads as true; 0, 2 or -1 all read as false.
        return value == 1
    }

    @TypeConverter
    fun fromNotificationTypeValue(value: String?): NotificationType {
        return try {
            // valueOf throws for a name that is not in the enum, which lands in the catch and
            // yields OTHER.
            if (value != null) NotificationType.valueOf(value) else NotificationType.OTHER
        } catch (e: Exception) {
            logException(e, "GNCSConverters.fromNotificationTypeValue")
            NotificationType.OTHER
        }
    }

    @TypeConverter
    fun toNotificationType(type: NotificationType): String {
        return type.name
    }

    @TypeConverter
    fun fromNotificationStatusValue(value: String?): NotificationStatus {
        return try {
            // Same fallback pattern as the type converter, with DNS as the default for a null or
            // unknown name.
            if (value != null) NotificationStatus.valueOf(value) else NotificationStatus.DNS
        } catch (e: Exception) {
            logException(e, "GNCSConverters.fromNotificationStatusValue")
            NotificationStatus.DNS
        }
    }

    @TypeConverter
    fun toNotificationStatus(status: NotificationStatus): String {
        return status.name
    }

    @TypeConverter
    fun imagesToString(images: List<Uri>): String {
        // An empty list is stored as "" rather than "[]"; stringToImages returns an empty list for
        // either.
        if (images.isNullOrEmpty()) return ""

        return try {
            JSONArray().apply {
                images.forEach { put(it.toString()) }
            }.toString()
        } catch (e: Exception) {
            logException(e, "GNCSConverters.imagesToString")
            ""
        }
    }

    @TypeConverter
    fun stringToImages(imageString: String?): List<Uri> {
        if (imageString.isNullOrEmpty()) return emptyList()

        return try {
            val jsonArray = JSONArray(imageString)
            // Any parse error discards the whole list through the catch, not just the bad entry.
            buildList(capacity = jsonArray.length()) {
                for (i in 0 until jsonArray.length()) {
                    jsonArray.getString(i)?.let { add(Uri.parse(it)) }
                }
            }
        } catch (e: Exception) {
            logException(e, "GNCSConverters.stringToImages")
            emptyList()
        }
    }

    @TypeConverter
    fun actionsToString(actions: List<GNCSNotificationAction>): String {
        if (actions.isNullOrEmpty()) return ""

        return try {
            JSONArray().apply {
                actions.forEach { action ->
                    put(JSONObject().apply {
                        put("id", action.id)
                        put("title", action.title)
                        put("requiresInput", action.requiresInput)
                        put("dismissAction", action.dismissAction)
                        // The enum name is stored so that stringToActions can rebuild it with
                        // valueOf; an unknown name on read empties the whole list.
                        put("actionType", action.actionType.name)
                    })
                }
            }.toString()
        } catch (e: Exception) {
            logException(e, "GNCSConverters.actionsToString")
            ""
        }
    }

    @TypeConverter
    fun stringToActions(actionString: String?): List<GNCSNotificationAction> {
        if (actionString.isNullOrEmpty()) return emptyList()

        return try {
            val jsonArray = JSONArray(actionString)
            // id, title and actionType are required, so a missing key throws JSONException and the
            // result is an empty list; requiresInput and dismissAction default to false.
            buildList(capacity = jsonArray.length()) {
                for (i in 0 until jsonArray.length()) {
                    // Arguments are passed by position, so their order must match the
                    // GNCSNotificationAction constructor, which takes actionType before
                    // dismissAction, unlike the key order written by actionsToString.
                    jsonArray.getJSONObject(i)?.let { jsonObject ->
                        add(GNCSNotificationAction(
                            jsonObject.getInt("id"),
                            jsonObject.getString("title"),
                            jsonObject.optBoolean("requiresInput", false),
                            GNCSNotificationAction.ActionType.valueOf(
                                jsonObject.getString("actionType")
                            ),
                            jsonObject.optBoolean("dismissAction", false)
                        ))
                    }
                }
            }
        } catch (e: Exception) {
            logException(e, "GNCSConverters.stringToActions")
            emptyList()
        }
    }

}
