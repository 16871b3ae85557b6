/*
 * Models three power states: on, off and reset. Each state gives its title, summary, optional
 * accessibility text and a light pattern built during composition. Every member branches on the
 * constant with an exhaustive when. PoweredOff is the exception throughout: it is the only state
 * that is not expanded, draws no segments and has no content description, while the other two
 * states have all three.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.garmin.android.apps.dive.R
import theme.AppTheme

enum class PowerStatusItem : IndicatorGroup {
    PoweredOn,
    PoweredOff,
    Reset;

    override fun getTitle(context: Context): String = when (this) {
        PoweredOn -> context.getString(R.string.on)
        PoweredOff -> context.getString(R.string.off)
        Reset -> context.getString(R.string.reset)
    }

    override fun getSummary(context: Context): String = when (this) {
        PoweredOn -> context.getString(R.string.transfer_light_power_summary_ready)
        PoweredOff -> context.getString(R.string.transfer_light_power_summary_off)
        Reset -> context.getString(R.string.transfer_light_power_summary_restarting)
    }

    /**
     * This is a computed getter rather than a stored value, so the result depends on the constant.
     * PoweredOn and Reset give true, and PoweredOff gives false.
     */
    override val isExpanded: Boolean
        get() = (this != PoweredOff)

    override val graphicBuilderContents: List<LightIndicatorSegment>
        @Composable
        get() {
            return when (this) {
                // Three segments with ids 0 to 2, with a resource color on either side of the
                // theme's secondary color.
                PoweredOn -> buildList {
                    add(
                        LightIndicatorSegment(
                            color = colorResource(id = R.color.color_shi05),
                            id = 0
                        )
                    )
                    add(
                        LightIndicatorSegment(
                            color = AppTheme.colors.secondary,
                            id = 1
                        )
                    )
                    add(
                        LightIndicatorSegment(
                            color = colorResource(id = R.color.color_shi05),
                            id = 2
                        )
                    )
                }

                // The list is empty, so the graphic has no segments to draw for this state.
                PoweredOff -> emptyList()

                // Four segments with ids 0 to 3. Only the first sets type to Oval; the rest take
                // the constructor's default type.
                Reset -> buildList {
                    add(
                        LightIndicatorSegment(
                            color = colorResource(id = com.garmin.android.apps.dive.design.R.color.color_shi05),
                            id = 0,
                            type = LightIndicatorSegmentType.Oval
                        )
                    )
                    add(
                        LightIndicatorSegment(
                            color = colorResource(id = R.color.color_rai54),
                            id = 1
                        )
                    )
                    add(
                        LightIndicatorSegment(
                            color = AppTheme.colors.secondary,
                            id = 2
                        )
                    )
                    add(
                        LightIndicatorSegment(
                            color = colorResource(id = R.color.color_rai54),
                            id = 3
                        )
                    )
                }
            }
        }

    /**
     * PoweredOn and Reset each format their string with the same fixed literal as the argument,
     * and PoweredOff returns null.
     */
    override fun getContentDescription(context: Context): String? = when (this) {
        PoweredOn -> context.getString(
            R.string.cd_transfer_light_status_power_summary_ready,
            "Descent S1"
        )

        PoweredOff -> null
        Reset -> context.getString(
            R.string.cd_transfer_light_status_power_summary_restarting,
            "Descent S1"
        )
    }
}
