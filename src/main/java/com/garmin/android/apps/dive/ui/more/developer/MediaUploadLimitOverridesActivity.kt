/*
 * Developer screen that shows and edits the stored daily media upload count and its reset
 * timestamp. Both values live in PreferencesUtil under MediaUploadPermissionUtil keys and read as
 * 0 or an empty string when nothing is stored. Tapping the count row adds one to it. Each
 * timestamp button stores an ISO-8601 Instant string, either now or 24 hours earlier, and sets the
 * count back to 0. onResume reads both values again, so changes made elsewhere appear when the
 * user returns.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.util.MediaUploadPermissionUtil
import java.time.Instant
import app.preferences.PreferencesUtil
import app.dive.util3.DiveUtil
import databinding.ActivityMediaUploadLimitOverridesBinding

class MediaUploadLimitOverridesActivity : BaseActivity() {

    private lateinit var mBinding: ActivityMediaUploadLimitOverridesBinding

    /**
     * Read once when the activity object is created, so a changed limit only shows after the
     * screen is recreated.
     */
    private val dailyUploadLimit = DiveUtil.getPelsaLinDailyPhotoLimit()
    private val lastUploadTimestampLabel = "Last Upload Timestamp"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setContentLayout returns the inflated root view, which is bound here; mBinding must be
        // set before any update below touches it.
        mBinding = ActivityMediaUploadLimitOverridesBinding.bind(setContentLayout(R.layout.activity_media_upload_limit_overrides))

        title = "Daily Media Upload Limit Overrides"

        updateDailyUploadCount()

        // Each tap reads, increments and writes the count, e.g. a stored 3 becomes 4, then the row
        // is redrawn from the stored value.
        mBinding.currentDailyMediaUploadCount.setOnClickListener {
            // A count that was never stored counts as 0.
            val newLimit = (PreferencesUtil.getIntPreference(
                MediaUploadPermissionUtil.Keys.DailyMediaUploadCount.value,
                true
            ) ?: 0) + 1
            PreferencesUtil.putIntPreference(
                MediaUploadPermissionUtil.Keys.DailyMediaUploadCount.value,
                newLimit,
                true
            )

            updateDailyUploadCount()
        }

        mBinding.dailyMediaUploadResetTimestampValue.setupConfig(
            ItemConfig(
                title = lastUploadTimestampLabel,
                subtitle = PreferencesUtil.getStringPreference(
                    MediaUploadPermissionUtil.Keys.DailyMediaUploadTimestamp.value,
                    true
                ) ?: ""
            )
        )

        // Writes the current instant and a count of 0, then fills the timestamp row from the local
        // value instead of reading the preference again.
        mBinding.dailyMediaUploadResetTimestampSetNow.setOnClickListener {
            val timestamp = Instant.now().toString()

            PreferencesUtil.putStringPreference(
                MediaUploadPermissionUtil.Keys.DailyMediaUploadTimestamp.value,
                timestamp,
                true
            )
            PreferencesUtil.putIntPreference(
                MediaUploadPermissionUtil.Keys.DailyMediaUploadCount.value,
                0,
                true
            )

            mBinding.dailyMediaUploadResetTimestampValue.setupConfig(
                ItemConfig(
                    title = lastUploadTimestampLabel,
                    subtitle = timestamp
                )
            )

            updateDailyUploadCount()
        }

        mBinding.dailyMediaUploadResetTimestampSetYesterday.setOnClickListener {
            // 86,400 seconds is exactly 24 hours, so the stored timestamp lands one day before
            // now, with the count cleared as for the set-now button.
            val yesterday = Instant.now().minusSeconds(86_400).toString()

            PreferencesUtil.putStringPreference(
                MediaUploadPermissionUtil.Keys.DailyMediaUploadTimestamp.value,
                yesterday,
                true
            )
            PreferencesUtil.putIntPreference(
                MediaUploadPermissionUtil.Keys.DailyMediaUploadCount.value,
                0,
                true
            )

            mBinding.dailyMediaUploadResetTimestampValue.setupConfig(
                ItemConfig(
                    title = lastUploadTimestampLabel,
                    subtitle = yesterday
                )
            )

            updateDailyUploadCount()
        }
    }

    /**
     * onResume also runs right after onCreate, so on first start both rows are filled twice.
     */
    override fun onResume() {
        super.onResume()

        mBinding.dailyMediaUploadResetTimestampValue.setupConfig(
            ItemConfig(
                title = lastUploadTimestampLabel,
                subtitle = PreferencesUtil.getStringPreference(
                    MediaUploadPermissionUtil.Keys.DailyMediaUploadTimestamp.value,
                    true
                ) ?: ""
            )
        )

        updateDailyUploadCount()
    }

    /**
     * The subtitle pairs the stored count with the limit, e.g. a count of 4 and a limit of 10 read
     * "4 of 10".
     */
    fun updateDailyUploadCount() {
        val dailyUploadCount = PreferencesUtil.getIntPreference(
            MediaUploadPermissionUtil.Keys.DailyMediaUploadCount.value,
            true
        ) ?: 0
        mBinding.currentDailyMediaUploadCount.setupConfig(
            ItemConfig(
                title = "Current Daily Upload Count",
                subtitle = "$dailyUploadCount of $dailyUploadLimit"
            )
        )
    }
}
