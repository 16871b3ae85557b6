/*
 * Holds the single Error state, with a fixed title and summary, one segment drawn in the design
 * module's error color, isExpanded false and no content description.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.garmin.android.apps.dive.R

enum class OtherStatusItem : IndicatorGroup {
    Error;

    /**
     * With only one constant these members do not branch on this, so a second constant would share
     * every value.
     */
    override fun getTitle(context: Context): String = context.getString(R.string.error)

    override fun getSummary(context: Context): String =
        context.getString(R.string.transfer_light_other_summary_error)

    override val isExpanded: Boolean = false

    override val graphicBuilderContents: List<LightIndicatorSegment>
        @Composable
        get() {
            return listOf(
                LightIndicatorSegment(
                    color = colorResource(id = com.garmin.android.apps.dive.design.R.color.color_error50),
                    id = 0
                )
            )
        }

    override fun getContentDescription(context: Context): String? = null
}
