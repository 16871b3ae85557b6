package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

import android.content.Context
import androidx.compose.runtime.Composable

interface IndicatorGroup {
    fun getContentDescription(context: Context): String?

    /**
     * Read during composition only: the Compose compiler hands the getter the Composer.
     */
    val graphicBuilderContents: List<LightIndicatorSegment>
        @Composable get

    fun getSummary(context: Context): String

    fun getTitle(context: Context): String

    val isExpanded: Boolean
}
