/*
 * A warning banner item built once from a time range. The constructor formats the start date,
 * start time and whole-hour duration into a string resource and pairs the text with a
 * location-disabled icon; data and priority then return these fixed values.
 */
package com.garmin.android.apps.dive.ui.common

import app.adapters.AppHelpers
import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import banner.BannerData
import banner.BannerItem
import banner.BannerSeverity
import bannerview.ViewHolder
import com.garmin.android.apps.dive.R
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
class TimeRangeWarningItem(startTime: Long, endTime: Long) : BannerItem() {

    private val bannerData: BannerData
    private val bannerPriority: Int

    init {
        val start = Date(startTime)
        // Both formats use the default locale and time zone.
        val startDate = SimpleDateFormat("MMM d").format(start)
        val startTimeText = SimpleDateFormat("h:mm a z").format(start)
        // Dividing by 3600000 truncates, so a 5400000 ms (90 minute) range shows as 1 hour and
        // anything under an hour shows as 0.
        val durationMillis = endTime - startTime
        // milliseconds per hour
        val durationHours = durationMillis / 3600000

        val message = AppHelpers.getAppContext().getString(
            R.string.strf_lbl_gps_coordinates_out_of_range,
            startDate, startTimeText, durationHours.toString())

        val gpsDisabledIcVal = ContextCompat.getDrawable(
            AppHelpers.getAppContext(), R.drawable.baseline_location_disabled_24)
        val actionButton = ViewHolder(
            null, gpsDisabledIcVal, true, { })

        bannerData = BannerData(BannerSeverity.Warning, message, null, actionButton)
        bannerPriority = 2
    }

    override val data: BannerData get() = bannerData

    override val priority: Int get() = bannerPriority

    /**
     * Every instance is equal to every other and hashes to 0, so two such banners compare as
     * duplicates whatever their ranges.
     */
    override fun equals(other: Any?): Boolean {
        return other is TimeRangeWarningItem
    }

    override fun hashCode(): Int {
        return 0
    }
}
