/*
 * Tracks daily media uploads with two stored preferences: a count, and the time of the last
 * increment. incrementDailyUploadCount adds to the count and restamps the time.
 * hasReachedDailyUploadLimit clears the count when the stamp falls before the start of today, then
 * compares the count with the current limit.
 */
package app.dive.util3

import app.preferences.PreferencesUtil
import com.instacart.library.truetime.TrueTime
import com.garmin.android.apps.dive.util.MediaUploadPermissionUtil.Keys
import java.text.SimpleDateFormat
import org.joda.time.DateTime

object MediaUploadLimiter {
    /**
     * This pattern has no zone, so stored stamps and the current time are both written and
     * compared as local times.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

    fun getTimestamp(): String {
        // The synced server time, once TrueTime is initialized, replaces the device clock.
        return if (TrueTime.isInitialized()) {
            dateFormat.format(TrueTime.now())
        } else {
            dateFormat.format(DateTime.now().toDate())
        }
    }

    /**
     * Read again from DiveUtil on every access, so a changed limit applies at once.
     */
    val dailyUploadLimit: Int
        get() = DiveUtil.getPelsaLinDailyPhotoLimit()

    fun hasReachedDailyUploadLimit(): Boolean {
        // check if timestamp is from a past day -> reset count
        PreferencesUtil.getStringPreference(Keys.DailyMediaUploadTimestamp.value, true)?.let {
            // A stamp from yesterday at 23:59 is before today's midnight, so the count is set to 0
            // and false is returned, while the stamp itself stays unchanged.
            if (DateTime(dateFormat.parse(it)).isBefore(DateTime(getTimestamp()).withTimeAtStartOfDay())) {
                return PreferencesUtil.putIntPreference(Keys.DailyMediaUploadCount.value, 0, true).run { false }
            }
        } ?: return false

        val uploadCount = (PreferencesUtil.getIntPreference(Keys.DailyMediaUploadCount.value, true) ?: 0)
        // The limit counts as reached once the count equals it: with a limit of 10, a count of 10
        // returns true.
        return uploadCount >= dailyUploadLimit
    }

    fun incrementDailyUploadCount(numberOfUploads: Int) {
        Keys.DailyMediaUploadCount.let {
            // A missing count starts at 0, so a stored 3 plus 2 uploads stores 5.
            val count = (PreferencesUtil.getIntPreference(it.value, true) ?: 0) + numberOfUploads
            PreferencesUtil.putIntPreference(it.value, count, true)
        }
        val timestamp = getTimestamp()
        PreferencesUtil.putStringPreference(Keys.DailyMediaUploadTimestamp.value, timestamp, true)
    }
}
