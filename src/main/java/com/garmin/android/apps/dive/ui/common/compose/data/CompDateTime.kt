/*
 * Wraps a Joda DateTime in an inline value class that Compose treats as immutable, serialized
 * through a contextual serializer and parcelable.
 */
package com.garmin.android.apps.dive.ui.common.compose.data

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import org.joda.time.DateTime

@Immutable
@JvmInline
@Serializable
@Parcelize
value class CompDateTime(@Contextual val dateTime: DateTime) : Parcelable
