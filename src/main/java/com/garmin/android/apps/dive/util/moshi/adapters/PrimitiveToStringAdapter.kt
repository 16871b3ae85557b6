/*
 * Lets Moshi carry Boolean, Double, Float, Int and Long values as JSON strings through paired
 * FromJson/ToJson methods, and a null input passes through as null.
 */
package com.garmin.android.apps.dive.util.moshi.adapters

import androidx.annotation.Keep
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Allows primitive values to be transferred to/from Json Strings.
 */
@Keep
class PrimitiveToStringAdapter {

    /**
     * Only "true", in any letter case, gives true; other text such as "yes" gives false.
     */
    @FromJson
    fun booleanFromJson(value: String?) = value?.toBoolean()

    @ToJson
    fun booleanToJson(value: Boolean?) = value?.toString()

    @FromJson
    fun doubleFromJson(value: String?) = value?.toDouble()

    @ToJson
    fun doubleToJson(value: Double?) = value?.toString()

    @FromJson
    fun floatFromJson(value: String?) = value?.toFloat()

    @ToJson
    fun floatToJson(value: Float?) = value?.toString()

    /**
     * Non-integer text such as "12.5" throws NumberFormatException.
     */
    @FromJson
    fun intFromJson(value: String?) = value?.toInt()

    @ToJson
    fun intToJson(value: Int?) = value?.toString()

    @FromJson
    fun longFromJson(value: String?) = value?.toLong()

    @ToJson
    fun longToJson(value: Long?) = value?.toString()
}
