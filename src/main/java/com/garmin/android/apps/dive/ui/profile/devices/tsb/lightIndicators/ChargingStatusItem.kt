/*
 * Maps the two charging states to their resource strings and to a single-segment light graphic.
 * Both states report isExpanded as false and give no accessibility text.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.garmin.android.apps.dive.R

enum class ChargingStatusItem : IndicatorGroup {
    Charging,
    ChargingComplete;

    override fun getTitle(context: Context): String =
        when (this) {
            Charging -> context.getString(R.string.charging)
            ChargingComplete -> context.getString(R.string.charging_complete)
        }

    override fun getSummary(context: Context): String =
        when (this) {
            Charging -> context.getString(R.string.transfer_light_charging_summary_in_progress)
            ChargingComplete -> context.getString(R.string.transfer_light_charging_summary_complete)
        }

    /**
     * This stored value is shared by both constants, so neither charging state reports expanded.
     */
    override val isExpanded: Boolean = false

    override val graphicBuilderContents: List<LightIndicatorSegment>
        @Composable
        get() {
            return when (this) {
                // The graphic is one segment with id 0, and the two states differ only in its
                // resource color.
                Charging -> listOf(
                    LightIndicatorSegment(
                        color = colorResource(id = R.color.color_rai54),
                        id = 0
                    )
                )

                ChargingComplete -> listOf(
                    LightIndicatorSegment(
                        color = colorResource(id = R.color.color_shi05),
                        id = 0
                    )
                )
            }
        }

    /**
     * Both states return null, so charging rows get no content description from this member.
     */
    override fun getContentDescription(context: Context): String? = null
}
