/*
 * Handles a change to the velocity smoothing switch. It saves the new state to preferences, then
 * redraws the chart with its current type, and finally sends a local broadcast. The steps run in
 * that order on every toggle.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.content.Intent
import android.widget.CompoundButton
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import org.joda.time.DateTimeZone
import app.preferences.PreferencesUtil

// Preference listeners forward velocity smoothing changes to the chart.
class SmoothingToggleListener(
    private val chart: DiveChartView,
    private val primaryRecords: DiveRecords?,
    private val fullRange: Boolean,
    private val timeZone: DateTimeZone,
    private val showTooltip: Boolean
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        PreferencesUtil.putBooleanPreference(isChecked, "velocitySmoothingEnabledKey", false)
        // The chart's own type and mRecords fill the first slots, and the constructor's
        // primaryRecords goes in the secondary slot. The average is passed as null.
        chart.showChart(
            chart.chartType,
            chart.mRecords,
            primaryRecords,
            fullRange,
            timeZone,
            null,
            showTooltip
        )
        // The intent carries only its action and no extras.
        val intent = Intent("smoothingPreferenceDidUpdate")
        LocalBroadcastManager
            .getInstance(DiveApp.getAppContext())
            .sendBroadcast(intent)
    }
}
