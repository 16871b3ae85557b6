package com.garmin.android.apps.dive.util.moshi.adapters

import androidx.annotation.Keep
import com.squareup.moshi.JsonQualifier

/**
 * Attempts to distinctly identify a Moshi adapter internally that formats Joda Instant objects for expiration timestamps
 */
@Keep
@JsonQualifier @Retention(AnnotationRetention.RUNTIME) annotation class ExpirationDateTime
