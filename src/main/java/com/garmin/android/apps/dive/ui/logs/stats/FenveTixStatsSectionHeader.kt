/*
 * Maps each stats section kind to its localized header row. The three interval summaries fill one
 * shared summary format with the interval type's title. showPrivacyIndicator passes through
 * unchanged.
 */
package com.garmin.android.apps.dive.ui.logs.stats

import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.titleString
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import app.logs.stats.SectionHeaderContainer

/**
 * Adding a constant needs a matching branch in toRow, because its when is used as a value and must
 * cover every constant.
 */
enum class FenveTixStatsSectionHeader {
    TimeAndDepth,
    DynStats,
    StaStats,
    RestStats,
    PerformanceMeasurements,
    Location,
    Environment,
    ApneaDiveSummary,
    ApneaDiveDetail;

    /**
     * Returns a new container on each call. The privacy indicator stays off unless the caller asks
     * for it.
     */
    fun toRow(context: Context, showPrivacyIndicator: Boolean = false): SectionHeaderContainer {
        return SectionHeaderContainer(
            sectionHeader = when (this) {
                TimeAndDepth -> context.getString(R.string.time_and_depth)
                PerformanceMeasurements -> context.getString(R.string.performance_measurements)
                Environment -> context.getString(R.string.environment)
                // The DYN, STA and REST headers differ only in the interval type passed into
                // activity_summary.
                DynStats -> context.getString(
                    R.string.activity_summary,
                    PoolApneaIntervalType.DYN.titleString(context)
                )

                StaStats -> context.getString(
                    R.string.activity_summary,
                    PoolApneaIntervalType.STA.titleString(context)
                )

                RestStats -> context.getString(
                    R.string.activity_summary,
                    PoolApneaIntervalType.REST.titleString(context)
                )

                Location -> context.getString(R.string.location)
                ApneaDiveDetail -> context.getString(R.string.apnea_dive_detail)
                ApneaDiveSummary -> context.getString(R.string.apnea_dive_summary)
            },
            showPrivacyIndicator = showPrivacyIndicator
        )
    }
}
