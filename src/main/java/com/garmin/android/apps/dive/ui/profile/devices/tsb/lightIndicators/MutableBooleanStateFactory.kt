/*
 * Creates a fresh Compose boolean state, starting at false, on every call.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val MutableBooleanStateFactory: () -> MutableState<Boolean> = { mutableStateOf(false) }
