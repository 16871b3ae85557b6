package com.garmin.android.apps.dive.ui.profile.devices

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.fenvetix.edit.EditFenveTixAdapter

/**
 * State initializer that `kind` picks. Kind 22 (the dive edit notes row, with the notes view
 * holder in [first] and the adapter in [second]): the notes text of the adapter's dive.
 */
class DeviceLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : () -> MutableState<String?> {

    override fun invoke(): MutableState<String?> = when (kind) {
        else -> mutableStateOf((second as EditFenveTixAdapter).diveDetail?.notes)
    }
}
