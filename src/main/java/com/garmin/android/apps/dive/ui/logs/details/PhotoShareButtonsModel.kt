package com.garmin.android.apps.dive.ui.logs.details

import kotlinx.coroutines.flow.StateFlow

/**
 * State of the photo-add and share row of a dive log: whether more photos can be added.
 */
interface PhotoShareButtonsModel {
    val enabled: StateFlow<Boolean>
}
