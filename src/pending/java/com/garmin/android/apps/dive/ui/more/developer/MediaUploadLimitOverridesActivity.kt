package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle
import animation.period.DeviceSyncWorker
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.util.MediaUploadPermissionUtil
import java.time.Instant
import app.preferences.PreferencesUtil
import app.dive.util3.DiveUtil

/**
 * Developer screen for reading and overriding the stored daily media upload count and its reset
 * timestamp.
 */
class MediaUploadLimitOverridesActivity : BaseActivity() {

    private lateinit var mBinding: DeviceSyncWorker

    /**
     * The limit is read once when the activity is constructed, so the displayed limit stays fixed
     * while the screen is open.
     */
    private val dailyUploadLimit = DiveUtil.instance.pelsaLinDailyPhotoLimit
    private val lastUploadTimestampLabel = "Last Upload Timestamp"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DeviceSyncWorker.bind(setContentLayout(R.layout.activity_media_upload_limit_overrides))

        title = "Daily Media Upload Limit Overrides"

        updateDailyUploadCount()

        // Each tap stores the count plus one, for example 3 becomes 4. Nothing here stops the
        // count from exceeding the limit.
        mBinding.currentDailyMediaUploadCount.setOnClickListener {
            val newLimit = PreferencesUtil.getIntPreference(
                MediaUploadPermissionUtil.Keys.DailyMediaUploadCount.key,
                true
            ) + 1
            PreferencesUtil.setIntPreference(
                MediaUploadPermissionUtil.Keys.DailyMediaUploadCount.key,
                newLimit,
                true
            )

            updateDailyUploadCount()
        }

        // A missing timestamp preference is shown as an empty value.
        mBinding.dailyMediaUploadResetTimestampValue.setupConfig(
            ItemConfig(
                configLabel = lastUploadTimestampLabel,
                configValue = PreferencesUtil.getStringPreference(
                    MediaUploadPermissionUtil.Keys.DailyMediaUploadTimestamp.key,
                    true
                ) ?: ""
            )
        )

        mBinding.dailyMediaUploadResetTimestampSetNow.setOnClickListener {
            // Instant.toString yields ISO-8601 text in UTC.
            val timestamp = Instant.now().toString()

            PreferencesUtil.setStringPreference(
                MediaUploadPermissionUtil.Keys.DailyMediaUploadTimestamp.key,
                timestamp,
                true
            )
            // The count is zeroed together with the timestamp. The label is then set from the
            // local value rather than read back from preferences.
            PreferencesUtil.setIntPreference(
                MediaUploadPermissionUtil.Keys.DailyMediaUploadCount.key,
                0,
                true
            )

            mBinding.dailyMediaUploadResetTimestampValue.setupConfig(
                ItemConfig(
                    configLabel = lastUploadTimestampLabel,
                    configValue = timestamp
                )
            )

            updateDailyUploadCount()
        }

        mBinding.dailyMediaUploadResetTimestampSetYesterday.setOnClickListener {
            // 86,400 seconds is 24 hours, so the stored timestamp is exactly one day before now.
            val yesterday = Instant.now().minusSeconds(86_400).toString()

            PreferencesUtil.setStringPreference(
                MediaUploadPermissionUtil.Keys.DailyMediaUploadTimestamp.key,
                yesterday,
                true
            )
            PreferencesUtil.setIntPreference(
                MediaUploadPermissionUtil.Keys.DailyMediaUploadCount.key,
                0,
                true
            )

            mBinding.dailyMediaUploadResetTimestampValue.setupConfig(
                ItemConfig(
                    configLabel = lastUploadTimestampLabel,
                    configValue = yesterday
                )
            )

            updateDailyUploadCount()
        }
    }

    override fun onResume() {
        super.onResume()

        // The values are read again on resume, so changes made while the screen was paused are
        // shown.
        mBinding.dailyMediaUploadResetTimestampValue.setupConfig(
            ItemConfig(
                configLabel = lastUploadTimestampLabel,
                configValue = PreferencesUtil.getStringPreference(
                    MediaUploadPermissionUtil.Keys.DailyMediaUploadTimestamp.key,
                    true
                ) ?: ""
            )
        )

        updateDailyUploadCount()
    }

    /**
     * Shows the stored count against the limit, for example "4 of 10".
     */
    fun updateDailyUploadCount() {
        val dailyUploadCount = PreferencesUtil.getIntPreference(
            MediaUploadPermissionUtil.Keys.DailyMediaUploadCount.key,
            true
        )
        mBinding.currentDailyMediaUploadCount.setupConfig(
            ItemConfig(
                configLabel = "Current Daily Upload Count",
                configValue = "$dailyUploadCount of $dailyUploadLimit"
            )
        )
    }
}
