package com.garmin.android.apps.dive.ui.common.map

import androidx.annotation.ColorRes
import com.garmin.android.apps.dive.R

/**
 * Color palette for displaying a heatmap of time spent at a given location.
 */
enum class HeatmapColor {
    /**
     * Entries run from least to most time spent.
     */
    LeastTime,
    LessTime,
    ModerateTime,
    MoreTime,
    MostTime,
    ;

    @ColorRes
    fun getColorResource(dark: Boolean): Int {
        return when (this) {
            LeastTime -> if (dark) R.color.heatmap_least_dark else R.color.heatmap_least_light
            LessTime -> R.color.heatmap_less
            ModerateTime -> R.color.heatmap_moderate
            MoreTime -> R.color.heatmap_more
            MostTime -> R.color.heatmap_most
        }
    }
}
