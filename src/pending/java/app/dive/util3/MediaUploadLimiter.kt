package app.dive.util3

import app.preferences.PreferencesUtil
import app.testing.TestClock
import com.garmin.android.apps.dive.util.MediaUploadPermissionUtil.Keys
import java.text.SimpleDateFormat
import org.joda.time.DateTime

object MediaUploadLimiter {
    /**
     * The pattern has no zone, so times are formatted and parsed in the device's default time
     * zone.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

    fun getTimestamp(): String {
        // A test time, when set, replaces the real clock.
        return if (TestClock.hasTestTime()) {
            dateFormat.format(TestClock.getTestTime())
        } else {
            dateFormat.format(DateTime.now().toDate())
        }
    }

    val dailyUploadLimit: Int
        get() = DiveUtil.getInstance().pelsaLinDailyPhotoLimit

    fun hasReachedDailyUploadLimit(): Boolean {
        // check if timestamp is from a past day -> reset count
        PreferencesUtil.getStringPreference(Keys.DailyMediaUploadTimestamp.key, true)?.let {
            // A stored timestamp earlier than today's midnight resets the count to 0 and reports
            // the limit as not reached.
            if (DateTime(dateFormat.parse(it)).isBefore(DateTime(getTimestamp()).withTimeAtStartOfDay())) {
                return PreferencesUtil.putIntPreference(Keys.DailyMediaUploadCount.key, 0, true).run { false }
            }
        } ?: return false

        val uploadCount = (PreferencesUtil.getIntPreference(Keys.DailyMediaUploadCount.key, true) ?: 0)
        return uploadCount >= dailyUploadLimit
    }

    fun incrementDailyUploadCount(numberOfUploads: Int) {
        Keys.DailyMediaUploadCount.let {
            // A missing count counts as 0, e.g. 3 stored plus 2 uploads saves 5.
            val count = (PreferencesUtil.getIntPreference(it.key, true) ?: 0) + numberOfUploads
            PreferencesUtil.putIntPreference(it.key, count, true)
        }
        // Refreshed on every increment, so the count belongs to the day of the latest upload.
        val timestamp = getTimestamp()
        PreferencesUtil.putStringPreference(Keys.DailyMediaUploadTimestamp.key, timestamp, true)
    }
}
