/*
 * Tracks how many media items were uploaded today by keeping a count and a last-upload timestamp
 * in preferences, and compares that count with a limit read from DiveUtil.
 * incrementDailyUploadCount adds to the count and stamps the time. isDailyLimitReached reads the
 * stamp, resets the count to zero when the stamp falls before the start of today, and otherwise
 * compares the count with the limit. Times come from TrueTime once it is initialized and from the
 * device clock otherwise.
 */
package com.garmin.android.apps.dive.util

import app.dive.util3.DiveUtil
import app.preferences.PreferencesUtil
import com.instacart.library.truetime.TrueTime
import java.text.SimpleDateFormat
import org.joda.time.DateTime

object MediaUploadPermissionUtil {

    enum class Keys(val value: String) {
        DailyMediaUploadCount("dailyMediaUploadCount"),
        DailyMediaUploadTimestamp("dailyMediaUploadTimestamp");
    }

    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

    /**
     * Produces a second-precision string with no zone, in the same pattern that
     * isDailyLimitReached later parses back.
     */
    fun getTimestamp(): String {
        return if (TrueTime.isInitialized()) {
            dateFormat.format(TrueTime.now())
        } else {
            val now = DateTime.now()
            dateFormat.format(now.toDate())
        }
    }

    fun getDailyUploadCount(): Int {
        return PreferencesUtil.getIntPreference(Keys.DailyMediaUploadCount.value, true)
            ?: return 0
    }

    fun getUploadLimit(): Int {
        // Lazily creates the shared DiveUtil, whose remote config holds the daily photo limit.
        if (DiveUtil.instance == null) {
            synchronized(DiveUtil::class.java) {
                if (DiveUtil.instance == null) {
                    DiveUtil.instance = DiveUtil()
                }
            }
        }
        return DiveUtil.getPelsaLinDailyPhotoLimit()
    }

    fun isDailyLimitReached(): Boolean {
        // With no stored timestamp, nothing has been uploaded yet, so the limit counts as not
        // reached and no reset is done.
        val timestamp = PreferencesUtil.getStringPreference(Keys.DailyMediaUploadTimestamp.value, true)
            ?: return false

        val oldDate = DateTime(dateFormat.parse(timestamp))
        val todayDate = DateTime(getTimestamp()).withTimeAtStartOfDay()

        // If the last upload was before today, reset the count.
        if (oldDate.isBefore(todayDate)) {
            PreferencesUtil.putIntPreference(Keys.DailyMediaUploadCount.value, 0, true)
            return false
        }

        // Equality counts as reached, so a count of 5 against a limit of 5 gives true.
        return getDailyUploadCount() >= getUploadLimit()
    }

    /**
     * A missing count starts from 0, and the timestamp is refreshed so that the next
     * isDailyLimitReached call treats this count as today's.
     */
    fun incrementDailyUploadCount(delta: Int) {
        PreferencesUtil
            .putIntPreference(Keys.DailyMediaUploadCount.value, getDailyUploadCount() + delta,true)
        PreferencesUtil
            .putStringPreference(Keys.DailyMediaUploadTimestamp.value, getTimestamp(), true)
    }
}
