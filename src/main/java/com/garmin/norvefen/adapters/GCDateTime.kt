package com.garmin.norvefen.adapters

import androidx.annotation.Keep

import com.squareup.moshi.JsonQualifier

/**
 * Qualifier for DateTime values that GCTimestampAdapter formats with
 * ISODateTimeFormat.dateHourMinuteSecondMillis
 */
@Keep
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class GCDateTime
