/*
 * Wraps a Joda LocalTime in an inline value class that Compose treats as immutable and that can be
 * parcelled.
 */
package com.garmin.android.apps.dive.ui.common.compose.data

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize
import org.joda.time.LocalTime

@Immutable
@JvmInline
@Parcelize
value class CompLocalTime(val localTime: LocalTime) : Parcelable
