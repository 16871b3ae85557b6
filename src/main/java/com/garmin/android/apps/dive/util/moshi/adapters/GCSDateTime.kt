package com.garmin.android.apps.dive.util.moshi.adapters

import androidx.annotation.Keep
import com.squareup.moshi.JsonQualifier

/**
 * Attempts to distinctly identify a Moshi adapter internally that formats Joda DateTime objects to the
 * ISO-8601 date and time format without milliseconds (yyyy-MM-dd'T'HH:mm:ssZZ)
 */
@Keep
@JsonQualifier @Retention(AnnotationRetention.RUNTIME) annotation class GCSDateTime
