/*
 * Enum of three states whose entries supply a title, a summary, a content description and a light
 * indicator pattern through IndicatorGroup. Each entry picks its own string resources. Colours
 * come from resources and the theme, so the segment getter is composable and must be read during
 * composition.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.garmin.android.apps.dive.R
import theme.GdsTheme

internal enum class WifiStatusItem : IndicatorGroup {
    JustConnected,
    Connected,
    Disconnected;

    override fun getTitle(context: Context): String {
        val stringRes = when(this) {
            JustConnected -> R.string.wifi_title
            Connected -> R.string.bluetooth_title
            Disconnected -> R.string.ant_plus_title
        }
        return context.getString(stringRes)
    }

    override fun getSummary(context: Context): String {
        val stringRes = when(this) {
            JustConnected -> R.string.wifi_summary
            Connected -> R.string.bluetooth_summary
            Disconnected -> R.string.ant_plus_summary
        }
        return context.getString(stringRes)
    }

    /**
     * Initialised to true for all three entries.
     */
    override val isExpanded: Boolean = true

    // Segments of the light indicator shown for each state.
    override val graphicBuilderContents: List<LightIndicatorSegment>
        /**
         * In each list the segment ids run up from 0, which gives the unique keys the segment row
         * needs. Only the last Connected segment and the single JustConnected segment are ovals.
         */
        @Composable get() = when(this) {
        Connected -> buildList {
            add(LightIndicatorSegment(colorResource(id = R.color.green60), 0))
            add(LightIndicatorSegment(GdsTheme.colors.outline, 1))
            add(LightIndicatorSegment(colorResource(id = R.color.green60), 2))
            add(LightIndicatorSegment(GdsTheme.colors.outline, 3, LightIndicatorSegmentType.Oval))
        }

        JustConnected -> buildList {
            add(LightIndicatorSegment(colorResource(id = R.color.wifi_just_connected_indicator), 0, LightIndicatorSegmentType.Oval))
        }

        Disconnected -> buildList {
            add(LightIndicatorSegment(colorResource(id = R.color.green60), 0))
            add(LightIndicatorSegment(GdsTheme.colors.outline, 1))
            add(LightIndicatorSegment(colorResource(id = R.color.green60), 2))
        }
    }

    override fun getContentDescription(context: Context): String {
        val stringRes = when(this) {
            JustConnected -> R.string.wifi_content_description
            Connected -> R.string.bluetooth_content_description
            Disconnected -> R.string.ant_plus_content_description
        }
        // Every entry formats its string resource with the same fixed argument.
        return context.getString(stringRes, "Descent S1")
    }
}
