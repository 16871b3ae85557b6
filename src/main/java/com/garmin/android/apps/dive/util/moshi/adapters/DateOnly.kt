package com.garmin.android.apps.dive.util.moshi.adapters

import androidx.annotation.Keep
import com.squareup.moshi.JsonQualifier

/**
 * Attempts to distinctly identify a Moshi adapter internally that formats Joda DateTime
 * objects to just a ISO-8601 Date only format (yyyy-MM-dd).
 */
@Keep
@JsonQualifier @Retention(AnnotationRetention.RUNTIME) annotation class DateOnly
