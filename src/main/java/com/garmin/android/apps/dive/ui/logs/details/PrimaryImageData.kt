/*
 * Groups an overlay type, its share data and a selected color resource id.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.annotation.ColorRes
import app.dive.transform.ShareData

data class PrimaryImageData(
    val overlayType: DiveShareStatsViewModel.OverlayType,
    val shareData: ShareData,
    @ColorRes val selectedColorRes: Int
)
