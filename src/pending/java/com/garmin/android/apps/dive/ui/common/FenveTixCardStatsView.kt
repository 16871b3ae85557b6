/*
 * Dive log card view that inflates its stats layout into itself and fills it from a DiveStats
 * passed to bindStats. Apnea dives swap max depth, bottom time and gas for deepest dive, longest
 * dive and dive count. The second row of average depth, surface interval and water type is filled
 * and shown only when showSecondStatsRow is set, and missing values fall back to orUnknownValue
 * text.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.activity.displayString
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import common.extensions.orUnknownValue
import views.setVisible as setVisibleOrGone
import dive.app.format.DurationFormatter
import kotlinx.android.synthetic.main.view_dive_log_card_stats.view.*

class FenveTixCardStatsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    // Inflating with this as root attaches the layout's views directly to this view, where the
    // synthetic log_card_* accessors find them; the layout params are LinearLayout ones, full
    // width and content height.
    init {
        LayoutInflater.from(context).inflate(R.layout.view_dive_log_card_stats, this)
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    // Toggles all six second-row views together; GONE rather than INVISIBLE lets the card give up
    // their space.
    private fun setShowBothRows(showBoth: Boolean) {
        val visibility = if (showBoth) View.VISIBLE else View.GONE
        log_card_avg_depth_value.visibility = visibility
        log_card_avg_depth_subtitle.visibility = visibility
        log_card_si_value.visibility = visibility
        log_card_si_subtitle.visibility = visibility
        log_card_water_value.visibility = visibility
        log_card_water_subtitle.visibility = visibility
    }

    fun bindStats(diveStats: DiveStats) {
        val isApnea = diveStats.isApnea

        // A null depth is shown as zero rather than as unknown, and the value is taken as metric
        // before being measured for display.
        val maxDepth = Measurements.Depth(diveStats.maxDepth ?: 0, MeasurementSystem.Metric).measurement()
        log_card_max_depth_value.text = maxDepth.displayString(context)
        log_card_max_depth_subtitle.text =
            if (isApnea) context.getString(R.string.deepest_dive) else context.getString(R.string.max_depth)

        // Apnea shows the longest single dive in the long duration format; otherwise bottom time
        // uses the regular format.
        log_card_bottom_time_value.text =
            if (isApnea) DurationFormatter.longDurationDisplayString(context, diveStats.longestApneaDuration)
            else DurationFormatter.displayString(context, diveStats.bottomTime)
        log_card_bottom_time_subtitle.text =
            if (isApnea) context.getString(R.string.longest_dive) else context.getString(R.string.bottom_time)

        if (isApnea) {
            log_card_gas_value.text = diveStats.numberOfDives?.toString().orUnknownValue()
            log_card_gas_subtitle.text = context.getString(R.string.number_symbol_of_dives)
        } else {
            val gas = diveStats.gas
            val gasPercentO2 = gas?.percentOxygen
            val gasPercentHe = gas?.percentHelium

            // Both gas percentages go to the gas type's display string; a null gas or gas type
            // yields the unknown text.
            log_card_gas_value.text = gas?.gasType?.displayString(context, gasPercentO2, gasPercentHe).orUnknownValue()
            log_card_gas_subtitle.text = context.getString(R.string.gas)
        }

        // Second-row texts are set only when the row will be visible; otherwise they keep whatever
        // an earlier binding left there.
        if (diveStats.showSecondStatsRow) {
            val avgDepth = diveStats.avgDepth?.toFloat()?.let {
                Measurements.Depth(it, MeasurementSystem.Metric).measurement().displayString(context)
            }
            log_card_avg_depth_value.text = avgDepth.orUnknownValue()
            log_card_si_value.text = DurationFormatter.longDurationDisplayString(context, diveStats.surfaceInterval)
            log_card_water_value.text =
                diveStats.environment?.getWaterTypeString(context).orUnknownValue()
        }
        log_card_deco.setVisibleOrGone(diveStats.isDeco)

        // Called last and unconditionally, so visibility always matches showSecondStatsRow, hiding
        // the row again if an earlier binding had shown it.
        setShowBothRows(diveStats.showSecondStatsRow)
    }

    data class DiveStats(
        val showSecondStatsRow: Boolean,
        val longestApneaDuration: Long?,
        val maxDepth: Float?,
        val isDeco: Boolean,
        val bottomTime: Float?,
        val isApnea: Boolean,
        val gas: Gas?,
        val numberOfDives: Int?,
        val avgDepth: Float? = null,
        val surfaceInterval: Long? = null,
        var environment: DiveEnvironment? = null
    )

}
