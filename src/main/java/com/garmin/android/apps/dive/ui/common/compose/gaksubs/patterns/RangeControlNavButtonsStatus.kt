package com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns

import android.os.Parcelable
import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize

/**
 * Data class representing the status of range control navigation buttons.
 *
 * @property backwardNavEnabled Indicates whether the backward navigation button is enabled.
 * @property forwardNavEnabled Indicates whether the forward navigation button is enabled.
 */
@Stable
@Parcelize
data class RangeControlNavButtonsStatus(
    val backwardNavEnabled: Boolean = true,
    val forwardNavEnabled: Boolean = true
) : Parcelable
