/*
 * Covers two software states, update needed and updating, and supplies resource strings, a
 * composable light pattern and accessibility text for each through exhaustive when expressions.
 * The two states are opposites: UpdateNeeded is expanded, draws one segment and has a content
 * description, while Updating is not expanded, draws three segments and returns null for its
 * description.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.garmin.android.apps.dive.R
import theme.AppTheme

/**
 * Software statuses of the device.
 */
enum class SoftwareStatusItem : IndicatorGroup {
    UpdateNeeded,
    Updating;

    override fun getTitle(context: Context): String {
        return when (this) {
            UpdateNeeded -> context.getString(R.string.software)
            Updating -> context.getString(R.string.mfr_utc_time_set_time_syncing)
        }
    }

    override fun getSummary(context: Context): String {
        return when (this) {
            UpdateNeeded -> context.getString(R.string.transfer_light_software_summary_update_needed)
            Updating -> context.getString(R.string.transfer_light_software_summary_updating)
        }
    }

    /**
     * This is evaluated on each read, and only UpdateNeeded returns true.
     */
    override val isExpanded: Boolean
        get() = this == UpdateNeeded

    override val graphicBuilderContents: List<LightIndicatorSegment>
        @Composable
        get() {
            return when (this) {
                // A single segment with id 0, built with buildList even though it adds only one
                // item.
                UpdateNeeded -> buildList {
                    add(
                        LightIndicatorSegment(
                            color = colorResource(id = com.garmin.android.apps.dive.design.R.color.color_lun86),
                            id = 0
                        )
                    )
                }

                // Three segments with ids 0 to 2, with the same resource color at both ends around
                // the theme's secondary color.
                Updating -> buildList {
                    add(
                        LightIndicatorSegment(
                            color = colorResource(id = com.garmin.android.apps.dive.design.R.color.color_syn04),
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
                            color = colorResource(id = com.garmin.android.apps.dive.design.R.color.color_syn04),
                            id = 2
                        )
                    )
                }
            }
        }

    /**
     * Only UpdateNeeded formats a string, passing a fixed literal as its format argument; Updating
     * yields null.
     */
    override fun getContentDescription(context: Context): String? {
        return when (this) {
            UpdateNeeded -> context.getString(
                R.string.cd_transfer_light_status_software_summary_update_needed,
                "Descent S1"
            )

            Updating -> null
        }
    }
}
