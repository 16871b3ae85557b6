/*
 * Function object that builds a boolean Compose state from a fixed initial value.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class MutableBooleanStateInitializer(private val initialValue: Boolean) :
    () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        // Each call returns a new, separate state object.
        return mutableStateOf(initialValue)
    }

}
